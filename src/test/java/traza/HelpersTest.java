/*
 * Checks three helpers apart from the screens: the floating message bar on a bare banner activity,
 * the slide animations on a detached view, and the clock and connectivity checks in Util. Timing
 * rests on ScreensTest.bar, which itself advances the main looper one second on each call.
 */
package traza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import traza.projeto.ActivityBanner;
import traza.projeto.Animacoes;
import traza.projeto.Util;
import traza.sistema.MensagemFlutuante;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void theFloatingMessageStaysUntilItsActionOrShowsForItsDuration() {
        ActivityBanner activity = Robolectric.buildActivity(ActivityBanner.class).setup().get();
        MensagemFlutuante.show(activity, "OK", "Mensagem");
        assertEquals("Mensagem", ScreensTest.bar(activity));
        Button action = (Button) activity.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("OK", action.getText().toString());
        // Clicking the action must dismiss the bar; the next bar call idles a second so the
        // dismissal has run before isShown is read.
        action.performClick();
        assertNull(ScreensTest.bar(activity));

        MensagemFlutuante.show(activity, "Curta", MensagemFlutuante.LENGTH_SHORT);
        assertEquals("Curta", ScreensTest.bar(activity));
        // By the check below the short message has been up four seconds: one from the bar call
        // above, two here and one inside the next bar call.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ScreensTest.bar(activity));
    }

    @Test
    public void viewsSlideInAndOut() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        view.setVisibility(View.GONE);
        Animacoes.viewAnimateIn(context, view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getAnimation() != null);
        // There is no idling before this check, so viewAnimateOut must set GONE at once rather
        // than after the animation ends.
        Animacoes.viewAnimateOut(context, view);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void tellsTheHourAndTheConnection() {
        assertTrue(Util.getCurrentHour().matches("([01][0-9]|2[0-3]):[0-5][0-9]"));
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Util.isConnect(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connection; clearing both the Wi-Fi and mobile entries is
        // enough to make isConnect report none.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(Util.isConnect(context));
    }
}
