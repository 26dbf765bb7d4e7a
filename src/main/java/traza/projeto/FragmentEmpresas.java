/*
 * Content of one pager page on the home screen, chosen by the "posicao" argument. Page 0 shows the
 * company list, loaded by a ListaEmpresas built with this fragment. Any other page shows the first
 * stored alert text and the installed app version. Each page reports its own screen name to the
 * analytics tracker when its view is created. On resume it checks connectivity and hides a visible
 * progress bar.
 */
package traza.projeto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import projeto.traza.R;

import traza.db.Alerta;
import traza.infraestrutura.MyApplication;
import traza.infraestrutura.NetworkUtils;
import traza.repositorio.RepositorioAlerta;
import traza.services.ListaEmpresas;

@SuppressLint("NewApi")
public class FragmentEmpresas extends Fragment {

    /**
     * Page index from the arguments: 0 selects the company list layout, and any other value the
     * information layout.
     */
    private int position;
    private ListView listView;
    private ProgressBar progressBar;
    private Tracker mTracker;
    private Snackbar snackbar;

    /**
     * Sets the "posicao" argument that onCreate reads; the context is ignored.
     */
    public static FragmentEmpresas newInstance(int posicao, Context context) {
        FragmentEmpresas fragmentEmpresas = new FragmentEmpresas();
        Bundle args = new Bundle();
        args.putInt("posicao", posicao);
        fragmentEmpresas.setArguments(args);
        return fragmentEmpresas;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0, the company list, when the bundle has no "posicao" entry.
        position = getArguments().getInt("posicao", 0);
        mTracker = ((MyApplication) getActivity().getApplication()).getDefaultTracker();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView;

        if (position == 0) {

            mTracker.setScreenName("Tela empresas");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_empresas, container, false);

            initElements(rootView);
            // Created after initElements, so getListView and getProgressBar already return bound
            // views.
            new ListaEmpresas(FragmentEmpresas.this);
        } else {
            /**Guia sobre o aplicativo*/
            mTracker.setScreenName("Tela configurações");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_configuracoes, container, false);

            // Expects at least one stored alert; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            ArrayList<Alerta> alerta = new RepositorioAlerta(getActivity()).getAlerta();

            TextView texto = (TextView) rootView.findViewById(R.id.textConsideracoes);
            texto.setText(alerta.get(0).getTextoAlerta());

            /**VERSÃO DO APLICATIVO*/
            try {
                // Reads the version name of the projeto.traza package. If the lookup fails, the
                // exception is swallowed and the version view is left unchanged.
                PackageInfo packageInfo =
                        getActivity().getPackageManager()
                                .getPackageInfo(
                                        "projeto.traza", 0
                                );
                TextView version = (TextView) rootView.findViewById(R.id.version);
                version.setText(packageInfo.versionName);


            } catch (Exception e) {

            }
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        verificaConexao();
    }

    private void initElements(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }


    /**
     * Uses the activity's content view as the snackbar anchor. progressBar is only bound on page
     * 0, so on the other page the null check skips the hiding step.
     */
    private void verificaConexao() {
        if (!NetworkUtils.isConnectionAvailable(getActivity())) {

            snackbar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), getString(R.string.sem_conexao), Snackbar.LENGTH_INDEFINITE);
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

    public ListView getListView() {
        return listView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
