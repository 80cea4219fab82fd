/*
 * Feeds hand-made list_disputas entries to BaseActivity's static standings code and checks each
 * institution's max and min, then the ordering built from them. Entries with mata_mata 1 form the
 * knockout block and give places by how far a team got; an entry with mata_mata 0 lists teams in
 * finishing order, with NULL for places not yet known.
 */
package cc.fuze.intermed2014;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the overall standings, through BaseActivity as a refresh calls it. */
@RunWith(RobolectricTestRunner.class)
public class RankingAtualTest {

	static final Object NULL = JSONObject.NULL;

	/**
	 * A score of -1 marks a game not yet played, and NULL a team not yet known.
	 */
	static JSONObject jogo(Object time1, Object time2, int placar1, int placar2, int penalti1, int penalti2)
			throws Exception {
		return new JSONObject().put("mata_mata", 1).put("time_1", time1).put("time_2", time2)
				.put("placar_1", placar1).put("placar_2", placar2)
				.put("penalti_1", penalti1).put("penalti_2", penalti2);
	}

	static JSONObject jogo(Object time1, Object time2, int placar1, int placar2) throws Exception {
		return jogo(time1, time2, placar1, placar2, -1, -1);
	}

	/** Computes the standings from these entries; max and min are read by team id. */
	static void confere(JSONObject[] entradas, int[] max, int[] min) {
		BaseActivity.arrayJogos = new JSONArray(Arrays.asList(entradas));
		// Uses the real team names from resources, as a refresh would; the entries reach the code
		// only through the static arrayJogos.
		BaseActivity.atualizaRankingAtual(
				RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.equipes));
		int[] maxLido = new int[11];
		int[] minLido = new int[11];
		for (Instituicao instituicao : BaseActivity.instituicoes) {
			// Ids run from 1 to 11, so id 1 lands at index 0 of the expected arrays.
			maxLido[instituicao.id_instituicao - 1] = instituicao.max;
			minLido[instituicao.id_instituicao - 1] = instituicao.min;
		}
		assertArrayEquals(max, maxLido);
		assertArrayEquals(min, minLido);
	}

	/**
	 * Once every game is decided, max equals min: 13 for team 5, the final's winner on penalties,
	 * and 8 for team 1. With games open, team 1, already in the final, is sure of 8 and can reach
	 * 13.
	 */
	@Test
	public void knockoutBlockGivesPlacesByPhase() throws Exception {
		// Finished: the final is a draw that team 5 wins on penalties.
		confere(new JSONObject[] {
				jogo(1, 2, 1, 0), jogo(3, 4, 1, 0), jogo(5, 6, 1, 0),
				jogo(1, 7, 1, 0), jogo(3, 8, 1, 0), jogo(5, 9, 1, 0), jogo(10, 11, 1, 0),
				jogo(1, 3, 1, 0), jogo(5, 10, 1, 0),
				jogo(1, 5, 2, 2, 3, 4) },
				new int[] {8, 0, 3, 0, 13, 0, 1, 0, 2, 5, 0},
				new int[] {8, 0, 3, 0, 13, 0, 1, 0, 2, 5, 0});

		// Unfinished: a semi and the final to play, and teams 10 and 11 not played yet.
		confere(new JSONObject[] {
				jogo(1, 2, 1, 0), jogo(3, 4, 1, 0), jogo(5, 6, 1, 0),
				jogo(1, 7, 1, 0), jogo(3, 8, 1, 0), jogo(5, 9, 1, 0), jogo(10, 11, -1, -1),
				jogo(1, 3, 1, 0), jogo(5, NULL, -1, -1),
				jogo(NULL, NULL, -1, -1) },
				new int[] {13, 0, 5, 0, 13, 0, 2, 0, 2, 13, 13},
				new int[] {8, 0, 3, 0, 3, 0, 1, 0, 0, 0, 0});
	}

	@Test
	public void partialFinalRankingGivesTheOthersTheBestOpenPlace() throws Exception {
		// Teams 11 and 9 hold the first two places, worth 13 and 8; each of the other nine gets 5,
		// the best open place, as max and 0 as min.
		JSONObject ranking = new JSONObject().put("mata_mata", 0).put("time_1", 11).put("time_2", 9);
		for (int i = 3; i <= 11; i++) {
			ranking.put("time_" + i, NULL);
		}
		confere(new JSONObject[] {ranking},
				new int[] {5, 5, 5, 5, 5, 5, 5, 5, 8, 5, 13},
				new int[] {0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 13});
	}

	@Test
	public void ordersByAverageThenMaxThenName() {
		BaseActivity.instituicoes = new Instituicao[] {
				new Instituicao(1, "Capa", 6, 4), new Instituicao(2, "Eta", 4, 6),
				new Instituicao(3, "Alfa", 6, 4), new Instituicao(4, "Gama", 8, 2),
				new Instituicao(5, "Delta", 6, 6), new Instituicao(6, "Beta", 10, 0) };

		// Delta averages 6 and leads; the rest average 5, so the third argument decides: Beta's 10
		// comes before Gama's 8, Alfa and Capa tie at 6 and go by name, and Eta's 4 comes last.
		BaseActivity.ordenaInstituicoes();

		String[] nomes = new String[6];
		for (int i = 0; i < nomes.length; i++) {
			nomes[i] = BaseActivity.instituicoesOrdenadas[i].nome;
		}
		assertArrayEquals(new String[] {"Delta", "Beta", "Gama", "Alfa", "Capa", "Eta"}, nomes);
	}
}
