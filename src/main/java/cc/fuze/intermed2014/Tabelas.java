/*
 * Tab fragment listing the sports from the modalidades array. Tapping a row opens RankingActivity
 * for six positions or ChavesActivity for the rest, passing the row position through that
 * activity's static index field.
 */
package cc.fuze.intermed2014;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class Tabelas extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.tabelas, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.listViewTabelas);
		
		String[] modalidades = getActivity().getResources().getStringArray(R.array.modalidades);
		ArrayList<String> list =  new ArrayList<String>(Arrays.asList(modalidades));
		
		TabelasAdapter adapter = new TabelasAdapter(getActivity().getBaseContext(),list,R.layout.celula_tabelas,0);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// These are the same six positions for which RankingActivity and TabelasAdapter
				// have header and medal images.
				if(position==0|| position==1 || position==10 || position==11 || position==12 || position==19){
					 Intent intent = new Intent(getActivity(), RankingActivity.class);
					 // Set before startActivity because the new activity reads it in its onCreate.
					 RankingActivity.index=position;
					 Tabelas.this.startActivity(intent);
				}else{
				
					Intent intent = new Intent(getActivity(), ChavesActivity.class);
					ChavesActivity.index=position;
					Tabelas.this.startActivity(intent);
				}
			}
			
		});
		
		return rootView;
	
	}

}
