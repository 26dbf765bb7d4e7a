/*
 * Supplies the rows of the timetable list in ActivityHorarios from a list of Horarios. Each
 * getView call orders the list with OrdernaListaHorarios, inflates a fresh row and binds the row's
 * views into shared fields. It then fills them from the entry at that position and highlights
 * departures later than the current time. A button on each row opens a dialog whose three icons
 * only close it. The dialog is kept in a field so those icon listeners can dismiss it.
 */
package traza.projeto;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import projeto.traza.R;

import traza.services.objects.Horarios;

public class AdapterHorarios extends BaseAdapter {

    private ActivityHorarios activity;
    private List<Horarios> horariosList;
    /**
     * These view fields are reassigned by initElements for every row built, so they only point at
     * the row getView is currently filling.
     */
    private TextView textoHora;
    private TextView textoOriDest;
    private TextView textoNumeroLinha;
    private TextView textoSaida;
    private TextView textoConexao;
    private Button btnInformar;
    private ImageButton iconVazio;
    private ImageButton iconLotado;
    private ImageButton iconAtrasado;
    private AlertDialog alerta;


    public AdapterHorarios(ActivityHorarios activity,
                           List<Horarios> horariosList) {
        this.activity = activity;
        this.horariosList = horariosList;
    }

    @Override
    public int getCount() {
        return horariosList.size();
    }

    @Override
    public Object getItem(int position) {
        return horariosList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Key of the entry at this position in horariosList, in the order given to the constructor.
     */
    public String getObjectId(int position) {
        return horariosList.get(position).getKey();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        List<Horarios> lista = OrdernaListaHorarios.Companion.ordenaHorarios(horariosList);

        /** Cria o Layout do item ListView*/
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String hora = lista.get(position).getHorario();

        /** Pega hora atual do sistema e transforma em int */
        String horaAtual = Util.getCurrentHour();
        // Integer.parseInt throws if anything other than digits is left after the colons are
        // removed.
        horaAtual = horaAtual.replaceAll(":", "");
        int horaAtual1 = Integer.parseInt(horaAtual);

        /** Transforma o horário da linha em int */
        int hora1 = Integer.parseInt(hora.replaceAll(":", ""));

        // A new row is inflated on every call; convertView is not reused.
        View itemView = inflater.inflate(R.layout.lista_horarios_novo, parent, false);

        initElements(itemView);

        // Times are compared as numbers with the colons removed. For example, a current time of
        // 09:15 becomes 915 and a departure at 10:00 becomes 1000; since 915 < 1000, the row gets
        // the highlight color.
        if (horaAtual1 < hora1) {
            textoSaida.setTextColor(Color.parseColor("#2C3E50"));
            textoHora.setTextColor(Color.parseColor("#2C3E50"));
        }

        textoHora.setText(hora);
        textoOriDest.setText(lista.get(position).getOrigem().toString() + "/" + lista.get(position).getDestino().toString());
        textoNumeroLinha.setText(lista.get(position).getNumero().toString());
        textoSaida.setText("Saida de " + lista.get(position).getOrigem().toString());
        textoConexao.setText(lista.get(position).getConexao().toString().toUpperCase());

        btnInformar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupInformar(position);
            }
        });

        return itemView;
    }

    private void initElements(View view) {
        textoHora = (TextView) view.findViewById(R.id.textotHora);
        textoOriDest = (TextView) view.findViewById(R.id.textoOriDest);
        textoNumeroLinha = (TextView) view.findViewById(R.id.textoNumeroLinha);
        textoSaida = (TextView) view.findViewById(R.id.textoSaida);
        textoConexao = (TextView) view.findViewById(R.id.textoConexao);
        btnInformar = (Button) view.findViewById(R.id.btnInformar);
    }

    /**
     * Splits the time string on spaces, takes the fourth token and keeps its first two
     * colon-separated parts, so a token like 10:30:00 yields 10:30. Fewer than four tokens, or a
     * token without a colon, throws ArrayIndexOutOfBoundsException.
     */
    private String getHoras(int position) {

        String horario = horariosList.get(position).getHorario().toString();

        String[] chaveSeparada = horario.split(" ");
        horario = chaveSeparada[3];

        String[] chaveSeparada2 = horario.split(":");
        String horas = chaveSeparada2[0] + ":" + chaveSeparada2[1];

        return horas;
    }

    private void popupInformar(int position) {

        View viewInflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_informar, null);

        initElementsLayout(viewInflater);
        // The icon listeners are attached before the dialog exists. They read alerta only when
        // clicked, and by then create() below has stored it.
        eventsComponents(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setInverseBackgroundForced(true);
        builder.setView(viewInflater);

        builder.setPositiveButton("Fechar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alerta = builder.create();
        alerta.show();

    }

    private void initElementsLayout(View view) {
        iconVazio = (ImageButton) view.findViewById(R.id.iconVazio);
        iconLotado = (ImageButton) view.findViewById(R.id.iconLotado);
        iconAtrasado = (ImageButton) view.findViewById(R.id.iconAtrasado);
    }

    /**
     * Each of the three icons only dismisses the dialog currently held in alerta.
     */
    private void eventsComponents(final int position) {

        iconVazio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.dismiss();
            }
        });

        iconLotado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.dismiss();
            }
        });

        iconAtrasado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.dismiss();
            }
        });
    }

    /**
     * All rows share one layout, so there is a single view type.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }


}
