/*
 * Covers the timetable screen for a trip from A to B of company 12, and the two helpers it leans
 * on: ListaHorarios.getPositionHoraAtual, which finds the next departure, and
 * OrdernaListaHorarios.ordenaHorarios. The screen tests read rows straight from the list adapter.
 * They depend on the day of the week and on the real clock, so each expectation is derived from
 * Calendar rather than fixed.
 */
package traza;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import projeto.traza.R;
import traza.projeto.ActivityHorarios;
import traza.projeto.OrdernaListaHorarios;
import traza.services.ListaHorarios;
import traza.services.objects.Horarios;

/**
 * The clock is the real one: "00:00" is never later than now, "23:59" is except in the day's last
 * minute.
 */
@RunWith(RobolectricTestRunner.class)
public class HorariosTest {

    /**
     * Colour that a coming departure's hour and exit texts must take; passed departures must show
     * any other colour.
     */
    private static final int ESCURO = Color.parseColor("#2C3E50");

    @Before
    public void database() {
        System.setProperty("firebase.database", "src/test/resources/database.json");
    }

    private static ActivityHorarios horarios() {
        // ORIGEM and DESTINO feed the title and the exit text; the company id goes under
        // KEY_EMPRESA, not ID_EMPRESA.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHorarios.class)
                .putExtra("ORIGEM", "A").putExtra("DESTINO", "B").putExtra("KEY_EMPRESA", "12");
        ActivityHorarios activity = Robolectric.buildActivity(ActivityHorarios.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(ActivityHorarios activity, int position) {
        ListView list = activity.getListViewHorarios();
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /**
     * Builds departures with only the hour set; every other field stays null or 0.
     */
    private static List<Horarios> departures(String... hours) {
        List<Horarios> list = new ArrayList<>();
        for (String hour : hours) {
            Horarios horarios = new Horarios();
            horarios.setHorario(hour);
            list.add(horarios);
        }
        return list;
    }

    @Test
    public void showsTodaysDeparturesInHourOrderAndReloadsAnotherDay() {
        ActivityHorarios activity = horarios();
        assertEquals("A à B", activity.getSupportActionBar().getTitle());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Maps the weekday to the day spinner's position: Sunday 2, Saturday 1, any other day 0,
        // so on a Wednesday the spinner must start at 0.
        int today = day == Calendar.SUNDAY ? 2 : day == Calendar.SATURDAY ? 1 : 0;
        Spinner dia = (Spinner) activity.findViewById(R.id.spinnerDia);
        assertEquals(today, dia.getSelectedItemPosition());

        assertEquals(2, activity.getListViewHorarios().getCount());
        View first = row(activity, 0), second = row(activity, 1);
        assertEquals("00:00", text(first, R.id.textotHora).getText().toString());
        assertEquals("23:59", text(second, R.id.textotHora).getText().toString());
        // The fixture's line numbers follow the day position plus one, so "102" is expected on a
        // Saturday.
        assertEquals("10" + (today + 1), text(first, R.id.textoNumeroLinha).getText().toString());
        assertEquals("Saida de A", text(first, R.id.textoSaida).getText().toString());
        assertEquals("DIRETO", text(first, R.id.textoConexao).getText().toString());

        // Picks the next position round the three days, with 2 wrapping to 0, so the selection
        // always changes and the list must reload.
        int other = (today + 1) % 3;
        dia.setSelection(other);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.getListViewHorarios().getCount());
        assertEquals("10" + (other + 1), text(row(activity, 0), R.id.textoNumeroLinha).getText().toString());
    }

    @Test
    public void onlyComingDeparturesTakeTheDarkColour() {
        ActivityHorarios activity = horarios();
        View past = row(activity, 0), coming = row(activity, 1);
        // Row 0 is "00:00", never later than now, so it must not take the dark colour; row 1,
        // "23:59", must.
        assertNotEquals(ESCURO, text(past, R.id.textotHora).getCurrentTextColor());
        assertNotEquals(ESCURO, text(past, R.id.textoSaida).getCurrentTextColor());
        assertEquals(ESCURO, text(coming, R.id.textotHora).getCurrentTextColor());
        assertEquals(ESCURO, text(coming, R.id.textoSaida).getCurrentTextColor());
    }

    @Test
    public void informarOpensThePopupThatEachIconAndFecharClose() {
        ActivityHorarios activity = horarios();
        // Three icon ids and a 0 marker: each pass reopens the popup from row 0's Informar button
        // and closes it with the icon, or with the positive button when the marker is 0.
        for (int icon : new int[]{R.id.iconVazio, R.id.iconLotado, R.id.iconAtrasado, 0}) {
            row(activity, 0).findViewById(R.id.btnInformar).performClick();
            AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            (icon == 0 ? popup.getButton(AlertDialog.BUTTON_POSITIVE) : popup.findViewById(icon)).performClick();
            // Idles so the dismissal posted by the click runs before isShowing is read.
            shadowOf(getMainLooper()).idle();
            assertFalse(popup.isShowing());
        }
        assertEquals("Fechar", ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void upGoesBack() {
        ActivityHorarios activity = horarios();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theNextDepartureIsTheFirstLaterHourOrOneWhenNoneIsLater() {
        ListaHorarios lista = new ListaHorarios(horarios(), new String[]{"A", "B"});
        // One departure at "00:00" gives 0; in the second list "23:59" is the first later hour, so
        // 2; with no later hour among three items the result is 1.
        assertEquals(0, lista.getPositionHoraAtual(departures("00:00")));
        assertEquals(2, lista.getPositionHoraAtual(departures("00:00", "00:00", "23:59")));
        assertEquals(1, lista.getPositionHoraAtual(departures("00:00", "00:00", "00:00")));
    }

    @Test
    public void orderingSortsByHourAndLeavesTheGivenListAsItWas() {
        List<Horarios> given = departures("23:59", "09:05", "12:00");
        List<String> sorted = new ArrayList<>();
        for (Horarios horarios : OrdernaListaHorarios.Companion.ordenaHorarios(given)) {
            sorted.add(horarios.getHorario());
        }
        assertEquals(Arrays.asList("09:05", "12:00", "23:59"), sorted);
        // The input list keeps its order, since sortedBy returns a new list.
        assertEquals("23:59", given.get(0).getHorario());
    }
}
