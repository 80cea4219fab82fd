/*
 * Shows one sport's bracket. The static index picks a sport id from IDS, and that id sets the
 * screen title. The inherited arrayJogos is then filtered down to games carrying that id. Each
 * matching game writes its team names, scores and penalties into the TextViews chosen by its
 * "numero" field. Callers must set index before the activity is created, since onCreate reads it
 * once and nothing here redraws later.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChavesActivity extends BaseActivity{

	/**
	 * Static, so it is shared by every instance and set from outside before launch. It must stay
	 * within 0..19 (the length of IDS), or onCreate throws before anything is drawn.
	 */
	public static int index = 0;
	/**
	 * Maps index to a sport id. The same id indexes modalidades_por_id for the title and is
	 * matched against each game's "modalidade_id". For example, index 2 gives id 4.
	 */
	private final int[] IDS = {20, 19, 4, 3, 5, 1, 12, 11, 14, 13, 6, 18, 17, 8, 7, 10, 9, 16, 15, 21};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaves);

		// Indexed directly by the numeric team value of a game, so every team number in the data
		// must be a valid position in this array.
		String equipes[] = getResources().getStringArray(R.array.equipes);
		String modalidades_por_id[] = getResources()
				.getStringArray(R.array.modalidades_por_id);
		setTitle(modalidades_por_id[IDS[index]]);

		JSONArray jogosModalidade = new JSONArray();

		// A game object lacking "modalidade_id" throws inside the try. It is printed and skipped,
		// and the filtering carries on with the next entry.
		for (int i = 0; i < arrayJogos.length(); i++) {
			try {
				JSONObject obj = arrayJogos.getJSONObject(i);
				if (obj.getInt("modalidade_id") == IDS[index]) {
					jogosModalidade.put(obj);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		Log.e("ChavesActivity", "jogosModalidade: " + jogosModalidade.toString());

		for (int i = 0; i < jogosModalidade.length(); i++) {
			try {
				// "numero" decides which row of views the game fills. If it is missing, the
				// exception aborts this whole game through the catch below.
				int num_jogo = jogosModalidade.getJSONObject(i).getInt("numero");

				String time_1 = jogosModalidade.getJSONObject(i).getString("time_1");
				String time_2 = jogosModalidade.getJSONObject(i).getString("time_2");
				String time1 = "";
				String time2 = "";
				// Team values are compared as text because a JSON null reads back as the string
				// "null". Both "null" and "-1" leave the name empty. A team number past the end of
				// equipes throws, and the game is skipped.
				if (!time_1.equalsIgnoreCase("null") && !time_1.equalsIgnoreCase("-1")) {
					time1 = equipes[jogosModalidade.getJSONObject(i).getInt(
							"time_1")];
				}
				if (!time_2.equalsIgnoreCase("null") && !time_2.equalsIgnoreCase("-1")) {
					time2 = equipes[jogosModalidade.getJSONObject(i).getInt(
							"time_2")];
				}

				String pontos1 = jogosModalidade.getJSONObject(i).getString(
						"placar_1");
				String pontos2 = jogosModalidade.getJSONObject(i).getString(
						"placar_2");
				// Single-character scores get a leading space so "3" becomes " 3" and lines up
				// with two-digit scores. This runs before the "-1"/"null" checks, which is
				// harmless: both of those are longer than one character, so padding never touches
				// them.
				if (pontos1.length() == 1) {
					pontos1 = " " + pontos1;
				}
				if (pontos2.length() == 1) {
					pontos2 = " " + pontos2;
				}

				String penaltis1 = jogosModalidade.getJSONObject(i).getString(
						"penalti_1");
				String penaltis2 = jogosModalidade.getJSONObject(i).getString(
						"penalti_2");
				// A score of "-1" or "null" becomes empty, so the cell shows only the name plus a
				// trailing space, e.g. "X ".
				if (pontos1.equalsIgnoreCase("-1") || pontos1.equalsIgnoreCase("null") || pontos1 == null) {
					pontos1 = "";
				}
				if (pontos2.equalsIgnoreCase("-1") || pontos2.equalsIgnoreCase("null") || pontos2 == null) {
					pontos2 = "";
				}
				if (penaltis1.equalsIgnoreCase("-1") || penaltis1.equalsIgnoreCase("null") || penaltis1 == null){
					penaltis1 = "";
				}
				if (penaltis2.equalsIgnoreCase("-1") || penaltis2.equalsIgnoreCase("null") || penaltis2 == null){
					penaltis2 = "";
				}

				// Numbers 1 to 10 each own a pair of team views and a pair of penalty views. Any
				// other number falls to default and overwrites game 1's views.
				switch (num_jogo) {
				case 1:
					TextView j1t1 = (TextView) findViewById(R.id.j1t1);
					TextView j1t2 = (TextView) findViewById(R.id.j1t2);
					
					j1t1.setText(time1 + " " + pontos1);
					j1t2.setText(time2 + " " + pontos2);
					// Penalties are written only when both sides have one, e.g. "(4)" and "(3)".
					// Otherwise the penalty views keep whatever the layout gave them.
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j1p1 = (TextView) findViewById(R.id.j1p1);
						TextView j1p2 = (TextView) findViewById(R.id.j1p2);
						j1p1.setText("(" + penaltis1 + ")");
						j1p2.setText("(" + penaltis2 + ")");
					}
					
					break;
				case 2:
					TextView j2t1 = (TextView) findViewById(R.id.j2t1);
					TextView j2t2 = (TextView) findViewById(R.id.j2t2);
					j2t1.setText(time1 + " " + pontos1);
					j2t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j2p1 = (TextView) findViewById(R.id.j2p1);
						TextView j2p2 = (TextView) findViewById(R.id.j2p2);
						j2p1.setText("(" + penaltis1 + ")");
						j2p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 3:
					TextView j3t1 = (TextView) findViewById(R.id.j3t1);
					TextView j3t2 = (TextView) findViewById(R.id.j3t2);
					j3t1.setText(time1 + " " + pontos1);
					j3t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j3p1 = (TextView) findViewById(R.id.j3p1);
						TextView j3p2 = (TextView) findViewById(R.id.j3p2);
						j3p1.setText("(" + penaltis1 + ")");
						j3p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 4:
					TextView j4t1 = (TextView) findViewById(R.id.j4t1);
					TextView j4t2 = (TextView) findViewById(R.id.j4t2);
					j4t1.setText(time1 + " " + pontos1);
					j4t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j4p1 = (TextView) findViewById(R.id.j4p1);
						TextView j4p2 = (TextView) findViewById(R.id.j4p2);
						j4p1.setText("(" + penaltis1 + ")");
						j4p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 5:
					TextView j5t1 = (TextView) findViewById(R.id.j5t1);
					TextView j5t2 = (TextView) findViewById(R.id.j5t2);
					j5t1.setText(time1 + " " + pontos1);
					j5t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j5p1 = (TextView) findViewById(R.id.j5p1);
						TextView j5p2 = (TextView) findViewById(R.id.j5p2);
						j5p1.setText("(" + penaltis1 + ")");
						j5p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 6:
					TextView j6t1 = (TextView) findViewById(R.id.j6t1);
					TextView j6t2 = (TextView) findViewById(R.id.j6t2);
					j6t1.setText(time1 + " " + pontos1);
					j6t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j6p1 = (TextView) findViewById(R.id.j6p1);
						TextView j6p2 = (TextView) findViewById(R.id.j6p2);
						j6p1.setText("(" + penaltis1 + ")");
						j6p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 7:
					TextView j7t1 = (TextView) findViewById(R.id.j7t1);
					TextView j7t2 = (TextView) findViewById(R.id.j7t2);
					j7t1.setText(time1 + " " + pontos1);
					j7t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j7p1 = (TextView) findViewById(R.id.j7p1);
						TextView j7p2 = (TextView) findViewById(R.id.j7p2);
						j7p1.setText("(" + penaltis1 + ")");
						j7p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 8:
					TextView j8t1 = (TextView) findViewById(R.id.j8t1);
					TextView j8t2 = (TextView) findViewById(R.id.j8t2);
					j8t1.setText(time1 + " " + pontos1);
					j8t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j8p1 = (TextView) findViewById(R.id.j8p1);
						TextView j8p2 = (TextView) findViewById(R.id.j8p2);
						j8p1.setText("(" + penaltis1 + ")");
						j8p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 9:
					TextView j9t1 = (TextView) findViewById(R.id.j9t1);
					TextView j9t2 = (TextView) findViewById(R.id.j9t2);
					j9t1.setText(time1 + " " + pontos1);
					j9t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j9p1 = (TextView) findViewById(R.id.j9p1);
						TextView j9p2 = (TextView) findViewById(R.id.j9p2);
						j9p1.setText("(" + penaltis1 + ")");
						j9p2.setText("(" + penaltis2 + ")");
					}
					break;
				case 10:
					TextView j10t1 = (TextView) findViewById(R.id.j10t1);
					TextView j10t2 = (TextView) findViewById(R.id.j10t2);
					j10t1.setText(time1 + " " + pontos1);
					j10t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j10p1 = (TextView) findViewById(R.id.j10p1);
						TextView j10p2 = (TextView) findViewById(R.id.j10p2);
						j10p1.setText("(" + penaltis1 + ")");
						j10p2.setText("(" + penaltis2 + ")");
					}
					break;
				default:
					// Reuses the j1t1/j1t2 variables declared in case 1. That is legal because the
					// whole switch body is one scope.
					j1t1 = (TextView) findViewById(R.id.j1t1);
					j1t2 = (TextView) findViewById(R.id.j1t2);
					j1t1.setText(time1 + " " + pontos1);
					j1t2.setText(time2 + " " + pontos2);
					if (penaltis1.length() > 0 && penaltis2.length() > 0){
						TextView j1p1 = (TextView) findViewById(R.id.j1p1);
						TextView j1p2 = (TextView) findViewById(R.id.j1p2);
						j1p1.setText("(" + penaltis1 + ")");
						j1p2.setText("(" + penaltis2 + ")");
					}
					break;
				}

				// Read only for the log line. If the key is missing, the exception comes after the
				// views are already set, so only the log is lost.
				String modalidade = jogosModalidade.getJSONObject(i).getString(
						"modalidade");
				
				Log.e("ChavesActivity", "modalidade: " + modalidade);
				
			} catch (Exception ex) {
				// A failure in one game abandons the rest of that game and moves on to the next,
				// leaving its views partly or wholly unset.
				ex.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.default_menu, menu);
		// Returning true makes the inflated default_menu visible.
		return true;
	}

	/**
	 * Does nothing, so data that changes in arrayJogos after onCreate is not reflected until the
	 * activity is created again.
	 */
	@Override
	public void afterRefresh() {
	}

}
