/*
 * Shows the banner layout and treats a menu item whose title equals the banner activity's title
 * string as a request to go back; every other item goes to the default handling.
 */
package traza.projeto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import projeto.traza.R;

public class ActivityBanner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String buttonBack = String.valueOf(item.getTitle());

        if (buttonBack.equals(getString(R.string.title_activity_banner))) {
            super.onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
