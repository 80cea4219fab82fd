/*
 * Checks HomeActivity's start-up against the local ApiServer: a refresh fills the tabs and writes
 * the jogos.txt and agenda.txt caches, and when the server is down or there is no network, the
 * next start reads those caches back. Tests that need a cache first call start once to fill it,
 * then clear the static BaseActivity.arrayJogos, so the value checked can only come from the
 * second start.
 */
package cc.fuze.intermed2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeActivityTest extends ComApi {

	static String cache(Context context, String file) throws Exception {
		// Reads one of the app's private files, as the refresh wrote it, as UTF-8 text.
		return new String(Files.readAllBytes(context.getFileStreamPath(file).toPath()), "UTF-8");
	}

	@Test
	public void startsRefreshesAndShowsTheTabs() throws Exception {
		HomeActivity home = start();

		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		String[] titles = {"Tabelas", "Agenda", "Classificação", "Social", "Sobre"};
		assertEquals(titles.length, pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
		}
		assertEquals(20, ((ListView) home.findViewById(R.id.listViewTabelas)).getCount());

		// Parsing and re-serialising the served file gives the compact JSON the app stores, so the
		// comparison ignores the file's own spacing.
		String served = new JSONArray(new String(Files.readAllBytes(
				Paths.get("stubs/api/torneio/disputas.json")), "UTF-8")).toString();
		assertEquals(served, cache(home, "jogos.txt"));
		assertTrue(cache(home, "agenda.txt").startsWith("{\"2014-05-01\":[{\"modalidade_id\":1,"));
		assertEquals(11, BaseActivity.instituicoesOrdenadas.length);
		assertEquals("Lambda", BaseActivity.instituicoesOrdenadas[0].nome);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void serverDownFallsBackToTheCacheAndShowsTheError() throws Exception {
		start();
		// The server is stopped only after the first start has cached its data, so the second
		// start's query fails and must fall back.
		api.stop();
		BaseActivity.arrayJogos = null;

		HomeActivity home = start();

		assertEquals(22, BaseActivity.arrayJogos.length());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.error), shadowOf(dialog).getTitle());
		assertEquals(home.getString(R.string.query_failed), shadowOf(dialog).getMessage());
	}

	@Test
	public void offlineReadsTheCacheAndShowsTheTabs() throws Exception {
		start();
		BaseActivity.arrayJogos = null;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app starts no refresh at all, so task stays null.
		shadowOf(cm).setActiveNetworkInfo(null);

		HomeActivity home = start();

		assertNull(home.task);
		assertEquals(22, BaseActivity.arrayJogos.length());
		assertEquals(5, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void menuItemRestartsTheScreenWithItsIntent() throws Exception {
		HomeActivity home = start();

		home.getWindow().getDecorView().findViewById(R.id.atualizar).performClick();

		assertTrue(home.isFinishing());
		// The refresh item finishes the screen and starts it again with the very same intent
		// object.
		assertEquals(home.getIntent(), shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void backFinishesHome() throws Exception {
		HomeActivity home = start();

		home.onBackPressed();

		assertTrue(home.isFinishing());
	}
}
