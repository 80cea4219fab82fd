/*
 * Builds a standings list as a fragment. It takes the equipes string array, drops its first entry,
 * and shows the remaining names in a ListView through TabelasAdapter using the
 * celula_classificacao row layout.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class Classificacao extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.classificacao, container,
				false);
		ListView listView = (ListView) rootView.findViewById(R.id.listViewClassificacao);
		
        String equipes[] = getActivity().getResources().getStringArray(R.array.equipes);
        ArrayList<String> arrayEquipes = new ArrayList<String>( Arrays.asList(equipes) );
        // Drops position 0. A list row at position p therefore shows equipes[p + 1], one off from
        // the team numbers ChavesActivity uses to index the same array.
        arrayEquipes.remove(0);
        Log.d("Classificacao", arrayEquipes.toString());
        TabelasAdapter adapter = new TabelasAdapter(getActivity()
				.getBaseContext(), arrayEquipes,
				 R.layout.celula_classificacao, 0);
        listView.setAdapter(adapter);
		return rootView;
	}
}
