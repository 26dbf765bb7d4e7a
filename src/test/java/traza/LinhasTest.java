/*
 * Tests the line-choice screen, which fills an origin spinner for the company in ID_EMPRESA and
 * then a destination spinner for the chosen origin. Its button either starts the timetable screen
 * or shows a toast. Companies 12, 3 and 7 of the database fixture give a full case, an empty one
 * and an origin with no destinations. Each spinner change is followed by idling the main looper so
 * the loading it sets off has finished.
 */
package traza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import projeto.traza.R;
import traza.projeto.ActivityHorarios;
import traza.projeto.ActivityLinhas;

@RunWith(RobolectricTestRunner.class)
public class LinhasTest {

    @Before
    public void database() {
        System.setProperty("firebase.database", "src/test/resources/database.json");
    }

    private static ActivityLinhas linhas(String empresa) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLinhas.class).putExtra("ID_EMPRESA", empresa);
        ActivityLinhas activity = Robolectric.buildActivity(ActivityLinhas.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads every entry, including the "Selecione" placeholder at position 0.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsTheCompanysOriginsThenTheirDestinationsAndOpensTheTimetable() {
        ActivityLinhas activity = linhas("12");
        assertEquals(Arrays.asList("Selecione", "A", "B"), items(activity.getSpinnerOrigem()));
        // Position 2 is B; its destinations hold only A besides the placeholder.
        choose(activity.getSpinnerOrigem(), 2);
        assertEquals(Arrays.asList("Selecione", "A"), items(activity.getSpinnerDestino()));
        choose(activity.getSpinnerDestino(), 1);

        activity.findViewById(R.id.button).performClick();
        Intent horarios = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHorarios.class.getName(), horarios.getComponent().getClassName());
        assertEquals("B", horarios.getStringExtra("ORIGEM"));
        assertEquals("A", horarios.getStringExtra("DESTINO"));
        // The company id leaves under KEY_EMPRESA, the key the timetable screen reads.
        assertEquals("12", horarios.getStringExtra("KEY_EMPRESA"));
    }

    @Test
    public void theButtonRefusesNoResultsAnUnchosenCityAndTheSameCity() {
        // Company 3 gives nothing for this screen, so the first refusal comes before any choice is
        // made.
        linhas("3").findViewById(R.id.button).performClick();
        assertEquals("Nenhum resultado para essa empresa", ShadowToast.getTextOfLatestToast());

        ActivityLinhas activity = linhas("12");
        activity.findViewById(R.id.button).performClick();
        assertEquals("Selecione uma ORIGEM e DESTINO", ShadowToast.getTextOfLatestToast());

        choose(activity.getSpinnerOrigem(), 1);
        // For origin A the destinations include A itself, so position 2 picks the same city and
        // the button must refuse.
        assertEquals(Arrays.asList("Selecione", "B", "A"), items(activity.getSpinnerDestino()));
        choose(activity.getSpinnerDestino(), 2);
        activity.findViewById(R.id.button).performClick();
        assertEquals("Escolha um destino diferente da origem", ShadowToast.getTextOfLatestToast());
        // Each refusal is only a toast; none of the three clicks may have started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOriginWithoutDestinationsClosesTheProgressDialog() {
        ActivityLinhas activity = linhas("7");
        choose(activity.getSpinnerOrigem(), 1);
        // The progress dialog shown while destinations load must be closed even when none come
        // back, leaving only the placeholder.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("Selecione"), items(activity.getSpinnerDestino()));
    }

    @Test
    public void upGoesBack() {
        ActivityLinhas activity = linhas("12");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The home menu item finishes the screen without starting another.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
