/*
 * List adapter used by several screens, whose row content depends on the layout id it is given.
 * Ranking rows show a place number and team name, tabelas rows show a sport name, and
 * classificacao rows show four values from BaseActivity.calculaRankingPosicao. Rows of every
 * layout get alternating grey backgrounds.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TabelasAdapter extends BaseAdapter {

	ArrayList<String> lista;
	LayoutInflater inflater;
	/**
	 * index is read only for ranking rows, to choose the first-place image.
	 */
	int layoutId,index;

	@Override
	public int getCount() {
		return lista.size();
	}

	public TabelasAdapter(Context contexto, ArrayList<String> lista, int layout,int index) {
		this.lista = lista;
		this.inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layout;
		this.index = index;
	}

	@Override
	public Object getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(layoutId, null);
		
		if(this.layoutId == R.layout.celula_ranking){
			TextView textview = (TextView) view.findViewById(R.id.timeposicaoranking);
			textview.setText(lista.get(position));
			TextView textview1 =(TextView) view.findViewById(R.id.posicao);
			// Places are shown 1-based, so position 0 reads "1".
			textview1.setText(""+(position + 1));
			// Only the first row gets a sport-specific image; rows 1 and 2 keep the layout's own
			// image, and rows 3 onward hide it.
			if (position == 0) {
				textview1.setTextColor(Color.parseColor("#FFFFFF"));
				ImageView imgView = (ImageView) view.findViewById(R.id.imgPosicao);
				
				if(this.index==0){
					imgView.setImageResource(R.drawable.ranking_atletismo1);
				}else if(this.index==1){
					imgView.setImageResource(R.drawable.ranking_atletismo1);
				}
				else if(this.index==10){
					imgView.setImageResource(R.drawable.ranking_judo1);
				}
				else if(this.index==11){
					imgView.setImageResource(R.drawable.ranking_natacao1);
				}
				else if(this.index==12){
					imgView.setImageResource(R.drawable.ranking_natacao1);
				}
				else if(this.index==19){
					imgView.setImageResource(R.drawable.ranking_xadrez1);
				}
			}
			else if(position >2){
				ImageView imgView = (ImageView) view.findViewById(R.id.imgPosicao);
				imgView.setVisibility(View.GONE);
			}
		}
		else if(this.layoutId == R.layout.celula_tabelas){
			TextView textview = (TextView) view.findViewById(R.id.modalidade);
			textview.setText(lista.get(position));			
		}
		else if(this.layoutId == R.layout.celula_classificacao){
			
			// For this layout the row text comes from calculaRankingPosicao(position), not from
			// lista, which here only sets the row count; the returned array needs at least four
			// entries.
			String[] valores = BaseActivity.calculaRankingPosicao(position);
			
			TextView textview = (TextView) view.findViewById(R.id.instituicao);
			textview.setText(valores[0]);
			
			TextView textview1 = (TextView) view.findViewById(R.id.max);
			textview1.setText(valores[1]);
			
			TextView textview2 = (TextView) view.findViewById(R.id.min);
			textview2.setText(valores[2]);		
			
			TextView textview3 = (TextView) view.findViewById(R.id.media);
			textview3.setText(valores[3]);
		
		}
		
		// Even positions get the lighter grey, odd ones the darker grey.
		if(position %2 ==0){
			view.setBackgroundColor(Color.parseColor("#E5E5E5"));
		}else{
			view.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		
		
		return view;
	}

}
