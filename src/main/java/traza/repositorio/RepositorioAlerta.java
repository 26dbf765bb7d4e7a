/*
 * Reads and updates rows of tb_alerta in the local SQLite database opened by DatabaseHelper in the
 * constructor. Each method closes that database after its one statement, whether the statement
 * succeeds or fails, so an instance serves a single call.
 */
package traza.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

import traza.db.Alerta;
import traza.db.DatabaseHelper;

public class RepositorioAlerta {

    private DatabaseHelper helper;
    private SQLiteDatabase dbtraza;
    private Context mContext;

    public RepositorioAlerta(Context context){
        helper = new DatabaseHelper(context);
        dbtraza = helper.getDatabase();
        mContext = context;
    }

    public boolean setAlerta(){
        try {
            // Marks every unseen alert (flag 0) as seen (flag 1) in one statement, not just a
            // single alert.
            String sql = "UPDATE tb_alerta SET flag = 1 WHERE flag = 0";
            dbtraza.execSQL(sql);
            dbtraza.close();

            return  true;
        }catch (Exception e){
            // Any exception shows a long toast and returns false; the database is closed on this
            // path too.
            Toast.makeText(mContext, "Desculpe! N\u00e3o foi poss\u043dvel alterar o estatus de visualiza\u0437\u0433o desse alerta.", Toast.LENGTH_LONG).show();
            dbtraza.close();
            return false;
        }
    }

    public ArrayList<Alerta> getAlerta(){
        ArrayList<Alerta> alertaArrayList = new ArrayList<Alerta>();

            try {
                // Only the alert named 'termo_responsabilidade' is read, and columns are taken by
                // position (0 id, 1 text, 2 name, 3 flag), so the table's column order must match.
                String sql = "SELECT * FROM tb_alerta WHERE nome = 'termo_responsabilidade'";
                Cursor c = dbtraza.rawQuery(sql, null);

                if (c.getCount() > 0) {

                    c.moveToFirst();
                    do {
                        Alerta alerta = new Alerta();
                        alerta.setIdAlerta(c.getInt(0));
                        alerta.setTextoAlerta(c.getString(1));
                        alerta.setNomeAlerta(c.getString(2));
                        alerta.setFlagAlerta(c.getInt(3));

                        alertaArrayList.add(alerta);

                    } while (c.moveToNext());
                }

                c.close();
                dbtraza.close();
            }catch (Exception e){
                // Errors are swallowed: the caller receives whatever alerts were collected before
                // the failure, possibly an empty list.
                dbtraza.close();
            }

            return alertaArrayList;

    }
}
