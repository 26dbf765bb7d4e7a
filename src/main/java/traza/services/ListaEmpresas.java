/*
 * Connects the companies screen to the "empresas" node of Firebase Realtime Database. The
 * constructor builds MyArrayAdapter over a shared list, adds a header row holding a remember-me
 * checkbox, then subscribes so that each added child becomes an Empresas appended to the list and
 * shown. Changes, removals and moves are only logged. A row click saves the chosen company id to
 * SharedPreferences when the box is ticked, then opens ActivityLinhas with the same id.
 */
package traza.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import projeto.traza.R;

import traza.projeto.ActivityLinhas;
import traza.projeto.FragmentEmpresas;
import traza.projeto.MyArrayAdapter;
import traza.services.objects.Empresas;

public class ListaEmpresas {

    private static final String TAG = "Empresas";
    private MyArrayAdapter adapter;
    /**
     * The same list instance is read by the adapter and appended to by the Firebase listener.
     */
    private List<Empresas> empresasList = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;

    private FragmentEmpresas fragmentEmpresas;
    private CheckBox checkBox;

    public ListaEmpresas(FragmentEmpresas fragmentEmpresas){
        this.fragmentEmpresas = fragmentEmpresas;

        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference("empresas");

        // The adapter must exist before the listener is registered, because onChildAdded calls it.
        initiAdapter(empresasList);

        myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {

                Empresas empresas = new Empresas();
                empresas.setId(snapshot.getKey());
                // Every company child must have both cidade and nome; a missing one gives a null
                // value and toString throws.
                empresas.setCidade(snapshot.child("cidade").getValue().toString());
                empresas.setNome(snapshot.child("nome").getValue().toString());
                empresasList.add(empresas);
                // Only the first added company actually reveals the list; later calls find it
                // already visible.
                adapter.visibilityEnabled();
                adapter.notifyDataSetChanged();
                Log.d(TAG, "onChildAddedCHILD: " + snapshot.child("cidade").getValue());
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildChanged: " + snapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                Log.d(TAG, "onChildRemoved: " + snapshot);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
                Log.d(TAG, "onChildMoved: " + snapshot);
            }

            @Override
            public void onCancelled(DatabaseError e) {
                Log.d(TAG, "onCancelled: " + e);
            }
        });

        // Replaces the click listener that initiAdapter set from the listener field, which this
        // class never assigns.
        fragmentEmpresas.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // checkBox was assigned by addHeader during construction, so it is set before any
                // click can arrive.
                if (checkBox.isChecked()){
                    savaEscolha(position);
                }
                abrirActivity(position);
            }
        });
    }

    private void initiAdapter(List<Empresas> empresasList) {
        adapter = new MyArrayAdapter(fragmentEmpresas, empresasList);
        // The header is added before setAdapter, which older Android versions require; the
        // ListView then wraps MyArrayAdapter in a header-aware adapter.
        addHeader();
        fragmentEmpresas.getListView().setAdapter(adapter);
        fragmentEmpresas.getListView().setOnItemClickListener(listener);
    }

    private void addHeader(){
        LayoutInflater inflater = (LayoutInflater)fragmentEmpresas.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.header_list_empresas, null);
        checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxLembrarMe);
        fragmentEmpresas.getListView().addHeaderView(convertView);
    }

    private void savaEscolha(int position){
        // commit writes synchronously; the id is stored under key ID_EMPRESA in the "LEMBRAR-ME"
        // preferences.
        SharedPreferences.Editor editorSharedPreferences = fragmentEmpresas.getActivity().getSharedPreferences("LEMBRAR-ME", Context.MODE_PRIVATE).edit();
        // The click position counts the header row, and the header-aware adapter from getAdapter
        // subtracts it, so the first company at position 1 maps to list item 0.
        editorSharedPreferences.putString("ID_EMPRESA", String.valueOf(fragmentEmpresas.getListView().getAdapter().getItemId(position)));
        editorSharedPreferences.commit();
    }

    private void abrirActivity(int position){
        Intent intent = new Intent(fragmentEmpresas.getActivity(), ActivityLinhas.class);
        // Sends the same numeric id, as a string, to ActivityLinhas.
        intent.putExtra("ID_EMPRESA", String.valueOf(fragmentEmpresas.getListView().getAdapter().getItemId(position)));
        fragmentEmpresas.getActivity().startActivity(intent);
    }
}
