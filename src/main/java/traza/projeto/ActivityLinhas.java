/*
 * Lets the user pick an origin and a destination for the company id received under ID_EMPRESA,
 * then opens ActivityHorarios. onCreate binds the views, wires the button and creates a
 * ListaLinhas with this activity and the id. The spinners, progress bar and layout are exposed
 * through getters to code holding the activity. The button validates the choice before navigating.
 * Each resume re-checks connectivity and sends a screen view to the analytics tracker.
 */
package traza.projeto;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import projeto.traza.R;

import traza.infraestrutura.MyApplication;
import traza.infraestrutura.NetworkUtils;
import traza.services.ListaLinhas;

public class ActivityLinhas extends AppCompatActivity {

    private Spinner spinnerOrigem;
    private Spinner spinnerDestino;
    private Button button;
    private String keyEmpresas;
    private ProgressBar progressBar;
    private RelativeLayout layout;
    private Tracker mTracker;
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linhas);

        mTracker = ((MyApplication) getApplication()).getDefaultTracker();

        keyEmpresas = getIntent().getStringExtra("ID_EMPRESA");

        initComponentes();
        elementsEvents();
        // Created after initComponentes, so every getter of this activity already returns a bound
        // view.
        new ListaLinhas(ActivityLinhas.this, keyEmpresas);
    }

    private void initComponentes() {
        layout = (RelativeLayout) findViewById(R.id.layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        spinnerOrigem = (Spinner) findViewById(R.id.spinnerOrigem);
        spinnerDestino = (Spinner) findViewById(R.id.spinnerDestino);
        button = (Button) findViewById(R.id.button);
    }

    private void elementsEvents() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked first because an empty spinner has no selected item, and the
                // getSelectedItem().toString() calls below would fail on it.
                if (spinnerOrigem.getCount() == 0 || spinnerDestino.getCount() == 0) {
                    // Each validation message is shown twice, as a Toast and as a Snackbar on the
                    // content view, and the handler then stops without navigating.
                    Toast.makeText(getApplicationContext(), "Nenhum resultado para essa empresa",
                            Toast.LENGTH_LONG).show();

                    Snackbar.make(findViewById(android.R.id.content), "Nenhum resultado para essa empresa", Snackbar.LENGTH_LONG).show();

                    return;
                }

                String escolhaOrigem = spinnerOrigem.getSelectedItem().toString();
                String escolhaDestino = spinnerDestino.getSelectedItem().toString();

                // Rejects the placeholder entry "Selecione" on either spinner before the two
                // choices are compared.
                if (escolhaOrigem.equals("Selecione") || escolhaDestino.equals("Selecione")) {

                    Toast.makeText(getApplicationContext(), "Selecione uma ORIGEM e DESTINO",
                            Toast.LENGTH_LONG).show();

                    Snackbar.make(findViewById(android.R.id.content), "Selecione uma ORIGEM e DESTINO", Snackbar.LENGTH_LONG).show();

                    return;
                }

                // A destination equal to the origin is refused. Otherwise the choice is passed on
                // under the ORIGEM, DESTINO and KEY_EMPRESA keys that ActivityHorarios reads in
                // onCreate.
                if (escolhaOrigem.equals(escolhaDestino)) {
                    Toast.makeText(getApplicationContext(), "Escolha um destino diferente da origem",
                            Toast.LENGTH_LONG).show();

                    Snackbar.make(findViewById(android.R.id.content), "Escolha um destino diferente da origem", Snackbar.LENGTH_LONG).show();

                } else {
                    Intent intent = new Intent(getApplicationContext(), ActivityHorarios.class);
                    intent.putExtra("ORIGEM", escolhaOrigem);
                    intent.putExtra("DESTINO", escolhaDestino);
                    intent.putExtra("KEY_EMPRESA", keyEmpresas);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        verificaConexao();

        mTracker.setScreenName("Tela Linhas");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public Spinner getSpinnerOrigem() {
        return spinnerOrigem;
    }

    public Spinner getSpinnerDestino() {
        return spinnerDestino;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    /**
     * When offline, shows an indefinite snackbar and keeps it in the field. When back online,
     * dismisses that kept snackbar if it is still shown. A visible progress bar is hidden at the
     * end of the check.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Up button acts as back.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
