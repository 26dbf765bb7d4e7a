/*
 * Loads the departure times for one origin and destination on the chosen day from the Firebase
 * path horarios/<origin>-<destination>/<day>, turning each child into a Horarios shown by
 * AdapterHorarios. After every added time it reveals the layout and scrolls the list toward the
 * next departure using getPositionHoraAtual. cidadesOD must hold the origin at index 0 and the
 * destination at index 1.
 */
package traza.services;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import traza.projeto.ActivityHorarios;
import traza.projeto.AdapterHorarios;
import traza.projeto.Util;
import traza.services.objects.Horarios;

public class ListaHorarios {

    private static final String TAG = "Horarios";
    private AdapterHorarios adapter;
    private List<Horarios> horariosList = new ArrayList<>();
    private ActivityHorarios activity;

    public ListaHorarios(ActivityHorarios activity, String[] cidadesOD){
        this.activity = activity;

        // For example, origins "A" and "B" with day "sab" give "horarios/A-B/sab".
        String pathOD = "horarios/" + cidadesOD[0] + "-" + cidadesOD[1] + "/" + activity.getDiaEscolhido();

        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference(pathOD);

        // The adapter is bound before the listener starts, because each added child notifies it.
        initiAdapter();

        myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                Horarios horarios = new Horarios();
                horarios.setKey(snapshot.getKey());
                // Each child must have conexao, hora, numero and quantidade, since a missing one
                // has a null value and toString throws; quantidade must also parse as an int.
                horarios.setConexao(snapshot.child("conexao").getValue().toString());
                horarios.setHorario(snapshot.child("hora").getValue().toString());
                horarios.setNumero(snapshot.child("numero").getValue().toString());
                horarios.setQuantidade(Integer.parseInt(snapshot.child("quantidade").getValue().toString()));
                horarios.setOrigem(cidadesOD[0]);
                horarios.setDestino(cidadesOD[1]);

                horariosList.add(horarios);

                visibilityEnabled();
                adapter.notifyDataSetChanged();

                Log.d(TAG, "onChildAddedCHILD: " + snapshot.child("cidade").getValue());

                activity.getListViewHorarios().post(new Runnable() {
                    // Run after the calling thread's current task is completed.
                    public void run() {
                        // Selecting the index before the next departure leaves one earlier time at
                        // the top; with times 06:00, 07:30 and 09:00 at 08:15 the position is 2,
                        // so 07:30 is selected.
                        activity.getListViewHorarios().setSelection(getPositionHoraAtual(horariosList) - 1);
                    }
                });
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // A cancelled read still reveals the layout, so the progress bar does not stay up.
                visibilityEnabled();
            }
        });
    }

    private void initiAdapter() {
        adapter = new AdapterHorarios(activity, horariosList);
        activity.getListViewHorarios().setAdapter(adapter);
    }

    /**
     * Returns the index of the first time, in list order, that is later than now; when none is
     * later it returns 1, and a list of fewer than two gives 0. The result points to the next
     * departure only if the list is in ascending time order.
     */
    public int getPositionHoraAtual(List<Horarios> horariosList){
        int size = horariosList.size();
        int position = 0;
        int currentHour = 0;

        if (size < 2){
            position = 0;
        }else {
            // Times are compared as HHmm integers, so "08:15" becomes 815 once parseInt drops the
            // leading zero.
            currentHour = Integer.parseInt(Util.getCurrentHour().replaceAll(":", ""));
            for (int i = 0; i < size; i++){
                // Each hora must contain only digits and colons, or parseInt throws
                // NumberFormatException.
                int valueHour = Integer.parseInt(horariosList.get(i).getHorario().replaceAll(":", ""));
                if (valueHour > currentHour){
                    position = i;
                    break;
                }else {
                    position = 1;
                }
            }
        }

        return position;
    }

    public void visibilityEnabled(){
        // The INVISIBLE check means only the first call swaps the progress bar for the layout and
        // fades it in.
        if (activity.getLayout().getVisibility() == View.INVISIBLE) {
            activity.getProgressBar().setVisibility(View.INVISIBLE);
            activity.getLayout().setVisibility(View.VISIBLE);

            Animation animationFadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            activity.getLayout().startAnimation(animationFadeIn);
        }
    }

    public String getNumeroLinha(){
        // Requires at least one loaded time, since get(0) throws on an empty list; a null number
        // on the first item gives "0".
        return horariosList.get(0).getNumero() != null ? horariosList.get(0).getNumero() : "0";
    }
}
