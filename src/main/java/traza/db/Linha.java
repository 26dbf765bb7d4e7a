package traza.db;

/**
 * Plain holder for one tb_linha row; fields mirror the _id, numero, sentido and data_cadastro
 * columns.
 */
public class Linha {
	
	/**
	 * Read from the _id column; RepositoriosTest finds these ids through getLinhaById.
	 */
	private int idLinha;
	/**
	 * An int, so a line number with letters or leading zeros cannot be held.
	 */
	private int numeroLinha;
	private String sentido;
	/**
	 * Kept as stored text, e.g. "2017-03-01"; nothing here parses it.
	 */
	private String dataCadastroLinha;
	
	public int getIdLinha() {
		return idLinha;
	}
	public void setIdLinha(int idLinha) {
		this.idLinha = idLinha;
	}
	public int getNumeroLinha() {
		return numeroLinha;
	}
	public void setNumeroLinha(int numeroLinha) {
		this.numeroLinha = numeroLinha;
	}
	public String getSentido() {
		return sentido;
	}
	public void setSentido(String sentido) {
		this.sentido = sentido;
	}
	public String getDataCadastroLinha() {
		return dataCadastroLinha;
	}
	public void setDataCadastroLinha(String dataCadastroLinha) {
		this.dataCadastroLinha = dataCadastroLinha;
	}

}
