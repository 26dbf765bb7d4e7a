/*
 * Checks the SQLite repositories over the app's local database: rows are written straight through
 * DatabaseHelper, the handle is closed, and fresh repository objects read them back. The alert
 * test covers reading and the seen flag. The line and timetable test covers lookup by id, the join
 * from a timetable to its line, day filtering and the sorted cursor.
 */
package traza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import traza.db.Alerta;
import traza.db.DatabaseHelper;
import traza.db.Horario;
import traza.db.Linha;
import traza.repositorio.RepositorioAlerta;
import traza.repositorio.RepositorioHorario;
import traza.repositorio.RepositorioLinha;

@RunWith(RobolectricTestRunner.class)
public class RepositoriosTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheDisclaimerAndMarksOnlyUnseenAlertsSeen() {
        SQLiteDatabase db = new DatabaseHelper(context).getDatabase();
        // Adds a second alert under the same name with flag 2, beside the disclaimer row already
        // present, whose flag starts at 0.
        db.execSQL("INSERT INTO tb_alerta (texto, nome, flag) VALUES (?, 'termo_responsabilidade', 2)", new Object[]{"Outro"});
        db.close();

        ArrayList<Alerta> alertas = new RepositorioAlerta(context).getAlerta();
        assertEquals(2, alertas.size());
        assertTrue(alertas.get(0).getTextoAlerta().startsWith("Obrigado por baixar o traza."));
        assertEquals(0, alertas.get(0).getFlagAlerta());

        // setAlerta turns flag 0 into 1 and leaves the flag-2 row as it was.
        assertTrue(new RepositorioAlerta(context).setAlerta());
        alertas = new RepositorioAlerta(context).getAlerta();
        assertEquals(1, alertas.get(0).getFlagAlerta());
        assertEquals(2, alertas.get(1).getFlagAlerta());
    }

    @Test
    public void readsTheLinesAndTheirTimetables() {
        SQLiteDatabase db = new DatabaseHelper(context).getDatabase();
        // The table starts empty, so these rows get ids 1 and 2, which the timetable rows below
        // refer to.
        db.execSQL("INSERT INTO tb_linha (numero, sentido, data_cadastro) VALUES (101, 'ida', '2017-03-01'), (202, 'volta', '2017-03-02')");
        db.execSQL("INSERT INTO tb_horario (id_linha, tipo_transporte, conexao, hora, data_cadastro, dia) VALUES "
                + "(1, 'onibus', 'direto', '18:00', '2017-03-01', 'Sábado'), (1, 'onibus', 'via Centro', '07:30', '2017-03-01', 'Sábado'), "
                + "(2, 'onibus', 'direto', '09:00', '2017-03-02', 'Domingo')");
        db.close();

        ArrayList<Linha> linhas = new RepositorioLinha(context).getLinha();
        assertEquals(2, linhas.size());
        assertEquals(101, linhas.get(0).getNumeroLinha());
        assertEquals("volta", new RepositorioLinha(context).getLinhaById(2).getSentido());
        // An id with no row gives null, not an empty Linha.
        assertNull(new RepositorioLinha(context).getLinhaById(9));

        ArrayList<Horario> horarios = new RepositorioHorario(context).getHorario(1, "Sábado");
        assertEquals(2, horarios.size());
        for (Horario horario : horarios) {
            assertEquals(101, horario.getLinha().getNumeroLinha());
            assertEquals("Sábado", horario.getDiaHorario());
        }
        // getHorario returns the rows unsorted here: the 07:30 row, inserted second, is at index
        // 1, while selecionaHorario below puts it first.
        assertEquals("via Centro", horarios.get(1).getConexao());
        assertEquals("07:30", horarios.get(1).getHoraHorario());

        Cursor sorted = new RepositorioHorario(context).selecionaHorario(1, "Sábado");
        assertEquals(2, sorted.getCount());
        sorted.moveToFirst();
        assertEquals("07:30", sorted.getString(sorted.getColumnIndex("hora")));
        sorted.close();

        ArrayList<Horario> dias = new RepositorioHorario(context).getDayList(2);
        assertEquals(1, dias.size());
        assertEquals("Domingo", dias.get(0).getDiaHorario());
    }
}
