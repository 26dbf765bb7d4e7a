/*
 * Shows the launcher icon as a logo in place of the title in a compat activity's action bar.
 */
package traza.actionbar;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import projeto.traza.R;

public class ActionbarCustom {
	
	/**
	 * The activity must have a support action bar; otherwise mActionBar is null and the first
	 * setter throws.
	 */
	public static void addCustomActionbar(AppCompatActivity act) {
		ActionBar mActionBar = act.getSupportActionBar();
		
	    mActionBar.setDisplayShowTitleEnabled(false);
	    mActionBar.setDisplayShowHomeEnabled(true);
	    mActionBar.setLogo(R.drawable.ic_launcher);
	    mActionBar.setDisplayUseLogoEnabled(true);
	}
}
