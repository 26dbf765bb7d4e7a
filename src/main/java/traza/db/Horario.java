/*
 * Data holder for one timetable entry that mirrors the tb_horario columns with getters and
 * setters. It refers to its line through a Linha object rather than the stored id_linha.
 */
package traza.db;

public class Horario {

	private int idHorario;
	/**
	 * Matches the dia column, which is NOT NULL and sits last in the table.
	 */
	private String diaHorario;
	/**
	 * Kept as text; the table stores hora as char(5) NOT NULL.
	 */
	private String horaHorario;
	private String tipoTransport;
	private String conexao;
	private String dataCadastroHorario;
	private Linha linha;
	
	public String getDiaHorario() {
		return diaHorario;
	}

	public void setDiaHorario(String diaHorario) {
		this.diaHorario = diaHorario;
	}

	public int getIdHorario() {
		return idHorario;
	}

	public void setIdHorario(int idHorario) {
		this.idHorario = idHorario;
	}
	
	public String getTipoTransport() {
		return tipoTransport;
	}

	public void setTipoTransport(String tipoTransport) {
		this.tipoTransport = tipoTransport;
	}

	public String getConexao() {
		return conexao;
	}

	public void setConexao(String conexao) {
		this.conexao = conexao;
	}

	public String getHoraHorario() {
		return horaHorario;
	}

	public void setHoraHorario(String horaHorario) {
		this.horaHorario = horaHorario;
	}

	public String getDataCadastroHorario() {
		return dataCadastroHorario;
	}

	public void setDataCadastroHorario(String dataCadastroHorario) {
		this.dataCadastroHorario = dataCadastroHorario;
	}

	public Linha getLinha() {
		return linha;
	}

	public void setLinha(Linha linha) {
		this.linha = linha;
	}

}
