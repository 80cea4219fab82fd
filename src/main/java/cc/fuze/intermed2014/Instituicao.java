/*
 * Holds an institution's id, name and max and min counts; calculaMedia casts before adding to
 * avoid integer division, e.g. max 7 and min 4 give 5.5.
 */
package cc.fuze.intermed2014;

public class Instituicao {

	int id_instituicao;
	String nome;
	int max;
	int min;
	
	public Instituicao(int id_instituicao, String nome, int max, int min) {
		
		this.id_instituicao = id_instituicao;
		this.nome = nome;
		this.max = max;
		this.min = min;
		
	}
	
	public double calculaMedia() {
		
		return ((double)max+min)/2;
		
	}
	
	
	public void addMax(int adicao) {
		
		this.max += adicao;
		
	}
	
	public void addMin(int adicao) {
		
		this.min += adicao;
		
	}
	
}
