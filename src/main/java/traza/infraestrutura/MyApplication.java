/*
 * Application subclass that lazily builds one Google Analytics tracker, configured from an XML
 * resource, and hands the same instance to every caller.
 */
package traza.infraestrutura;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import projeto.traza.R;

public class MyApplication extends Application {

	private Tracker mTracker;
 	
	public void onCreate(){
		super.onCreate();
	}

	/**
	 * The app's one tracker, made on the first call.
	 */
	synchronized public Tracker getDefaultTracker() {
		// Because the method is synchronized, two threads cannot each build a separate tracker.
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(R.xml.global_tracker);
		}
		return mTracker;
	}

}
