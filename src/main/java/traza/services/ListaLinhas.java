/*
 * Drives two linked spinners on ActivityLinhas from Firebase. The origins are the child keys under
 * linhas/<company key>, and choosing an origin loads the destinations from the child values under
 * linhas/<company key>/<origin>. Both lists keep a "Selecione" placeholder at index 0. Only one
 * destination subscription is kept, in refDestino and listenerDestino, and it is replaced each
 * time a new origin is chosen. The layout is revealed and the progress bar hidden on the first
 * data or on a cancelled read.
 */
package traza.services;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import traza.projeto.ActivityLinhas;

public class ListaLinhas {

    private static final String TAG = "Linhas";
    /**
     * The origin list holds child keys; the destination list holds child values.
     */
    private List<String> linhasListOrigem = new ArrayList<>();
    private List<String> linhasListDestino = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;
    private Spinner spinnerOrigem, spinnerDestino;
    private ActivityLinhas activityLinhas;
    private FirebaseDatabase database;
    private DatabaseReference refDestino;
    private ChildEventListener listenerDestino;

    public ListaLinhas(ActivityLinhas activityLinhas, String keyEmpresas){
        this.activityLinhas = activityLinhas;
        spinnerOrigem = activityLinhas.getSpinnerOrigem();
        spinnerDestino = activityLinhas.getSpinnerDestino();

        database = FirebaseDatabase.getInstance();
        final String pathOrigem = "linhas/" + keyEmpresas;

        // The origin subscription starts before the selection listener exists; the origin spinner
        // gets its adapter only when the first origin arrives.
        listaCidadesOrigem(database, pathOrigem);

        spinnerOrigem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection, the placeholder included, first resets the destinations to just
                // "Selecione" and rebinds that spinner.
                linhasListDestino.clear();
                linhasListDestino.add(0, "Selecione");
                setDestino(linhasListDestino);

                // Index 0 is the placeholder, so choosing it only clears the destinations.
                if (i != 0) {
                    // For company key "12" and origin "X" this gives "linhas/12/X".
                    String pathDestino = "linhas/" + keyEmpresas + "/" + spinnerOrigem.getSelectedItem().toString();
                    // The earlier origin's listener is removed, so only this origin's results arrive.
                    if (refDestino != null) {
                        refDestino.removeEventListener(listenerDestino);
                    }
                    listaCidadesDestino(database, pathDestino);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setOrigem(List<String> data) {
        // simple_list_item_1 renders the closed spinner; the dropdown resource renders the open
        // list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityLinhas, android.R.layout.simple_list_item_1, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOrigem.setAdapter(adapter);
    }

    private void setDestino(List<String> data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityLinhas, android.R.layout.simple_list_item_1, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDestino.setAdapter(adapter);
    }

    private void listaCidadesOrigem(FirebaseDatabase database, String pathChild) {
        final DatabaseReference myRef = database.getReference(pathChild);
        // The placeholder goes in first, so real origins start at index 1.
        linhasListOrigem.add(0, "Selecione");

        myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                // Origins are the child keys, not their values.
                linhasListOrigem.add(snapshot.getKey());
                // The adapter is built for the first child only, so later ones keep the selection.
                if (spinnerOrigem.getAdapter() == null) {
                    setOrigem(linhasListOrigem);
                } else {
                    ((ArrayAdapter) spinnerOrigem.getAdapter()).notifyDataSetChanged();
                }
                // Only the first origin reveals the layout; later calls find it already visible.
                visibilityEnabled();

                Log.d(TAG, "onChildAddedCHILD: " + snapshot.child("cidade").getValue());
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {}

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {}

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {}

            @Override
            public void onCancelled(DatabaseError e) {
                visibilityEnabled();
            }
        });

    }

    private void listaCidadesDestino(FirebaseDatabase database, String pathChild) {
        // The dialog is dismissed by the first destination, or once the origin's node is read.
        final ProgressDialog progressDialog = ProgressDialog.show(activityLinhas, "Aguarde", "Carrregando", false);

        final DatabaseReference myRef = database.getReference(pathChild);

        // The reference is saved here so that the next origin selection can remove this
        // subscription; addChildEventListener returns the listener it was given, which is stored
        // for that removal.
        refDestino = myRef;
        listenerDestino = myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                // Destinations are the child values turned into strings.
                linhasListDestino.add(snapshot.getValue().toString());
                // A new adapter is bound for every destination, which resets the destination
                // spinner to its first item.
                setDestino(linhasListDestino);
                visibilityEnabled();
                // Every added destination dismisses the dialog; calls after the first find it
                // already gone.
                progressDialog.dismiss();

                Log.d(TAG, "onChildAddedCHILD: " + snapshot.child("cidade").getValue());
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {}

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {}

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {}

            // A cancelled destination read does nothing here; the single-value listener below
            // dismisses the dialog in that case.
            @Override
            public void onCancelled(DatabaseError e) {}
        });

        // The single-value read fires once for the whole node, even when it has no children, so
        // the dialog also closes for an origin with no destinations.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError e) {
                progressDialog.dismiss();
            }
        });
    }

    public void visibilityEnabled(){
        // The INVISIBLE check means only the first call swaps the progress bar for the layout and
        // fades it in.
        if (activityLinhas.getLayout().getVisibility() == View.INVISIBLE) {
            activityLinhas.getProgressBar().setVisibility(View.INVISIBLE);
            activityLinhas.getLayout().setVisibility(View.VISIBLE);

            Animation animationFadeIn = AnimationUtils.loadAnimation(activityLinhas, android.R.anim.fade_in);
            activityLinhas.getLayout().startAnimation(animationFadeIn);
        }
    }
}
