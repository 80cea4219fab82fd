/*
 * Drives the Social and Sobre tabs of HomeActivity and the two screens Social opens.
 * BaladasActivity and MapaActivity are built directly. The map screen runs on the Maps classes
 * under stubs, so its markers are read from the activity's private fields, and locations come from
 * Robolectric's shadow LocationManager.
 */
package cc.fuze.intermed2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The Social and Sobre tabs, and the screens Social opens. */
public class SocialTest extends ComApi {

	@Test
	public void socialButtonsOpenBaladasAndMapa() throws Exception {
		HomeActivity home = start();
		// Tab 3 is Social and tab 4 is Sobre, in the title order that HomeActivityTest checks.
		aba(home, 3);

		home.findViewById(R.id.baladas).performClick();
		assertEquals(BaladasActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.mapa).performClick();
		assertEquals(MapaActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void baladasShowsThePlaceOnAMap() {
		BaladasActivity baladas = Robolectric.buildActivity(BaladasActivity.class).setup().get();

		baladas.findViewById(R.id.verMapa).performClick();

		Intent intent = shadowOf(baladas).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("geo:-21.6942487,-47.498381?q=-21.6942487,-47.498381 (Alojamento da Santa Casa)",
				intent.getData().toString());
	}

	static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// Both clocks are stamped with the current time, so the fix is dated now.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	@Test
	public void mapaShowsTheMarkersAndFollowsTheUser() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled before the screen is built, since the activity asks for updates
		// while it starts.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<MapaActivity> tela = Robolectric.buildActivity(MapaActivity.class).setup();
		MapaActivity mapa = tela.get();
		shadowOf(Looper.getMainLooper()).idle();

		ArrayList<Marker> markers = ReflectionHelpers.getField(mapa, "markers");
		// Twelve markers are placed before any fix arrives.
		assertEquals(12, markers.size());

		shadowOf(lm).simulateLocation(fix(-21.70, -47.48));
		shadowOf(Looper.getMainLooper()).idle();
		Marker user = ReflectionHelpers.getField(mapa, "user");
		// The first fix adds the user's marker, making 13.
		assertEquals(13, markers.size());
		assertEquals(-21.70, user.getPosition().latitude, 0);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		shadowOf(lm).simulateLocation(fix(-21.71, -47.49));
		shadowOf(Looper.getMainLooper()).idle();
		// A later fix moves that same marker rather than adding one.
		assertEquals(13, markers.size());
		assertEquals(-21.71, user.getPosition().latitude, 0);

		// Leaving the screen stops the updates and coming back starts them again; the markers
		// already on the map stay, the user's among them.
		tela.pause();
		// Pausing unregisters the listener; resuming registers exactly one again, not a second.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		tela.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
		// The field is read again, so the check covers the list the activity holds after resuming.
		markers = ReflectionHelpers.getField(mapa, "markers");
		assertEquals(13, markers.size());
		assertTrue(markers.contains(user));
	}

	@Test
	public void sobreShowsTheAboutText() throws Exception {
		HomeActivity home = start();
		aba(home, 4);

		ArrayList<View> found = new ArrayList<View>();
		home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.sobre),
				View.FIND_VIEWS_WITH_TEXT);
		// Once the Sobre tab is shown, the about text appears in exactly one view.
		assertEquals(1, found.size());
	}
}
