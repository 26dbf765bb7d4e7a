/*
 * Plain holder for one company: id, name and city, all strings with plain getters and setters;
 * HomeTest expects a company's name and city on each list row.
 */
package traza.services.objects;

public class Empresas {

    private String id;
    private String nome;
    private String cidade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }
}
