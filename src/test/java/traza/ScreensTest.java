/*
 * Checks behaviour shared by the home, lines and timetable screens. This covers the offline bar,
 * shown on resume and removed once the network is back, and the banner screen's layout and up
 * button. It also covers the screen-view hit each screen sends, read back from the GAv4 log tag
 * the tracker writes to. The file also provides bar, which the helper tests reuse to read the bar
 * at the foot of the screen.
 */
package traza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import traza.projeto.ActivityBanner;
import traza.projeto.ActivityHome;
import traza.projeto.ActivityHorarios;
import traza.projeto.ActivityLinhas;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void database() {
        System.setProperty("firebase.database", "src/test/resources/database.json");
    }

    /**
     * One intent carries every extra that any of the three screens reads, so the same intent
     * builds each of them.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ID_EMPRESA", "12")
                .putExtra("ORIGEM", "A").putExtra("DESTINO", "B").putExtra("KEY_EMPRESA", "12");
    }

    /** The text of the bar at the foot of the screen, null when none shows. */
    static String bar(Activity activity) {
        // Advances the main looper a second so a bar's show or hide animation has run; every call
        // moves the clock that far, which timed checks must count.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text != null && text.isShown() ? ((TextView) text).getText().toString() : null;
    }

    @Test
    public void eachScreenShowsTheOfflineBarOnResumeAndDropsItOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        for (Class<? extends Activity> screen : List.of(ActivityHome.class, ActivityLinhas.class, ActivityHorarios.class)) {
            // Connectivity is cut before setup, so the check made on resume finds no network.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent(screen)).setup();
            assertEquals(screen.getName(), "Sem conexão com a internet", bar(controller.get()));
            shadowOf(connectivity).setActiveNetworkInfo(online);
            // Restores the saved network and passes through onPause and onResume again, after
            // which the bar must be gone.
            controller.pause().resume();
            assertNull(screen.getName(), bar(controller.get()));
        }
    }

    @Test
    public void theBannerScreenShowsItsLayoutAndUpGoesBack() {
        ActivityBanner banner = Robolectric.buildActivity(ActivityBanner.class).setup().get();
        assertEquals(1, ((ViewGroup) banner.findViewById(android.R.id.content)).getChildCount());
        Toolbar toolbar = (Toolbar) banner.findViewById(android.support.v7.appcompat.R.id.action_bar);
        shadowOf(getMainLooper()).idle();
        // Clicks each ImageButton child of the toolbar; the up button is among them, and the
        // screen must finish without starting another.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(banner.isFinishing());
        assertNull(shadowOf(banner).getNextStartedActivity());
    }

    @Test
    public void everyScreenSendsItsScreenView() {
        for (Class<? extends Activity> screen : List.of(ActivityHome.class, ActivityLinhas.class, ActivityHorarios.class)) {
            Robolectric.buildActivity(screen, intent(screen)).setup();
        }
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            hits.add(item.msg);
        }
        // The tracker logs each hit as a map, so a screen name shows up as "&cd=" followed by the
        // name; four names must appear from the three screens.
        String sent = String.join("\n", hits);
        for (String name : List.of("Tela empresas", "Tela configurações", "Tela Linhas", "Tela Horários: A-B")) {
            assertTrue(name, sent.contains("&cd=" + name));
        }
    }
}
