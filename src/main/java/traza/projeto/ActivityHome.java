/*
 * Entry screen. If a company id was saved earlier in the "LEMBRAR-ME" preferences, it jumps
 * straight to the lines screen for that company and closes itself. Otherwise it shows a two-page
 * swipe view with a tab strip. Both pages are FragmentEmpresas instances that get their page
 * position through a "posicao" argument, and that position decides whether the fragment shows the
 * company list or the information page. Two click handlers move the pager to the second page and
 * open the app's store listing.
 */
package traza.projeto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import projeto.traza.R;

import traza.actionbar.ActionbarCustom;

public class ActivityHome extends AppCompatActivity {

    private PagerTabStrip pagerTabStrip;
    private PaginacaoAdapter paginacaoAdapter;
    private ViewPager viewPager;
    /**
     * Page count returned by the adapter; getPageTitle only has titles for positions 0 and 1.
     */
    private static final int NUM_ITEMS = 2;
    private Button buttonTestar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ActionbarCustom.addCustomActionbar(ActivityHome.this);

        SharedPreferences prefs = getSharedPreferences(
                "LEMBRAR-ME", Context.MODE_PRIVATE);

        String nomeEmpresas = prefs.getString("ID_EMPRESA", null);

        if (prefs.contains("ID_EMPRESA")) {
            // The saved id is passed on under the same ID_EMPRESA key that ActivityLinhas reads.
            // finish() keeps this screen off the back stack, so going back does not return to it.
            Intent intent = new Intent(ActivityHome.this, ActivityLinhas.class);
            intent.putExtra("ID_EMPRESA", nomeEmpresas);
            startActivity(intent);
            finish();
        } else {
            paginacaoAdapter = new PaginacaoAdapter(getSupportFragmentManager(), this);
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            viewPager.setAdapter(paginacaoAdapter);
            pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
            pagerTabStrip.setPadding(0, 5, 0, 9);
            pagerTabStrip.setDrawFullUnderline(true);
        }
    }

    /**
     * Builds a new fragment for each requested page, passing the position as its argument. Titles
     * come from the switch, and any position other than 0 or 1 gets an empty title.
     */
    public static class PaginacaoAdapter extends FragmentPagerAdapter {
        Context mContext;

        public PaginacaoAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            mContext = context;
        }

        @Override
        public Fragment getItem(int posicao) {

            FragmentEmpresas fragmentEmpresas = new FragmentEmpresas();
            Bundle args = new Bundle();
            args.putInt("posicao", posicao);
            fragmentEmpresas.setArguments(args);

            return fragmentEmpresas;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public CharSequence getPageTitle(int posicao) {

            switch (posicao) {
                case 0:
                    return "EMPRESAS";
                case 1:
                    return "INFORMAÇÕES";
            }

            return "";
        }
    }

    /**
     * Relies on viewPager, which is only assigned in the branch taken when no company id was
     * saved.
     */
    public void clickImageArrow(View view) {
        viewPager.setCurrentItem(1);
    }

    public void clickGooglePlay(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=projeto.traza"));
        startActivity(intent);
    }
}
