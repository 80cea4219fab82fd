/*
 * Feeds an expandable list of scheduled matches grouped by day, read from the shared
 * BaseActivity.objAgenda JSON. Its keys become group headers and its arrays become rows. The
 * constructor copies and sorts the keys once. After that, getGroupCount, getChildrenCount and both
 * view methods look up objAgenda through listDataHeader.get(groupPosition) on every call, so
 * groups appear in sorted key order. Group views turn each key into a two-digit day of month plus
 * month and weekday names. Child views show time, place, sport label and background, and either a
 * match line or a start-of-competition note, with team ids turned into names through the equipes
 * string array.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	 
    private Context _context;
    /**
     * Sorted objAgenda keys, where index i is group i; each key must parse as yyyy-MM-dd for its
     * header to render.
     */
    private List<String> listDataHeader; // header titles
    /**
     * Team names from R.array.equipes, indexed by the numeric team id in retornaTime.
     */
    String[] times;
 
    public ExpandableListAdapter(Context context) {
        this._context = context;
        times = context.getResources().getStringArray(R.array.equipes);
        listDataHeader = new ArrayList<String>();
        // Headers load only when instituicoesOrdenadas is non-null; otherwise the list stays empty
        // and getGroupCount reports 0.
        if (BaseActivity.instituicoesOrdenadas!=null) {
        	Log.d("ExpandableListAdapter", "criando lista");
        	
        	Iterator<String> keys = BaseActivity.objAgenda.keys();
        	
        	// An exception while reading keys is printed, and the keys added before it are kept.
        	try {
	        	
	        	while(keys.hasNext()) {
	        	
	        		String currentKey = keys.next();
	        		
	        		Log.d("ExpandableListAdapter", "tem data: "+currentKey);
	 
	        		listDataHeader.add(currentKey);
	        	
	        	}
	
        	} catch (Exception ex) {
        		
        		ex.printStackTrace();
        		
        	}
        	
        } else
        	Log.d("ExpandableListAdapter", "tava nulo!");
        
        // This is a plain string sort, which is chronological for zero-padded, largest-field-first
        // yyyy-MM-dd keys: a key ending in -02 sorts before one ending in -10 in the same month.
        Collections.sort(listDataHeader);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rows are built straight from objAgenda in getChildView, so no child object is exposed.
        return "";
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
 
        // Rows are recycled, so every field below is set on each call, including empty text for
        // missing values.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
 
        // Any failure here, such as a missing key, a bad index, an unparsable date or an unknown
        // team id, is printed, and the row is returned with only the fields set so far.
        try {
		        JSONArray array = BaseActivity.objAgenda.getJSONArray(listDataHeader.get(groupPosition));
		        // modalidade_id drives both the label image and the row background.
		        int modalidadeid = array.getJSONObject(childPosition).getInt("modalidade_id");

		        ImageView imgEtqt = (ImageView) convertView.findViewById(R.id.imgEtqt);
		        
		        imgEtqt.setImageResource(this.getEtiquetaForModalidade(modalidadeid));
		        
		        RelativeLayout rtvLayout = (RelativeLayout) convertView.findViewById(R.id.bgItemAgenda);
		        // setar o background correto para o item do layout
		        rtvLayout.setBackgroundResource(this.getBgForModalidade(modalidadeid));
		        
		        TextView confronto = (TextView) convertView.findViewById(R.id.confronto);
		        TextView horario = (TextView) convertView.findViewById(R.id.horario);
		        TextView lugar = (TextView) convertView.findViewById(R.id.lugar);
		        
		        String lugarstr = array.getJSONObject(childPosition).getString("local");
		        
		        // A JSON null read through getString arrives as the text null, so that text counts
		        // as no place.
		        if (lugarstr!=null && lugarstr.equalsIgnoreCase("null")==false)
		        	lugar.setText(lugarstr);
		        else
		        	lugar.setText("");
		        
		        // pega da data
		        String dataStr = array.getJSONObject(childPosition).getString("data");
		        
		        // Only the clock part is shown, e.g. a value ending 14:30:00 becomes 14:30. Both
		        // formatters use the default time zone, so the hour is not shifted.
		        if (dataStr!=null && dataStr.equalsIgnoreCase("null")==false) {
		        	DateFormat formatter ;
		        	formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        	Date data = formatter.parse(dataStr);
		        	
		        	DateFormat formatter1 = new SimpleDateFormat("HH:mm");
		        	// setar hora apenas
		        	horario.setText(formatter1.format(data));
		        } else
		        	horario.setText("");
		        // verificar se eh abertura das provas individuais
		        if (modalidadeid==20 || modalidadeid==21 || modalidadeid==18 
		        		|| modalidadeid==17 || modalidadeid==6 || modalidadeid==19) {
		        	// Ids 6, 17, 18, 19, 20 and 21 show a start-of-competition note instead of a
		        	// match, and the game number is cleared so a recycled row shows none.
		        	confronto.setText(R.string.iniciocompeticao);
		        	((TextView) convertView.findViewById(R.id.jogoNumero)).setText("");
		        } else {		          
			        // Game numbers 8 and 9 are labelled as the two semi-finals and 10 as the
			        // final; any other n shows as Jogo n.
			        int nJogo = array.getJSONObject(childPosition).getInt("numero");
			        
			        TextView jogo = (TextView) convertView.findViewById(R.id.jogoNumero);  
			        
	    	        if (nJogo==10)
	    	        	jogo.setText("Final");
	    	        else if (nJogo==8)
	    	        	jogo.setText("Semi-final 1");
	    	        else if (nJogo==9)
	    	        	jogo.setText("Semi-final 2");
	    	        else
	    	        	jogo.setText("Jogo "+nJogo);
			        String time1 = array.getJSONObject(childPosition).getString("time_1");
			        
			        // A team given as null, as the text null or as -1 is not yet known and shows
			        // as ---; any other value is used as an index into times.
			        if (time1==null||time1.equalsIgnoreCase("null")||time1.equalsIgnoreCase("-1"))
			        	time1="---"; 
			        else
			        	time1 = retornaTime(time1);
			        
			        String time2 = array.getJSONObject(childPosition).getString("time_2");
			        
			        if (time2==null||time2.equalsIgnoreCase("null")||time2.equalsIgnoreCase("-1"))
			        	time2="---";
			        else
			        	time2 = retornaTime(time2);
			        
			        // optInt returns -1 when a score or penalty field is absent or not a number,
			        // and -1 means the part is left out below.
			        int placar1 = array.getJSONObject(childPosition).optInt("placar_1", -1);
			        
			        int placar2 = array.getJSONObject(childPosition).optInt("placar_2", -1);
			        
			        int penalti1 = array.getJSONObject(childPosition).optInt("penalti_1", -1);
			        
			        int penalti2 = array.getJSONObject(childPosition).optInt("penalti_2", -1);
			        
			        // seta o conteudo do confronto de acordo com o resultado
			        String confrontoStr = time1;
			        // Builds team1 (pen1) score1 X score2 (pen2) team2, skipping parts that are
			        // -1. For example, scores 2 and 2 with penalties 4 and 3 give A (4) 2 X 2 (3)
			        // B, and with no results the line is A X B.
			        if (penalti1!=-1)
			        	confrontoStr += " ("+penalti1+")";
			        if (placar1!=-1)
			        	confrontoStr += " "+placar1;
			        confrontoStr += " X";
			        if (placar2!=-1)
			        	confrontoStr += " "+placar2;
			        if (penalti2!=-1)
			        	confrontoStr += " ("+penalti2+")";
			        confrontoStr += " "+time2;
			        confronto.setText(confrontoStr);
	        }
	} catch (Exception e) {
		e.printStackTrace();
	}
        return convertView;
    }
    
    /**
     * Parses the id and returns that entry of times, e.g. 3 gives times[3]; a non-numeric or
     * out-of-range id throws, and getChildView catches it.
     */
    public String retornaTime(String timeStr) {
    	int time = Integer.parseInt(timeStr);
    	
    	return times[time];
    	
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
    	
    	// Stays 0 when the key has no array or the position is out of range, so that group shows
    	// no rows.
    	int length = 0;
    	
    	try {
    	
	        JSONArray array = BaseActivity.objAgenda.getJSONArray(listDataHeader.get(groupPosition));
	        
	        length = array.length();
	        
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        return length;
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return "";
    }
 
    @Override
    public int getGroupCount() {
    	Log.d("ExpandableListAdapter", "group count: "+this.listDataHeader.size());
        return this.listDataHeader.size();
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
 
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView diaSemana = (TextView) convertView.findViewById(R.id.diaSemana);
        TextView diaMes = (TextView) convertView.findViewById(R.id.diaMes);
        DateFormat formatter ;
        // Headers are day keys in yyyy-MM-dd form; a key that fails to parse leaves the header
        // with its previous text.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
	        Date date = formatter.parse(listDataHeader.get(groupPosition));
	        
	        Calendar calendar = Calendar.getInstance();
			
			calendar.setTime(date);
			  
			// The day of month is padded to two digits, e.g. 5 shows as 05, and the second label
			// reads month(weekday).
			int diaDoMes = calendar.get(Calendar.DAY_OF_MONTH);
			
			// setar dia do mes
			diaMes.setText(String.format("%02d", diaDoMes));
			// setar string generico no conteiner
			diaSemana.setText(retornaMes(date)+"("+retornarDiaSemana(date)+")");
        } catch (Exception e) {
        	Log.d("ExpandableListAdapter", "nao pegou a data...");
        	e.printStackTrace();
        }
        return convertView;
    }
 
    @Override
    public boolean hasStableIds() {
        // Ids are list positions, which shift when the data changes, so they are not declared
        // stable.
        return false;
    }
 
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are display-only and take no clicks.
        return false;
    }
    
    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday name; Tuesday
     * and Saturday come from string resources and the other days are fixed text.
     */
    public String retornarDiaSemana(Date data) {    	
    	Calendar calendar = Calendar.getInstance();
      
		calendar.setTime(data);
      
		int diaSemana = calendar.get(Calendar.DAY_OF_WEEK);
		
		return pesquisarDiaSemana(diaSemana);
    }
    
    /**
     * Calendar.MONTH is zero-based, so January is 0, which is what pesquisarMes expects.
     */
    public String retornaMes(Date data) {    	
    	Calendar calendar = Calendar.getInstance();
      
		calendar.setTime(data);
      
		int mes = calendar.get(Calendar.MONTH);
		
		return pesquisarMes(mes);
    }
    
    /**
     * Returns null for any value without a case.
     */
    public String pesquisarMes(int mes) {
    	String mesStr = null;
		switch (mes) {
			case 0:
				{
					mesStr = "Janeiro";
					break;
				}
			case 1:
				{
					mesStr = "Fevereiro";
					break;
				}
			case 2:
				{
					mesStr = "Março";
					break;
				}
			case 3:
				{
					mesStr = "Abril";
					break;
				}
			case 4:
				{
					mesStr = "Maio";
					break;
				}
			case 5:
				{
					mesStr = "Junho";
					break;
				}
			case 6:
				{
					mesStr = "Julho";
					break;
				}
			case 7:
				{
					mesStr = "Agosto";
					break;
				}
			case 8:
				{
					mesStr = "Setembro";
					break;
				}
			case 9:
				{
					mesStr = "Outubro";
					break;
				}
			case 10:
				{
					mesStr = "Novembro";
					break;
				}	
			case 11:
				{
					mesStr = "Dezembro";
					break;
				}			
			case 12:
				{
					mesStr = "Dezembro";
					break;
				}	
		}
		
		return mesStr;
    }
    
    /**
     * Returns null for any value outside 1 to 7.
     */
    public String pesquisarDiaSemana(int _diaSemana) {
    	String diaSemana = null;
		
		switch (_diaSemana) {
			case 1:
				{
					diaSemana = "Domingo";
					break;
				}
			case 2:
				{
					diaSemana = "Segunda-Feira";
					break;
				}
			case 3:
				{
					diaSemana = this._context.getResources().getString(R.string.terca);
					break;
				}
			case 4:
				{
					diaSemana = "Quarta-Feira";
					break;
				}
			case 5:
				{
					diaSemana = "Quinta-Feira";
					break;
				}
			case 6:
				{
					diaSemana = "Sexta-Feira";
					break;
				}
			case 7:
				{
					diaSemana = this._context.getResources().getString(R.string.sabado);
					break;
				}
		}
		
		
		return diaSemana;
    	
    }
    
    /**
     * Unlisted ids, including 2, fall back to the baseball background, and paired ids such as 3
     * and 4 share one background.
     */
    public int getBgForModalidade(int modalidade) {
    	int retorno = R.drawable.bg_beisebol;
    	
    	switch (modalidade) {
        	case (1):
        		// imagem fundo — futebol de campo
        		retorno = R.drawable.bg_futebolcampo;
        	break;
        	case (3):
        		// imagemfundo — basquete 
        		retorno = R.drawable.bg_basquete;
        	break;
        	case (4):
        		// imagemfundo — basquete
        		retorno = R.drawable.bg_basquete;
        	break;
        	case (5):
        		// imagemfundo — beisebol
        		retorno = R.drawable.bg_beisebol;
        	break;
        	case (6):
        		// imagemfundo — judo
        		retorno = R.drawable.bg_judo;
        	break;
        	case (7):
        		// imagemfundo — tenis de campo 
        		retorno = R.drawable.bg_teniscampo;
        	break;
        	case (8):
        		// imagemfundo — tenis de campo
        		retorno = R.drawable.bg_teniscampo;
        	break;
        	case (9):
        		// imagemfundo — tenis de mesa 
        		retorno = R.drawable.bg_tenismesa;
        	break;
        	case (10):
        		// imagemfundo — tenis de mesa 
        		retorno = R.drawable.bg_tenismesa;
        	break;
        	case (11):
        		// imagemfundo — futsal 
        		retorno = R.drawable.bg_futsal;
        	break;
        	case (12):
        		// imagemfundo — futsal
        		retorno = R.drawable.bg_futsal;
        	break;
        	case (13):
        		// imagemfundo — handebol
        		retorno = R.drawable.bg_handebol;
        	break;
        	case (14):
        		// imagemfundo — handebol 
        		retorno = R.drawable.bg_handebol;
        	break;
        	case (15):
        		// imagemfundo — volei 
        		retorno = R.drawable.bg_volei;
        	break;
        	case (16):
        		// imagemfundo — volei 
        		retorno = R.drawable.bg_volei;
        	break;
        	case (17):
        		// imagemfundo — natacao 
        		retorno = R.drawable.bg_natacao;
        	break;
        	case (18):
        		// imagemfundo — natacao 
        		retorno = R.drawable.bg_natacao;
        	break;
        	case (19):
        		// imagemfundo — atletismo 
        		retorno = R.drawable.bg_atletismo;
        	break;
        	case (20):
        		// imagemfundo — atletismo 
        		retorno = R.drawable.bg_atletismo;
        	break;
        	case (21):
        		// imagemfundo — xadrez 
        		retorno = R.drawable.bg_xadrez;
        	break;
    	}
    	
    	
    	return retorno;
    }
    
    /**
     * Unlisted ids fall back to the field-football label; unlike the backgrounds, each id in a
     * pair such as 3 and 4 gets its own label.
     */
    public int getEtiquetaForModalidade(int modalidade) {
    	int retorno = R.drawable.etiq_futebolcampo;
    	
    	switch (modalidade) {
        	case (1):
        		// etiqueta — futebol de campo
        		retorno = R.drawable.etiq_futebolcampo;
        	break;
        	case (3):
        		// etiqueta — basquete 
        		retorno = R.drawable.etiq_basquetem;
        	break;
        	case (4):
        		// etiqueta — basquete
        		retorno = R.drawable.etiq_basquetef;
        	break;
        	case (5):
        		// etiqueta — beisebol
        		retorno = R.drawable.etiq_beisebol;
        	break;
        	case (6):
        		// etiqueta — judo
        		retorno = R.drawable.etiq_judo;
        	break;
        	case (7):
        		// etiqueta — tenis de campo 
        		retorno = R.drawable.etiq_teniscampom;
        	break;
        	case (8):
        		// etiqueta — tenis de campo
        		retorno = R.drawable.etiq_teniscampof;
        	break;
        	case (9):
        		// etiqueta — tenis de mesa 
        		retorno = R.drawable.etiq_tenismesam;
        	break;
        	case (10):
        		// etiqueta — tenis de mesa 
        		retorno = R.drawable.etiq_tenismesaf;
        	break;
        	case (11):
        		// etiqueta — futsal 
        		retorno = R.drawable.etiq_futsalm;
        	break;
        	case (12):
        		// etiqueta — futsal
        		retorno = R.drawable.etiq_futsalf;
        	break;
        	case (13):
        		// etiqueta — handebol
        		retorno = R.drawable.etiq_handebolm;
        	break;
        	case (14):
        		// etiqueta — handebol 
        		retorno = R.drawable.etiq_handebolf;
        	break;
        	case (15):
        		// etiqueta — volei 
        		retorno = R.drawable.etiq_voleim;
        	break;
        	case (16):
        		// etiqueta — volei 
        		retorno = R.drawable.etiq_voleif;
        	break;
        	case (17):
        		// etiqueta — natacao 
        		retorno = R.drawable.etiq_natacaom;
        	break;
        	case (18):
        		// etiqueta — natacao 
        		retorno = R.drawable.etiq_natacaof;
        	break;
        	case (19):
        		// etiqueta — atletismo 
        		retorno = R.drawable.etiq_atletismom;
        	break;
        	case (20):
        		// etiqueta — atletismo 
        		retorno = R.drawable.etiq_atletismof;
        	break;
        	case (21):
        		// etiqueta — xadrez 
        		retorno = R.drawable.etiq_xadrez;
        	break;
    	}
    	
    	
    	return retorno;
    }
}
