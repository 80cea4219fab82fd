/*
 * Opens the data screens as a user does: start refreshes Home from the local ApiServer, and abre
 * taps a sport on Tabelas and builds whichever activity the tap asked for, with that intent. The
 * tests then read texts and image resources off the rows. The expected values all come from the
 * sample disputas data that ComApi serves.
 */
package cc.fuze.intermed2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The data screens, reached from Home after a refresh from the API stand-in. */
public class TelasTest extends ComApi {

	/** Taps a sport on the Tabelas tab and starts the screen it asks for. */
	static Activity abre(int position) throws Exception {
		HomeActivity home = start();
		ListView tabelas = (ListView) home.findViewById(R.id.listViewTabelas);
		// Home handles the click by only queueing the next activity; Robolectric does not start
		// it, so it is built by hand below.
		shadowOf(tabelas).performItemClick(position);
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Only the target's class name is compared, which is enough to tell apart the two screens
		// Tabelas opens.
		Class<? extends Activity> tela = intent.getComponent().getClassName().endsWith("RankingActivity")
				? RankingActivity.class : ChavesActivity.class;
		// Passing the intent lets the screen read which sport it was opened for.
		return Robolectric.buildActivity(tela, intent).setup().get();
	}

	static String texto(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static int imagem(View view, int id) {
		// Gives the drawable resource id the image was created from, so it can be compared with
		// R.drawable values.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tabelasOpensRankingForIndividualSportsAndChavesForTheOthers() throws Exception {
		assertTrue(abre(0) instanceof RankingActivity);
		assertEquals(0, RankingActivity.index);
		assertTrue(abre(5) instanceof ChavesActivity);
		assertEquals(5, ChavesActivity.index);
	}

	@Test
	public void rankingShowsTheSportsPlaces() throws Exception {
		View ranking = abre(11).getWindow().getDecorView();

		assertEquals(R.drawable.top_natacaof, imagem(ranking, R.id.imgRanking));
		ListView list = (ListView) ranking.findViewById(R.id.listViewRanking);
		ListAdapter adapter = list.getAdapter();
		// There is one row per institution; a row whose place has no team shows --- and hides its
		// position image.
		assertEquals(11, adapter.getCount());
		View first = adapter.getView(0, null, list);
		// Places are shown from 1, though adapter positions start at 0.
		assertEquals("1", texto(first, R.id.posicao));
		assertEquals("Lambda", texto(first, R.id.timeposicaoranking));
		assertEquals(R.drawable.ranking_natacao1, imagem(first, R.id.imgPosicao));
		assertEquals("Iota", texto(adapter.getView(1, null, list), R.id.timeposicaoranking));
		View last = adapter.getView(10, null, list);
		assertEquals("---", texto(last, R.id.timeposicaoranking));
		assertEquals(View.GONE, last.findViewById(R.id.imgPosicao).getVisibility());
	}

	@Test
	public void chavesWritesEachGameInItsRow() throws Exception {
		Activity chaves = abre(5);
		View tela = chaves.getWindow().getDecorView();

		assertEquals("Futebol de Campo", chaves.getTitle());
		assertNotNull(tela.findViewById(R.id.atualizar));
		// Each team cell reads name, two spaces, then score. The penalty cells stay empty unless
		// the game went to penalties, as game 2 did, 4 to 3.
		assertEquals("Alfa  2", texto(tela, R.id.j1t1));
		assertEquals("Beta  1", texto(tela, R.id.j1t2));
		assertEquals("", texto(tela, R.id.j1p1));
		assertEquals("Gama  1", texto(tela, R.id.j2t1));
		assertEquals("(4)", texto(tela, R.id.j2p1));
		assertEquals("(3)", texto(tela, R.id.j2p2));
		assertEquals("Lambda  2", texto(tela, R.id.j10t1));

		tela = abre(7).getWindow().getDecorView();
		// In an unplayed game the name is followed by a space and no score; a game with no teams
		// yet shows a single space.
		assertEquals("Eta ", texto(tela, R.id.j9t1));
		assertEquals("", texto(tela, R.id.j9p1));
		assertEquals(" ", texto(tela, R.id.j10t1));
	}

	@Test
	public void agendaGroupsTheGamesByDay() throws Exception {
		HomeActivity home = start();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.listViewAgenda);
		ExpandableListAdapter adapter = (ExpandableListAdapter) list.getExpandableListAdapter();

		assertEquals(3, adapter.getGroupCount());
		View dia = adapter.getGroupView(0, false, null, list);
		assertEquals("01", texto(dia, R.id.diaMes));
		// The group title splits the date: the day of the month in one view, the month and weekday
		// in the other.
		assertEquals("Maio(Quinta-Feira)", texto(dia, R.id.diaSemana));
		assertEquals("Maio(Sábado)", texto(adapter.getGroupView(2, false, null, list), R.id.diaSemana));
		assertEquals(8, adapter.getChildrenCount(0));

		View jogo = adapter.getChildView(0, 1, false, null, list);
		assertEquals("Jogo 2", texto(jogo, R.id.jogoNumero));
		// The row reads home team, its penalties in brackets, the score, X, then the same for the
		// away team.
		assertEquals("Gama (4) 1 X 1 (3) Delta", texto(jogo, R.id.confronto));
		assertEquals("09:00", texto(jogo, R.id.horario));
		assertEquals("Associação Atlética", texto(jogo, R.id.lugar));
		assertEquals(R.drawable.etiq_futebolcampo, imagem(jogo, R.id.imgEtqt));
		assertEquals(R.drawable.bg_futebolcampo,
				shadowOf(jogo.findViewById(R.id.bgItemAgenda).getBackground()).getCreatedFromResId());

		// Rows are reused as the list scrolls: nothing of the game shown before may stay.
		View inicio = adapter.getChildView(0, 7, false, jogo, list);
		assertEquals("Início da competição", texto(inicio, R.id.confronto));
		assertEquals("", texto(inicio, R.id.jogoNumero));
		jogo = adapter.getChildView(2, 0, false, null, list);
		assertEquals("Final", texto(jogo, R.id.jogoNumero));
		jogo = adapter.getChildView(2, 2, false, jogo, list);
		assertEquals("Semi-final 2", texto(jogo, R.id.jogoNumero));
		assertEquals("Eta X Lambda", texto(jogo, R.id.confronto));
		// The place is emptied too when the game has none.
		assertEquals("", texto(jogo, R.id.lugar));
	}

	@Test
	public void classificacaoListsTheInstitutionsInRankingOrder() throws Exception {
		HomeActivity home = start();
		aba(home, 2);
		ListView list = (ListView) home.findViewById(R.id.listViewClassificacao);
		ListAdapter adapter = list.getAdapter();

		String[] ordem = {"Lambda", "Alfa", "Eta", "Delta", "Iota", "Capa", "Zeta", "Beta", "Teta", "Gama", "Épsilon"};
		assertEquals(ordem.length, adapter.getCount());
		for (int i = 0; i < ordem.length; i++) {
			assertEquals(ordem[i], texto(adapter.getView(i, null, list), R.id.instituicao));
		}
		View primeiro = adapter.getView(0, null, list);
		assertEquals("39", texto(primeiro, R.id.max));
		assertEquals("29", texto(primeiro, R.id.min));
		// The average is (39 + 29) / 2 = 34, shown as a double.
		assertEquals("34.0", texto(primeiro, R.id.media));
	}
}
