/*
 * Plain holder for one departure: its key, connection, "HH:mm" hour, line number, a count, and the
 * origin and destination cities. OrdernaListaHorarios sorts a list of them by the hour with its
 * colon removed and read as an int, so "09:05" orders as 905 and "23:59" as 2359. An hour such as
 * "" makes that sort throw NumberFormatException.
 */
package traza.services.objects;

public class Horarios {

    private String key;
    private String conexao;
    /**
     * The departure hour as "HH:mm".
     */
    private String horario;
    private String numero;
    private int quantidade;
    private String origem;
    private String destino;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getConexao() {
        return conexao;
    }

    public void setConexao(String conexao) {
        this.conexao = conexao;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }
}
