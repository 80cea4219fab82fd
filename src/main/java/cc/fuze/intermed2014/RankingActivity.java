/*
 * Shows the final placing of teams for one sport, chosen by the static index that the tab list
 * sets before launching this screen. On create it picks a header image for the six ranked sports.
 * It then scans the inherited arrayJogos for the entry whose modalidade_id equals IDS[index]. Its
 * time_1 to time_11 fields become team names from the equipes array, and that list goes to
 * TabelasAdapter with the ranking cell layout.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class RankingActivity extends BaseActivity{

	
	/**
	 * List position of the chosen sport, written by Tabelas just before startActivity, so it must
	 * be set before onCreate reads it; being static, it keeps the last value set.
	 */
	public static int index;
	
	/**
	 * Maps a list position to the server's modalidade_id, e.g. index 10 gives IDS[10] = 6 and
	 * index 19 gives 21; it needs an entry for every position the caller can pass.
	 */
	private final int[] IDS=new int[]{20,19,4,3,5,1,12,11,14,13,6,18,17,8,7,10,9,16,15,21};
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.ranking);
		 
		 String[] times = getResources().getStringArray(R.array.equipes);
		 
		 ImageView image = (ImageView) findViewById(R.id.imgRanking);
		 
		 // Only these six sports get a header image here; any other index keeps whatever the
		 // layout shows.
		 if(index==0){
			 image.setImageResource(R.drawable.top_atletismof);
		 }else if(index==1){
			 image.setImageResource(R.drawable.top_atletismom);
		 }
		 else if(index==10){
			 image.setImageResource(R.drawable.top_judo);
		 }
		 else if(index==11){
			 image.setImageResource(R.drawable.top_natacaof);
		 }
		 else if(index==12){
			 image.setImageResource(R.drawable.top_natacaom);
		 }
		 else if(index==19){
			 image.setImageResource(R.drawable.top_xadrez);
		 }
		 
		 // Starts empty so that, when no entry matches, the first getString below throws, the
		 // catch logs it and the list stays empty.
		 JSONObject objRanking=new JSONObject();
		 for (int i = 0 ; i < arrayJogos.length(); i++) {
	    	    
	    	     try {
	    	        JSONObject obj= arrayJogos.getJSONObject(i);
	    	        // There is no break, so if several entries share the id the last one wins; an
	    	        // entry that fails to read is logged and skipped.
	    	        if(obj.getInt("modalidade_id")==IDS[index])
	    	        {
	    	        	objRanking=obj;
	    	        }
	    	    } catch (Exception ex) {
	    	        ex.printStackTrace();
	    	        
	    	    }
	    	    
		 }
		 ListView listView = (ListView) findViewById(R.id.listViewRanking);
		 ArrayList<String> list = new ArrayList<String>();
		 
		 try {
			 
			 // Each place holds a team index into equipes, so "3" shows times[3], while the text
			 // "null" or -1 means unfilled and shows "---". A throw on any place ends the block,
			 // so only the places added before it are shown.
			 if(objRanking.getString("time_1").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_1") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_1") )]);
			 
			 if(objRanking.getString("time_2").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_2") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_2") )]);
			 
			 if(objRanking.getString("time_3").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_3") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_3") )]);
			 
			 
			 if(objRanking.getString("time_4").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_4") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_4") )]);
			 
			 
			 if(objRanking.getString("time_5").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_5") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_5") )]);
			 
			 
			 if(objRanking.getString("time_6").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_6") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_6") )]);
			 
			 
			 if(objRanking.getString("time_7").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_7") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_7") )]);
			 
			 
			 if(objRanking.getString("time_8").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_8") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_8") )]);
			 
			 
			 if(objRanking.getString("time_9").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_9") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_9") )]);
			  
			 
			 if(objRanking.getString("time_10").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_10") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_10") )]);
			 
			 
			 if(objRanking.getString("time_11").equalsIgnoreCase("null") || Integer.parseInt( objRanking.getString("time_11") )==-1)
			 {
				 list.add("---");
			 }
			 else list.add(times[Integer.parseInt( objRanking.getString("time_11") )]);
			 
			 
		 } catch (Exception ex) {
		        ex.printStackTrace();
		 }
		 
		 // The sport index is passed on so the adapter can pick the first-place medal image.
		 TabelasAdapter adapter = new TabelasAdapter(getBaseContext(),list,R.layout.celula_ranking,index);
		 
		 listView.setAdapter(adapter);
		 
	 }
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 	// Inflate the menu; this adds items to the action bar if it is present.
	 	getMenuInflater().inflate(R.menu.default_menu, menu);
	 	return true;
	 }
	 
	 /**
	  * Does nothing, so the list built in onCreate stays as it is after a refresh.
	  */
	 @Override
	 public void afterRefresh() {
		}
	
}
