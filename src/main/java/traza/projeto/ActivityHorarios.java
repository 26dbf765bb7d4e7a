/*
 * Shows the timetable between an origin and a destination for the company passed in by
 * ActivityLinhas. A day-type spinner is preselected from today's weekday. Each selection hides the
 * content, shows the progress bar and creates a ListaHorarios with the origin, destination and
 * company key. The list, the chosen day, the progress bar and the layout are exposed through
 * getters to code holding this activity. On every resume it re-checks connectivity and reports a
 * screen view to the analytics tracker.
 */
package traza.projeto;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import projeto.traza.R;

import traza.infraestrutura.MyApplication;
import traza.infraestrutura.NetworkUtils;
import traza.services.ListaHorarios;

public class ActivityHorarios extends AppCompatActivity {

    private ListView listViewHorarios;
    private Spinner spinnerDia;
    /**
     * Holds origin, destination and company key at indexes 0, 1 and 2. It is filled from the
     * intent extras in onCreate and handed as a whole to each ListaHorarios.
     */
    private String[] escolha = new String[3];
    /**
     * Label of the selected day type. It is updated before each ListaHorarios is created, so
     * getDiaEscolhido returns the day of the current load.
     */
    private String diaEscolhido;
    private ListaHorarios listaHorarios;
    private ProgressBar progressBar;
    private RelativeLayout layout;
    private Tracker mTracker;
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horarios);

        mTracker = ((MyApplication) getApplication()).getDefaultTracker();

        initElements();

        Intent intent = getIntent();
        escolha[0] = intent.getStringExtra("ORIGEM");
        escolha[1] = intent.getStringExtra("DESTINO");
        escolha[2] = intent.getStringExtra("KEY_EMPRESA");

        final ActionBar actionbar = getSupportActionBar();
        actionbar.setTitle(escolha[0] + " à " + escolha[1]);

        // Order matters: diaSemana selects by index, with 0 for weekdays, 1 for Saturday and 2 for
        // Sundays and holidays.
        ArrayList<String> list = new ArrayList<String>();
        list.add("Segunda à Sexta");
        list.add("Sábado");
        list.add("Domingos e Feriados");

        spinnerDia = (Spinner) findViewById(R.id.spinnerDia);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinnerDia.setAdapter(arrayAdapter);

        // Runs after the adapter is set, since setSelection needs the items, and before the
        // selection is read into diaEscolhido.
        diaSemana();
        diaEscolhido = spinnerDia.getSelectedItem().toString();

        spinnerDia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener is the only place a ListaHorarios is created. The content stays
                // hidden and the progress bar visible until something else changes them, for
                // example verificaConexao hiding the bar.
                layout.setVisibility(RelativeLayout.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                diaEscolhido = String.valueOf(spinnerDia.getSelectedItem());
                actionbar.setSubtitle(spinnerDia.getSelectedItem().toString());
                listaHorarios = new ListaHorarios(ActivityHorarios.this, escolha);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        verificaConexao();

        mTracker.setScreenName("Tela Horários: " + escolha[0] + "-" + escolha[1]);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * When offline, shows an indefinite no-connection snackbar and keeps it in the field. When
     * back online, dismisses that kept snackbar if it is still shown. In both cases a visible
     * progress bar is hidden.
     */
    private void verificaConexao() {

        if (!NetworkUtils.isConnectionAvailable(this)) {

            snackbar = Snackbar
                    .make(findViewById(android.R.id.content), getString(R.string.sem_conexao), Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

        } else {
            if (snackbar != null) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        }

        if (progressBar != null) {

            if (progressBar.isShown()) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public ListView getListViewHorarios() {
        return listViewHorarios;
    }

    public String getDiaEscolhido() {
        return diaEscolhido;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    private void initElements() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        layout = (RelativeLayout) findViewById(R.id.layout);
        listViewHorarios = (ListView) findViewById(R.id.listaHorarios);
    }

    /**
     * Maps today's weekday to a spinner index: Sunday gives 2, Monday to Friday give 0 and
     * Saturday gives 1. For example, on a Wednesday the weekdays entry is preselected.
     */
    private void diaSemana() {

        GregorianCalendar dataAtual = new GregorianCalendar();
        int diaSemana;

        diaSemana = dataAtual.get(GregorianCalendar.DAY_OF_WEEK);

        switch (diaSemana) {
            case Calendar.SUNDAY:
                spinnerDia.setSelection(2);
                break;

            case Calendar.MONDAY:
            case Calendar.TUESDAY:
            case Calendar.WEDNESDAY:
            case Calendar.THURSDAY:
            case Calendar.FRIDAY:
                spinnerDia.setSelection(0);
                break;

            case Calendar.SATURDAY:
                spinnerDia.setSelection(1);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up button behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
