/*
 * Base for Robolectric tests that run the app against a live API: each test gets its own
 * ApiServer, opened before it and stopped after it, and drives the app through start and aba. Both
 * helpers idle the main looper, because Robolectric runs what the app posts there only when told
 * to.
 */
package cc.fuze.intermed2014;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torneio.ApiServer;

/**
 * Serves the API stand-in on its sample data, at the host name the app calls (the test JVM's
 * hosts file points it at this machine), and starts the app from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ComApi {

	ApiServer api;

	@Before
	public void serve() throws Exception {
		api = new ApiServer(80, Paths.get("stubs/api/torneio/disputas.json"));
	}

	@After
	public void stop() {
		api.stop();
	}

	/** Starts HomeActivity and idles the main looper until its refresh has been handled. */
	static HomeActivity start() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		long deadline = System.currentTimeMillis() + 10000;
		// Waits at most 10 seconds for the refresh, which runs off the main thread; a null task,
		// as when offline, means there is nothing to wait for.
		while (home.task != null && home.task.getStatus() != AsyncTask.Status.FINISHED
				&& System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Swipes Home's pager to a tab, as the user does. */
	static void aba(HomeActivity home, int tab) {
		((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
