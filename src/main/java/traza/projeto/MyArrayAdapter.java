/*
 * Shows a list of Empresas in the fragment's ListView, inflating one row per position and filling
 * in the company name and city. The list is kept by reference, so items the caller appends appear
 * after it calls notifyDataSetChanged. visibilityEnabled swaps the fragment's progress bar for the
 * list the first time data is shown.
 */
package traza.projeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import projeto.traza.R;

import traza.services.objects.Empresas;

public class MyArrayAdapter extends BaseAdapter {

    private FragmentEmpresas fragmentEmpresas;
    private List<Empresas> empresasList;

    public MyArrayAdapter(FragmentEmpresas fragmentEmpresas, List<Empresas> empresasList ){
        this.fragmentEmpresas = fragmentEmpresas;
        this.empresasList = empresasList;
    }

    @Override
    public int getCount() {
        return empresasList.size();
    }

    @Override
    public Object getItem(int position) {
        return empresasList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id string is parsed as a decimal long, so an id such as "12" gives 12 and a
        // non-numeric id throws NumberFormatException; ListaEmpresas stores and passes this number
        // as the chosen company.
        return Long.parseLong(empresasList.get(position).getId());
    }

    public String getObjectId(int position) {
        return empresasList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) fragmentEmpresas.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row instead of reusing the passed convertView, and the null
        // root means the row's layout params are not resolved against the parent.
        convertView = inflater.inflate(R.layout.item_list_empresas, null);

        TextView textNomeEmpresa = (TextView) convertView.findViewById(R.id.textNomeEmpresa);
        TextView textCidadeEmpresa = (TextView) convertView.findViewById(R.id.textCidadeEmpresa);

        textNomeEmpresa.setText(empresasList.get(position).getNome());
        textCidadeEmpresa.setText(empresasList.get(position).getCidade());
        return convertView;
    }

    /**
     * ListaEmpresas calls this for every added company, but the INVISIBLE check means the swap and
     * fade-in happen only on the first one; the animation is skipped when the fragment has no
     * activity.
     */
    public void visibilityEnabled(){
        if (fragmentEmpresas.getListView().getVisibility() == View.INVISIBLE) {
            fragmentEmpresas.getListView().setVisibility(View.VISIBLE);
            fragmentEmpresas.getProgressBar().setVisibility(View.INVISIBLE);

            if (fragmentEmpresas.getActivity() != null){
                Animation animationFadeIn = AnimationUtils.loadAnimation(fragmentEmpresas.getActivity(), android.R.anim.fade_in);
                fragmentEmpresas.getListView().startAnimation(animationFadeIn);
            }
        }
    }
}
