/*
 * Drives the home screen in Robolectric against the JSON database fixture named by the
 * firebase.database property, which each test sets before its activity is built. The tests cover
 * the action bar and its two pager tabs, the company list, and what a company click starts and
 * stores in the LEMBRAR-ME preferences. They also cover the arrow that turns to the information
 * page and the store link found there.
 */
package traza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import projeto.traza.R;
import traza.projeto.ActivityHome;
import traza.projeto.ActivityLinhas;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void database() {
        System.setProperty("firebase.database", "src/test/resources/database.json");
    }

    /**
     * Builds the activity through the lifecycle up to resume, then runs the main looper's queued
     * work so the company load has finished before any check.
     */
    private static ActivityHome start() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    @Test
    public void opensWithTheLogoAndTwoTabs() {
        ActivityHome home = start();
        int options = home.getSupportActionBar().getDisplayOptions();
        // Display options are a bit mask: the title bit must be clear and the logo bit set.
        assertEquals(0, options & ActionBar.DISPLAY_SHOW_TITLE);
        assertNotEquals(0, options & ActionBar.DISPLAY_USE_LOGO);
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("EMPRESAS", pages.getPageTitle(0));
        assertEquals("INFORMAÇÕES", pages.getPageTitle(1));
    }

    @Test
    public void listsTheCompaniesUnderTheHeader() {
        ActivityHome home = start();
        ListView list = (ListView) home.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // Asks the adapter for a fresh row at position 2, the third company, so the check sees
        // what getView binds and not a recycled view.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Viação Beta", ((TextView) row.findViewById(R.id.textNomeEmpresa)).getText().toString());
        assertEquals("Cidade B", ((TextView) row.findViewById(R.id.textCidadeEmpresa)).getText().toString());
    }

    @Test
    public void aChosenCompanyOpensItsLinesAndIsRememberedOnlyWhenTicked() {
        ActivityHome home = start();
        ListView list = (ListView) home.findViewById(R.id.listView);
        SharedPreferences prefs = home.getSharedPreferences("LEMBRAR-ME", 0);

        // A null view with position 2 and id 0 is enough for the click listener; with the box
        // unticked nothing is written to the preferences.
        list.performItemClick(null, 2, 0);
        Intent linhas = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLinhas.class.getName(), linhas.getComponent().getClassName());
        assertEquals("12", linhas.getStringExtra("ID_EMPRESA"));
        assertFalse(prefs.contains("ID_EMPRESA"));

        ((CheckBox) home.findViewById(R.id.checkBoxLembrarMe)).setChecked(true);
        list.performItemClick(null, 1, 0);
        assertEquals("3", prefs.getString("ID_EMPRESA", null));

        // A new home screen with an id remembered finishes at once and forwards the stored id, so
        // the company list is skipped.
        ActivityHome next = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertTrue(next.isFinishing());
        assertEquals("3", shadowOf(next).getNextStartedActivity().getStringExtra("ID_EMPRESA"));
    }

    @Test
    public void theArrowTurnsToTheInformationPage() {
        ActivityHome home = start();
        ((ViewGroup) home.findViewById(R.id.listView).getParent()).getChildAt(2).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());

        TextView texto = (TextView) home.findViewById(R.id.textConsideracoes);
        assertTrue(texto.getText().toString().startsWith("Obrigado por baixar o traza."));
        TextView version = (TextView) home.findViewById(R.id.version);
        assertEquals("1.0", version.getText().toString());

        ((ViewGroup) version.getParent()).getChildAt(2).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=projeto.traza", store.getDataString());
    }
}
