/*
 * Plain data holder for one row of the alert table: its id, text, name and integer flag, each with
 * a getter and setter.
 */
package traza.db;

public class Alerta {
	
	private int idAlerta;
	private String textoAlerta;
	private String nomeAlerta;
	/**
	 * Maps to the NOT NULL INTEGER flag column; the disclaimer row seeded on creation stores 0.
	 */
	private int flagAlerta;
	
	public int getIdAlerta() {
		return idAlerta;
	}
	public void setIdAlerta(int idAlerta) {
		this.idAlerta = idAlerta;
	}
	public String getTextoAlerta() {
		return textoAlerta;
	}
	public void setTextoAlerta(String textoAlerta) {
		this.textoAlerta = textoAlerta;
	}
	public String getNomeAlerta() {
		return nomeAlerta;
	}
	public void setNomeAlerta(String nomeAlerta) {
		this.nomeAlerta = nomeAlerta;
	}
	
	public int getFlagAlerta() {
		return flagAlerta;
	}
	public void setFlagAlerta(int flagAlerta) {
		this.flagAlerta = flagAlerta;
	}

}
