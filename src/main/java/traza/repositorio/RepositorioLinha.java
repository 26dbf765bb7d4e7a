/*
 * Reads tb_linha from the local SQLite database, either every row or one row by _id, mapping
 * columns 0 to 3 to Linha's id, number, direction and registration date. The database opened in
 * the constructor is closed at the end of each method, so an instance serves one query; this is
 * why RepositorioHorario creates a new instance for each row.
 */
package traza.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import traza.db.DatabaseHelper;
import traza.db.Linha;

public class RepositorioLinha {

    private DatabaseHelper helper;
    private SQLiteDatabase dbtraza;
    private Context mContext;

    public RepositorioLinha(Context context){
        helper = new DatabaseHelper(context);
        dbtraza = helper.getDatabase();
        mContext = context;
    }

    /**
     * An empty table gives an empty list; an error shows a toast and returns the lines collected
     * so far.
     */
    public ArrayList<Linha> getLinha(){
        ArrayList<Linha> linhaArrayList = new ArrayList<Linha>();

        try {
            String sql = "SELECT * FROM tb_linha";
            Cursor c = dbtraza.rawQuery(sql, null);

            if (c.getCount() > 0) {

                c.moveToFirst();
                do {
                    Linha linha = new Linha();
                    linha.setIdLinha(c.getInt(0));
                    linha.setNumeroLinha(c.getInt(1));
                    linha.setSentido(c.getString(2));
                    linha.setDataCadastroLinha(c.getString(3));

                    linhaArrayList.add(linha);

                } while (c.moveToNext());

            }

            c.close();
            dbtraza.close();
        }catch (Exception e){
            Toast.makeText(mContext, "Desculpe, não foi possível acessar a base de dados.", Toast.LENGTH_LONG).show();
            dbtraza.close();
        }

        return linhaArrayList;
    }

    /**
     * Returns null, without a toast, when no row has that id or when the query fails; only the
     * first matching row is read.
     */
    public Linha getLinhaById(int idLinha){
        Linha linha = null;

        try {
            // The int id is written straight into the SQL, so an idLinha of 7 gives "SELECT * FROM
            // tb_linha WHERE _id = 7".
            String sql = "SELECT * FROM tb_linha WHERE _id = " + idLinha;
            Cursor c = dbtraza.rawQuery(sql, null);

            if (c.getCount() > 0) {

                c.moveToFirst();
                linha = new Linha();
                linha.setIdLinha(c.getInt(0));
                linha.setNumeroLinha(c.getInt(1));
                linha.setSentido(c.getString(2));
                linha.setDataCadastroLinha(c.getString(3));
            }

            c.close();
            dbtraza.close();
        }catch (Exception e){
            dbtraza.close();
        }

        return linha;
    }
}
