/*
 * Loads two JSON feeds, the game list and the date schedule, either over HTTP inside a RefreshTask
 * or from cached private files. It then turns the games into a ranking in which each institution
 * gets minimum and maximum possible points. All data lives in static fields shared by every
 * subclass: refresh or getFromFile fills arrayJogos, atualizaRankingAtual builds instituicoes from
 * it and ordenaInstituicoes sorts them, after which calculaRankingPosicao reads the sorted result.
 * Knockout games come in blocks of ten that are walked from the final backwards, so a team's
 * furthest round is recorded first. Every path through refresh ends by calling the subclass hook
 * afterRefresh.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {
	
	/**
	 * Phase of a knockout game, derived only from its index inside its ten-game block by
	 * faseJogoIndice.
	 */
	public enum faseJogo {
		tagPrimeiraFase,
		tagSegundaFase,
		tagSemi,
		tagFinal
	}
	/**
	 * Games per knockout block: three first-round games, four second-phase games, two semis and
	 * the final, in that index order.
	 */
	public static final int NUMEROJOGOSMATAMATA = 10;
	/**
	 * Points awarded for places six down to one; any place past six scores 0 in
	 * pontuacaoParaPosicao.
	 */
	public static final int SEXTOLUGAR = 1;
	public static final int QUINTOLUGAR = 2;
	public static final int QUARTOLUGAR = 3;
	public static final int TERCEIROLUGAR = 5;
	public static final int SEGUNDOLUGAR = 8;
	public static final int PRIMEIROLUGAR = 13;
	
	/**
	 * Shared by every activity instance: the last parsed games and schedule, and the ranking built
	 * from them. Once sorted, instituicoesOrdenadas is the same array object as instituicoes.
	 */
	static JSONArray arrayJogos;
	static JSONObject objAgenda;
	static Instituicao[] instituicoes;
	static Instituicao[] instituicoesOrdenadas;
	
	/**
	 * The running refresh, kept so a new refresh can cancel it first.
	 */
	RefreshTask task;
	
    /**
     * When online, fetches both feeds through a RefreshTask whose treatResponse parses them; when
     * offline, reloads the cached files and calls afterRefresh directly.
     */
    public void refresh() {    	
    	//cancelo task atual caso exista para evitar multiplas tasks
    	if(task != null){
    		task.cancel();
    	}
    	Log.d("BaseActivity", "cheguei no refresh, vou refreshar!");
    	if(isOnline()){
    		Log.d("BaseActivity", "ta online!");
    		task = new RefreshTask(this, R.string.error, R.string.query_failed) {
    	        // Fetches the games and then the schedule one after the other; both bodies are
    	        // returned, games first, only when both responses carry an entity. Any exception
    	        // or missing entity falls through to the cached files and afterRefresh, and null
    	        // is returned.
    	        @Override
    	        public String[] executeQuery() throws Exception {
    	        	try
    	        	{
    		        	String[] respStr = new String[2];
    		        	
    		        	//pego jogos
    		        	HttpClient httpclientGet = new TOHttpClient();
    		    		String getURL = "http://torneio-api.example/api/list_disputas";
    		    		HttpGet httpget = new HttpGet(getURL);
    		    		HttpResponse responseGet = httpclientGet.execute(httpget);
    					HttpEntity resEntityGet = responseGet.getEntity();
    					if(resEntityGet != null)
    					{
		    				//pego agenda
		    				HttpClient httpclientGet2 = new TOHttpClient();
		    				String getURL2 = "http://torneio-api.example/api/list_per_date";
		    				HttpGet httpget2 = new HttpGet(getURL2);
		    				HttpResponse responseGet2 = httpclientGet2.execute(httpget2);
		    				HttpEntity resEntityGet2 = responseGet2.getEntity();
		    				if(resEntityGet2 != null)
		    				{
		    					respStr[0] = EntityUtils.toString(resEntityGet);
		    					respStr[1] = EntityUtils.toString(resEntityGet2);
		    					return respStr;
		    				}
    					}
    	        	} catch(Exception e){
    	        		e.printStackTrace();
    	        	}
    	        	Log.d("BaseActivity", "Erro no refresh");
    	        	getFromFile();
    	        	afterRefresh();
    	        	return null;
    	        }
    	        
    	        // res[0] is the games array and res[1] the schedule object. Each body is parsed
    	        // before it is written, so a body that is not valid JSON throws before reaching
    	        // its file; a bad schedule still leaves the new games file written.
    	        @Override
    	        public void treatResponse(String[] res) throws Exception {
    	        	Log.d("BaseActivity", "disputas: " + res[0]);
    	       		Log.d("BaseActivity", "lista: " + res[1]);
	        		
	        		arrayJogos = new JSONArray(res[0]);
	        		writeToFile1(res[0]);
	        		objAgenda = new JSONObject(res[1]);
	        		writeToFile2(res[1]);
	        		// Team names come from the equipes string array; its entry 0 is skipped when
	        		// building institutions.
	        		String [] times = getResources().getStringArray(R.array.equipes);
	            	atualizaRankingAtual(times);
	            	afterRefresh();
    	        }
    		};
    		task.start();
    	}
    	else{
    		Log.d("BaseActivity", "to sem net, indo ler do arquivo");
			getFromFile();
			afterRefresh();
    	}
    	Log.d("BaseActivity", "terminou refresh!");
    }
    
    /**
     * Called at the end of every refresh path, including the failure fallback inside executeQuery.
     */
    public abstract void afterRefresh();
    
    /**
     * Returns name, max points, min points and average for the institution at a zero-based place
     * in the sorted ranking, all as strings. Before any ranking exists every field is the text
     * null; with fewer than ten institutions, or an empty first slot, every field is dummy.
     */
    public static String[] calculaRankingPosicao(int posicao)
    {
    	//retorno[0] = nome. retorno[1] = pontuacao max. retorno[2] = pontuacao min. retorno[3] = media.
    	String[] retorno = new String[4];
    	if(instituicoesOrdenadas == null)
    	{
    		Log.d("BaseActivity", "Ia da pau, retornando null");
    		retorno[0] = "null";
    		retorno[1] = "null";
    		retorno[2] = "null";
    		retorno[3] = "null";
    	}
    	else
    	{
	    	if(instituicoesOrdenadas.length >= 10 && instituicoesOrdenadas[0] != null)
	    	{
	    		Log.d("BaseActivity", "posicao:" + posicao + " instituicoesLenght: " + instituicoesOrdenadas.length);
	    		Log.d("BaseActivity", "nome: " + instituicoesOrdenadas[posicao].nome);
	    		retorno[0] = instituicoesOrdenadas[posicao].nome;
	    		retorno[1] = "" + instituicoesOrdenadas[posicao].max;
	    		retorno[2] = "" + instituicoesOrdenadas[posicao].min;
	    		retorno[3] = "" + instituicoesOrdenadas[posicao].calculaMedia();
	    	}
	    	else
	    	{
	    		Log.d("BaseActivity", "Ia da pau, retornando dummy");
	    		retorno[0] = "dummy";
	    		retorno[1] = "dummy";
	    		retorno[2] = "dummy";
	    		retorno[3] = "dummy";
	    	}
    	}
    	
    	return retorno;
    }
    
    /**
     * Rebuilds state from the cached files. A missing file reads as an empty string, which
     * JSONArray rejects, so the exception is logged and the previous static state stays as it was;
     * the ranking is only recomputed when both files parse.
     */
    public void getFromFile()
	{
		try{
			arrayJogos = new JSONArray(readFromFile1());
			Log.d("BaseActivity", "tinha no arquivo 1: " + readFromFile1());
			objAgenda = new JSONObject(readFromFile2());
			Log.d("BaseActivity", "tinha no arquivo 2: " + readFromFile2());
			String [] times = getResources().getStringArray(R.array.equipes);
			atualizaRankingAtual(times);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * MODE_PRIVATE replaces any earlier content, so the file holds only the latest games body
     * written.
     */
    private void writeToFile1(String data) {
	    try {
	        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("jogos.txt", Context.MODE_PRIVATE));
	        outputStreamWriter.write(data);
	        outputStreamWriter.close();
	        Log.d("BaseActivity", "Consegui escrever aquivo 1!");
	    }
	    catch (IOException e) {
	        Log.e("BaseActivity", "File write failed: " + e.toString());
	    } 
	}
    
    private void writeToFile2(String data) {
	    try {
	        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("agenda.txt", Context.MODE_PRIVATE));
	        outputStreamWriter.write(data);
	        outputStreamWriter.close();
	        Log.d("BaseActivity", "Consegui escrever aquivo 2!");
	    }
	    catch (IOException e) {
	        Log.e("BaseActivity", "File write failed: " + e.toString());
	    } 
	}
    
    /**
     * Returns the cached games text, or an empty string when the file is missing or unreadable.
     * Lines are joined without their line breaks, which JSON parsing does not need.
     */
    private String readFromFile1() {
        String ret = "";
        try {
            InputStream inputStream = openFileInput("jogos.txt");
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("BaseActivity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("BaseActivity", "Can not read file: " + e.toString());
        }
        return ret;
    }
    
    /**
     * Same as readFromFile1, for the schedule file.
     */
    private String readFromFile2() {
        String ret = "";
        try {
            InputStream inputStream = openFileInput("agenda.txt");
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("BaseActivity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("BaseActivity", "Can not read file: " + e.toString());
        }
        return ret;
    }
    
    /**
     * Rebuilds instituicoes from scratch, adds min and max points to each from every game in
     * arrayJogos, then sorts. times[0] is not a team: team id k maps to times[k] and to index k-1.
     * Any exception, including a missing key, stops the pass and skips the sort, so
     * instituicoesOrdenadas keeps the previous array while instituicoes is already replaced.
     */
    public static void atualizaRankingAtual(String [] times){
    	int i;
    	instituicoes = new Instituicao [times.length - 1];
        
        for(i=1; i<times.length; i++){
        	instituicoes[i-1] = new Instituicao(i, times[i], 0, 0);
        }
        
        try{
	        // Requires arrayJogos to be set; if it is null the loop throws and is caught below.
	        for(i=0; i<arrayJogos.length(); i++){
	        	JSONObject jogo = arrayJogos.getJSONObject(i);
	        	// A knockout flag marks the first of ten consecutive entries forming one bracket;
	        	// i jumps to the last of them so the outer loop resumes after the block. Example:
	        	// a flag at i=20 moves i to 29, and the inner loop walks 29 down to 20.
	        	if(jogo.getInt("mata_mata") == 1){
	        		i += NUMEROJOGOSMATAMATA - 1;
	        		// Place reached by each team index in this bracket; 0 means not yet placed.
	        		// Sized for eleven teams, as are posicaoMax and atualizou below.
	        		int posicaoTime[] = new int[11];
	        		posicaoTime[0] = 0; //com isso eu garanto que se o time1 ja foi filtrado ele pula pra baixo
	        		posicaoTime[1] = 0;
	        		posicaoTime[2] = 0;
	        		posicaoTime[3] = 0;
	        		posicaoTime[4] = 0;
	        		posicaoTime[5] = 0;
	        		posicaoTime[6] = 0;
	        		posicaoTime[7] = 0;
	        		posicaoTime[8] = 0;
	        		posicaoTime[9] = 0;
	        		posicaoTime[10] = 0;
	        		
	        		int posicaoMax[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	        		
	        		// Becomes true once a played final is seen; since the final is visited first,
	        		// it then holds for every earlier game in the block.
	        		Boolean competicaoFinalizou = false;
	        		// Walking backwards handles the final, then the semis, then earlier rounds, so
	        		// each team is placed by the furthest round it played in and earlier games
	        		// cannot overwrite that.
	        		for(int j = i; j >= i - (NUMEROJOGOSMATAMATA - 1); j--){
	        			jogo = arrayJogos.getJSONObject(j);
	        			// JSON null comes back as the text null, so games without both teams are
	        			// skipped.
	        			if(jogo.getString("time_1") == null
	        					|| jogo.getString("time_2") == null
	        					|| jogo.getString("time_1").equalsIgnoreCase("null")
	        					|| jogo.getString("time_2").equalsIgnoreCase("null")){
	        				continue;
	        			}
	        			int time1 = jogo.getInt("time_1");
	        			int time2 = jogo.getInt("time_2");
	        			// A missing score defaults to -1 and marks the game as not yet played.
	        			int placar1 = jogo.optInt("placar_1", -1);
	        			int placar2 = jogo.optInt("placar_2", -1);
	        			
	        			if(placar1 == -1 || placar2 == -1){
	        				continue;
	        			}
	        			
	        			// faseJogoIndice uses j modulo ten, so blocks are expected to start at
	        			// indices that are multiples of ten.
	        			faseJogo fase = faseJogoIndice(j);
	        			if(fase == faseJogo.tagFinal){
	        				competicaoFinalizou = true;
	        			}
	        			
	        			//ids dos times comecam em 1, indices em 0
	        			time1--;
	        			time2--;
	        			
	        			int indiceGanhou;
	        			if(placar1 > placar2){
	        				indiceGanhou = time1;
	        			}
	        			else if(placar1 < placar2){
	        				indiceGanhou = time2;
	        			}
	        			else
	        			{
	        				// A draw is decided on penalties; equal or missing penalties give the
	        				// game to time_2.
	        				int penalti1 = jogo.optInt("penalti_1", -1);
	        				int penalti2 = jogo.optInt("penalti_2", -1);
	        				if(penalti1 > penalti2){
		        				indiceGanhou = time1;
		        			}
	        				else{
	        					indiceGanhou = time2;
	        				}
	        			}
	        			
	        			int indicePerdeu;
	        			if(indiceGanhou == time1){
	        				indicePerdeu = time2;
	        			}
	        			else{
	        				indicePerdeu = time1;
	        			}
	        			
	        			// Only teams not yet placed by a later round get a place and points from
	        			// this game.
	        			Boolean atualizaGanhou = posicaoTime[indiceGanhou] == 0;
	        			Boolean atualizaPerdeu = posicaoTime[indicePerdeu] == 0;
	        			
	        			//Sets current position of winner and loser teams
	        			if(fase == faseJogo.tagFinal)
	        			{
	        				if(atualizaGanhou){
	        					posicaoTime[indiceGanhou] = 1;
	        				}
	        				if(atualizaPerdeu){
	        					posicaoTime[indicePerdeu] = posicaoPerdeuPraPosicao(posicaoTime[indiceGanhou], fase);
	        				}
	        			}
	        			else if(fase == faseJogo.tagSemi)
	        			{
	        				if(atualizaGanhou){
	        					posicaoTime[indiceGanhou] = 2;
	        				}
	        				if(atualizaPerdeu){
	        					posicaoTime[indicePerdeu] = posicaoPerdeuPraPosicao(posicaoTime[indiceGanhou], fase);
	        				}
	        			}
	        			else if(fase == faseJogo.tagSegundaFase)
	        			{
	        				if(atualizaGanhou){
	        					posicaoTime[indiceGanhou] = 4;
	        				}
	        				if(atualizaPerdeu){
	        					posicaoTime[indicePerdeu] = posicaoPerdeuPraPosicao(posicaoTime[indiceGanhou], fase);
	        				}
	        			}
	        			else if(fase == faseJogo.tagPrimeiraFase)
	        			{
	        				if(atualizaGanhou){
	        					posicaoTime[indiceGanhou] = 8;
	        				}
	        				if(atualizaPerdeu){
	        					posicaoTime[indicePerdeu] = posicaoPerdeuPraPosicao(posicaoTime[indiceGanhou], fase);
	        				}
	        			}
	        			
	        			atualizaMinMax(indiceGanhou, posicaoTime[indiceGanhou], atualizaGanhou,
	        					indicePerdeu, posicaoTime[indicePerdeu], atualizaPerdeu,
	        					competicaoFinalizou, fase, posicaoMax);
	        		}
	        		
	        		// Teams with no played game in this block can still win it, so they get
	        		// first-place points as their maximum.
	        		for(int j=0; j<posicaoTime.length; j++){
	        			if(posicaoTime[j] == 0){
	        				instituicoes[j].addMax(PRIMEIROLUGAR);
	        			}
	        		}	        		
	        	}
	        	else{
	        		// Non-knockout entry: keys time_1, time_2 and so on give the team id that
	        		// finished in each place.
	        		jogo = arrayJogos.getJSONObject(i);
	        		//calculo min e max para jogos proximos tambem
	        		Boolean[] atualizou = {false, false, false, false, false, false, false, false, false, false, false};
	        		// Best place still open is the first empty slot. Example: with time_1 to
	        		// time_3 filled and time_4 null it becomes 4, so unlisted teams may still
	        		// reach 3 points; with every slot filled it stays 11 and adds 0.
	        		int maiorPosicaoPossivel = 11;
	        		for(int j=0; j<instituicoes.length; j++){
	        			String query = "time_"+(j+1);
	    				if(jogo.getString(query) != null
	    						&& !jogo.getString(query).equalsIgnoreCase("null")){
	    					// A listed team's place is settled, so the same points go to both its
	    					// min and max.
	    					atualizaMinMaxCompeticao(jogo.getInt(query)-1, j+1);
	    					atualizou[jogo.getInt(query)-1] = true;
	    				}
	    				else if(j + 1 < maiorPosicaoPossivel){
	    					maiorPosicaoPossivel = j+1;
	    				}
	        		}
	        		
	        		for(int j=0; j<atualizou.length; j++){
	        			if(!atualizou[j]){
	        				instituicoes[j].addMax(pontuacaoParaPosicao(maiorPosicaoPossivel));
	        			}
	        		}
	        	}
	        }
	
	    	Log.d("BaseActivity", "indo ordenar instituicoes...");
	    	ordenaInstituicoes();
        }
        catch(Exception e){
        	e.printStackTrace();
        }
    }
    
	/**
	 * Counts a connecting network as online too, so refresh may still fall back to the files if
	 * the requests then fail.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Exchange sort, descending by average, then by max, then ascending by name. The array is
	 * shared with instituicoes, so instituicoes is reordered too. Example: equal averages with max
	 * 8 and 13 put the 13 first.
	 */
	public static void ordenaInstituicoes(){
    	instituicoesOrdenadas = instituicoes;
    	for(int i=0; i<instituicoesOrdenadas.length - 1; i++){
    	    for(int j=i+1; j<instituicoesOrdenadas.length; j++){
    	    	if(instituicoesOrdenadas[i].calculaMedia() < instituicoesOrdenadas[j].calculaMedia())
    	    	{
    	    		Instituicao aux = instituicoesOrdenadas[i];
    	    		instituicoesOrdenadas[i] = instituicoesOrdenadas[j];
    	    		instituicoesOrdenadas[j] = aux;
    	    	}
    	    	else if(instituicoesOrdenadas[i].calculaMedia() == instituicoesOrdenadas[j].calculaMedia())
    	    	{
    	    		if(instituicoesOrdenadas[i].max < instituicoesOrdenadas[j].max)
    	    		{
    	    			Instituicao aux = instituicoesOrdenadas[i];
    		    		instituicoesOrdenadas[i] = instituicoesOrdenadas[j];
    		    		instituicoesOrdenadas[j] = aux;
    	    		}
    	    		else if(instituicoesOrdenadas[i].max == instituicoesOrdenadas[j].max)
    	    		{
    	    			if(instituicoesOrdenadas[i].nome.compareTo(instituicoesOrdenadas[j].nome) > 0){
    	    				Instituicao aux = instituicoesOrdenadas[i];
    	    				instituicoesOrdenadas[i] = instituicoesOrdenadas[j];
    	    				instituicoesOrdenadas[j] = aux;
    	    			}
    	    		}
    	    	}
    	    }
    	}
    	
    	for(int i=0; i<instituicoesOrdenadas.length; i++){
			Log.d("BaseActivity", "instituicao: " + instituicoesOrdenadas[i].nome + " " + instituicoesOrdenadas[i].max + " " + instituicoesOrdenadas[i].min + " " + instituicoesOrdenadas[i].calculaMedia());
		}
	}
    
    /**
     * Adds the points for one settled place as both minimum and maximum of the team at index
     * indice.
     */
    public static void atualizaMinMaxCompeticao(int indice, int posicao)
    {
    	instituicoes[indice].addMin(pontuacaoParaPosicao(posicao));
		instituicoes[indice].addMax(pontuacaoParaPosicao(posicao));
    }
    
    /**
     * Maps places 1 to 6 to 13, 8, 5, 3, 2 and 1 points; any other place, including 0 and 11,
     * yields 0.
     */
    public static int pontuacaoParaPosicao(int posicao)
    {
    	int pontuacao = 0;
 
    	if(posicao == 1)
    	{
    		pontuacao = PRIMEIROLUGAR;
    	}
    	else if(posicao == 2)
    	{
    		pontuacao = SEGUNDOLUGAR;
    	}
    	else if(posicao == 3)
    	{
    		pontuacao = TERCEIROLUGAR;
    	}
    	else if(posicao == 4)
    	{
    		pontuacao = QUARTOLUGAR;
    	}
    	else if(posicao == 5)
    	{
    		pontuacao = QUINTOLUGAR;
    	}
    	else if(posicao == 6)
    	{
    		pontuacao = SEXTOLUGAR;
    	}
    	
    	return pontuacao;
    }
    
    /**
     * Adds min and max points for both teams of one knockout game and records each team's best
     * reachable place in posicaoMax; a team whose flag is false is left alone. Example: with no
     * final played, a second-phase loser whose winner holds place 4 gets max
     * posicaoPerdeuPraPosicao(1, tagSegundaFase)=5, i.e. 2 points, and min for place 11, i.e. 0.
     */
    public static void atualizaMinMax(int indiceGanhou, int posicaoGanhou, Boolean atualizaGanhou,
    		int indicePerdeu, int posicaoPerdeu, Boolean atualizaPerdeu, Boolean acabou, faseJogo fase, int[] posicaoMax){
    	//Se acabou, o maximo eh a propria posicao de cada time.
    	//Se nao acabou, o ganhador ainda pode ser primeiro e o perdedor fica com a melhor posicao
    	//que a fase permite (posicaoPerdeuPraPosicao depende da fase).

    	if(acabou){
    		if(atualizaGanhou){
    			posicaoMax[indiceGanhou] = posicaoGanhou;
    			instituicoes[indiceGanhou].addMax(pontuacaoParaPosicao(posicaoMax[indiceGanhou]));
    			instituicoes[indiceGanhou].addMin(pontuacaoParaPosicao(posicaoGanhou));
    		}
    		if(atualizaPerdeu){
    			posicaoMax[indicePerdeu] = posicaoPerdeu;
    			instituicoes[indicePerdeu].addMax(pontuacaoParaPosicao(posicaoMax[indicePerdeu]));
    			instituicoes[indicePerdeu].addMin(pontuacaoParaPosicao(posicaoPerdeu));
    		}
    	}
    	else{
    		if(atualizaGanhou){
    			posicaoMax[indiceGanhou] = 1;
    			instituicoes[indiceGanhou].addMax(pontuacaoParaPosicao(posicaoMax[indiceGanhou]));
    			instituicoes[indiceGanhou].addMin(pontuacaoParaPosicao(posicaoGanhou));
    		}
    		if(atualizaPerdeu){
    			// Uses the winner's recorded best place in posicaoMax, not its current place, so
    			// the loser's maximum assumes that winner still reaches it.
    			int posicaoMaxPerdeu = posicaoPerdeuPraPosicao(posicaoMax[indiceGanhou], fase);
    			posicaoMax[indicePerdeu] = posicaoMaxPerdeu;
    			if(indicePerdeu == 4)
    			{
    				Log.d("BaseActivity", "ganhou valor: " + posicaoPerdeu + " " + fase + " " + posicaoMax[indicePerdeu] + " " + pontuacaoParaPosicao(posicaoMax[indicePerdeu]) + " " + posicaoMax[indiceGanhou]);
    			}
    			instituicoes[indicePerdeu].addMax(pontuacaoParaPosicao(posicaoMax[indicePerdeu]));
    			instituicoes[indicePerdeu].addMin(pontuacaoParaPosicao(posicaoPerdeu));
    		}
    	}
    }
    
    /**
     * Gives a loser's place from the round and the winner's place. Losers of first-round games
     * always get 11, as does any pair not listed, which scores 0. Example: tagSemi with posicao 2
     * gives 4.
     */
    public static int posicaoPerdeuPraPosicao(int posicao, faseJogo fase){
    	int posicaoFinal = 11;
    	if(fase != faseJogo.tagPrimeiraFase){
	    	switch(posicao){
	    	case 1:
	    		if(fase == faseJogo.tagFinal){
	    			posicaoFinal = 2;
	    		}
	    		else if(fase == faseJogo.tagSemi){
	    			posicaoFinal = 3;
	    		}
	    		else if(fase == faseJogo.tagSegundaFase){
	    			posicaoFinal = 5;
	    		}
	    		break;
	    	case 2:
	    		if(fase == faseJogo.tagSemi){
	    			posicaoFinal = 4;
	    		}
	    		else if(fase == faseJogo.tagSegundaFase){
	    			posicaoFinal = 6;
	    		}
	    		break;
	    	}
    	}
    	
    	return posicaoFinal;
    }
    
    /**
     * Example: index 19 gives 19 % 10 + 1 = 10, the final; 17 gives 8, a semi; 12 gives 3, the
     * first round.
     */
    public static faseJogo faseJogoIndice(int indice){
    	indice = indice % NUMEROJOGOSMATAMATA;
    	indice++;
    	if(indice == NUMEROJOGOSMATAMATA){
    		return faseJogo.tagFinal;
    	}
    	else if(indice == NUMEROJOGOSMATAMATA - 1 || indice == NUMEROJOGOSMATAMATA - 2){
    		return faseJogo.tagSemi;
    	}
    	else if(indice == NUMEROJOGOSMATAMATA - 3 || indice == NUMEROJOGOSMATAMATA - 4 || indice == NUMEROJOGOSMATAMATA - 5 || indice == NUMEROJOGOSMATAMATA - 6){
    		return faseJogo.tagSegundaFase;
    	}
    	return faseJogo.tagPrimeiraFase;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
    	// Any menu item restarts the activity, whatever its id.
    	restartActivity();
    	return true;
    }
    
    /**
     * Relaunches with the same intent after finishing this instance, so the screen is rebuilt from
     * onCreate.
     */
    private void restartActivity() {
	    Intent intent = getIntent();
	    finish();
	    startActivity(intent);
	}
}
