/*
 * Creates and versions the app's SQLite database of three tables. Android calls onCreate on the
 * first open to build the tables and seed one disclaimer alert. It calls onUpgrade when the stored
 * version is below VERSION_DB. Callers reach the database through getDatabase, which opens it
 * writable.
 */
package traza.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressLint("SimpleDateFormat")
public class DatabaseHelper extends SQLiteOpenHelper {

	// Constantes
	private static final int VERSION_DB = 6;
	private static final String NOME_DB = "dbtraza";
	private static final String TABLE_ALERTAS = "tb_alerta";
	private static final String TABLE_LINHAS = "tb_linha";
	private static final String TABLE_HORARIOS = "tb_horario";

	// Colunas
	private static final String textoAlerta = "texto";
	private static final String nomeAlerta = "nome";
	private static final String flagAlerta = "flag";

	Context mContext;

	private static final String TABLE_ALERTAS_CREATE = 
			"CREATE TABLE IF NOT EXISTS "+ TABLE_ALERTAS +" ("	+ " _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
					+ textoAlerta + " TEXT NOT NULL, "
					+ nomeAlerta + " char(50) NOT NULL, "
					+ flagAlerta + " INTEGER NOT NULL"
					+ ");";

	private static final String TABLE_LINHAS_CREATE =
			"CREATE TABLE IF NOT EXISTS "+ TABLE_LINHAS +" ("	+ " _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
					+ "numero INTEGER NOT NULL, "
					+ "sentido TEXT, "
					+ "data_cadastro TEXT"
					+ ");";

	// The repositories read columns 1 to 5 by index, so dia stays last.
	private static final String TABLE_HORARIOS_CREATE =
			"CREATE TABLE IF NOT EXISTS "+ TABLE_HORARIOS +" ("	+ " _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
					+ "id_linha INTEGER NOT NULL, "
					+ "tipo_transporte TEXT, "
					+ "conexao TEXT, "
					+ "hora char(5) NOT NULL, "
					+ "data_cadastro TEXT, "
					+ "dia TEXT NOT NULL"
					+ ");";
	
	/**
	 * onCreate splices this text between single quotes, so it must contain no apostrophe.
	 */
	private static final String TERMO_RESPONS = "Obrigado por baixar o traza. Esse aplicativo é uma iniciativa independente. " +
										"O atraso ou não comprometimento dos horários dispostos nessa tabela não é de" +
										" responsabilidade do desenvolvedor.";

	public DatabaseHelper(Context cont) {
		super(cont, NOME_DB, null, VERSION_DB);
		mContext = cont;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_ALERTAS_CREATE);
		db.execSQL(TABLE_LINHAS_CREATE);
		db.execSQL(TABLE_HORARIOS_CREATE);
		// _id is left out so AUTOINCREMENT assigns it; the seeded row gets the name
		// termo_responsabilidade and flag 0.
		db.execSQL("INSERT INTO "+ TABLE_ALERTAS +" ('"+ 
					textoAlerta +"', '"+ nomeAlerta +"', '"+ flagAlerta +"') VALUES("+
						"'"+ TERMO_RESPONS +"',"+
						" 'termo_responsabilidade', '0')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade whose target is version 7 drops anything, and tb_alerta is not touched;
		// with VERSION_DB at 6 this branch does not run.
		if (newVersion == 7) {
			this.dropAllTablesIfExist(db);
		}
	}
	
	private void dropAllTablesIfExist(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS tb_linha;");
		db.execSQL("DROP TABLE IF EXISTS tb_horario;");
	}
	
	/**
	 * getWritableDatabase opens or creates the file, running onCreate or onUpgrade first when
	 * needed, and throws SQLiteException if the file cannot be opened.
	 */
	public SQLiteDatabase getDatabase() {
		return this.getWritableDatabase();
	}
}
