/*
 * Reads schedule rows from the local SQLite tables tb_horario and tb_linha through a database
 * opened in the constructor. getHorario builds Horario objects for one line and day, each carrying
 * its Linha from a separate lookup; getDayList lists the distinct days a line runs;
 * selecionaHorario returns a raw joined cursor. getHorario and getDayList close the database when
 * they finish, so any further call on the same instance has no open database.
 */
package traza.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import traza.db.DatabaseHelper;
import traza.db.Horario;
import traza.db.Linha;

public class RepositorioHorario {

    private DatabaseHelper helper;
    private SQLiteDatabase dbtraza;
    private Context mContext;

    public RepositorioHorario(Context context){
        helper = new DatabaseHelper(context);
        dbtraza = helper.getDatabase();
        mContext = context;
    }

    /**
     * Returns null after a toast on any database error, but an empty list when no rows match, so
     * callers must handle both cases.
     */
    public ArrayList<Horario> getHorario(int idLinha, String diaEscolhido){
        ArrayList<Horario> horarioArrayList = new ArrayList<Horario>();

        try {
            String sql = "SELECT * FROM tb_horario WHERE id_linha = ? AND dia = ?";
            // Both filters are bound as parameters; a null day becomes the text "null" through
            // String.valueOf.
            Cursor c = dbtraza.rawQuery(sql, new String[]{String.valueOf(idLinha), String.valueOf(diaEscolhido)});

            if (c.getCount() > 0) {

                c.moveToFirst();
                do {
                    // Column 1 is the line id; a RepositorioLinha serves one lookup, so each row
                    // gets its own.
                    RepositorioLinha repositorioLinha = new RepositorioLinha(mContext);
                    Linha linha = repositorioLinha.getLinhaById(c.getInt(1));

                    Horario horario = new Horario();
                    // Columns are read by position (0 id, 1 line id, 2 transport type, 3
                    // connection, 4 hour, 5 registration date, 6 day), so tb_horario's column
                    // order must match these indexes.
                    horario.setIdHorario(c.getInt(0));
                    horario.setDiaHorario(c.getString(6));
                    horario.setTipoTransport(c.getString(2));
                    horario.setConexao(c.getString(3));
                    horario.setHoraHorario(c.getString(4));
                    horario.setDataCadastroHorario(c.getString(5));
                    horario.setLinha(linha);

                    horarioArrayList.add(horario);

                } while (c.moveToNext());

            }
            // The database is closed after the loop; each RepositorioLinha used above opens its own
            // helper and closes its own database after its lookup.
            c.close();
            dbtraza.close();
        }catch (Exception e){
            Toast.makeText(mContext, "Desculpe, não foi possível acessar a base de dados. ERRO - \n" + e, Toast.LENGTH_LONG).show();
            dbtraza.close();
            return null;
        }

        return horarioArrayList;
    }

    /**
     * The cursor is returned open and the caller owns it, including closing it. The database must
     * still be open, so on a given instance this must run before getHorario or getDayList. The
     * line id is bound twice, once for each table, and rows come back ordered by hora with the
     * columns of both tables.
     */
    public Cursor selecionaHorario(int idLinha, String diaEscolhido){
        return dbtraza.rawQuery("" +
                "SELECT tb_linha.*, tb_horario.* " +
                "FROM tb_linha, tb_horario " +
                "WHERE tb_linha._id = ? AND tb_horario.id_linha = ? " +
                "AND dia = ? ORDER BY hora ASC",
                new String[]{String.valueOf(idLinha), String.valueOf(idLinha), String.valueOf(diaEscolhido)} );
    }

    public ArrayList<Horario> getDayList(int idLinha){
        ArrayList<Horario> horarioArrayList = new ArrayList<Horario>();

        try {
            // Each day appears once, in order of _id; for example a line with rows for days "A",
            // "A", "B" yields two Horario objects.
            String sql = "SELECT DISTINCT dia FROM tb_horario WHERE id_linha = '" + idLinha + "' " +
                    "ORDER BY _id ASC";
            Cursor c = dbtraza.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Horario horario = new Horario();
                    // Only the day is set; every other Horario field keeps its default.
                    horario.setDiaHorario(c.getString(0));
                    horarioArrayList.add(horario);

                } while (c.moveToNext());

            }
            c.close();
            dbtraza.close();
        }catch (Exception e){
            // Unlike getHorario, an error here still returns a list: whatever days were read,
            // possibly none.
            Toast.makeText(mContext, "Desculpe, não foi possível acessar a base de dados de dias. ERRO - \n" + e, Toast.LENGTH_LONG).show();
            dbtraza.close();
        }

        return horarioArrayList;
    }
}
