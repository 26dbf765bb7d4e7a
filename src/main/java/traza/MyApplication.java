package traza;

import android.app.Application;

public class MyApplication extends Application {
 	
	/**
	 * Adds nothing beyond the base Application startup.
	 */
	public void onCreate(){
		super.onCreate();
	}

}
