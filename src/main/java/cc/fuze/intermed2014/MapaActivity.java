/*
 * Shows a map with fixed venue markers and a live user marker. Each onResume calls fillmap, which
 * retries every 100 ms until the map fragment hands back a map. It then installs a camera listener
 * that adds the venues and fits the camera to all markers while no more than one marker exists. It
 * also asks the best enabled fine-accuracy provider for fixes every 3 seconds. The first fix
 * creates the user marker and later fixes move it. onPause removes the location listener, and the
 * next fillmap registers a new one.
 */
package cc.fuze.intermed2014;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapaActivity extends BaseActivity {

	private GoogleMap mMap;
	/**
	 * Holds the user marker and every venue marker; updateCamera fits the view around all of them.
	 */
	private ArrayList<Marker> markers;
	/**
	 * Created on the first location fix and moved on later fixes, so only one user marker exists.
	 */
	private Marker user;
	/**
	 * Kept so onPause can stop the updates this listener receives.
	 */
	private LocationListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mapa);
	}

	@Override
	protected void onResume() {
		super.onResume();

		fillmap();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// fillmap asks for the updates again on the next onResume.
		if (listener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
		}
	}

	public void fillmap() {
		mMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		// getMap returns null until the map is ready; the retry is posted on a Handler for the
		// calling thread and repeats until a map is returned.
		if (mMap == null) {
			// mapa ainda nao pronto; tentar de novo em breve
			Handler h = new Handler();
			final Runnable r = new Runnable() {
				public void run() {
					fillmap();
				}
			};
			h.postDelayed(r, 100);
		} else {

			// Kept across resumes, as the map keeps its markers.
			if (markers == null) {
				markers = new ArrayList<Marker>();
			}
			
			mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition position) {
					
					
					// A size of 0 or 1 means the venues are not yet on the map, either because it
					// is empty or because it holds only the user marker. addMarkers brings the
					// count to at least 12, so later camera changes add nothing.
					if (markers.size()<=1) {
						addMarkers();
						updateCamera();
					}
				}
			});
			
			
			
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			Criteria crit = new Criteria();
			crit.setAccuracy(Criteria.ACCURACY_FINE);
			// The true flag limits the choice to enabled providers; with none, provider is null,
			// no updates are requested and no user marker appears.
			String provider = locationManager.getBestProvider(crit, true);

			if (provider != null) {
				// Asks for fixes at most every 3 * 1000 ms, with a minimum distance of 0 so any
				// movement is reported.
				locationManager.requestLocationUpdates(provider, 3 * 1000, 0,
						listener = new LocationListener() {

							@Override
							public void onStatusChanged(String provider,
									int status, Bundle extras) {

							}

							@Override
							public void onProviderEnabled(String provider) {

							}

							@Override
							public void onProviderDisabled(String provider) {

							}

							@Override
							public void onLocationChanged(Location location) {

								if (user == null) {
									user = mMap.addMarker(new MarkerOptions()
											.position(
													new LatLng(location
															.getLatitude(),
															location.getLongitude()))
											.title("User Location")
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.mapa_usuario)));
									
									// Adding the user marker to markers makes later camera fits
									// include it.
									markers.add(user);
								} else {
									user.setPosition(new LatLng(location.getLatitude(),location.getLongitude()));
								}

							}
						});
			}

			

		}

	}

	/**
	 * Adds the fixed list of 12 markers on every call, so duplicates are avoided only by the size
	 * check in the camera listener.
	 */
	public void addMarkers() {
		
		Marker m = mMap.addMarker(new MarkerOptions().position(new LatLng(-21.710317, -47.488522)).title("G1").snippet("Ginásio Municipal Celso Sintoni - Rua João Michelan, 114").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.712605, -47.476318)).title("G2").snippet("Quadra Municipal Oscar de Oliveira Alves - Rua General Osório, 207").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.701855, -47.485579)).title("G3").snippet("Rua Marlene, 241").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.698308, -47.482011)).title("Futebol de Campo").snippet("Associação Atlética Santa Ritense - Av. Severino Meirelles, 2262").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.182331, -47.814499)).title("Piscina").snippet("Sociedade Recreativa de Ribeirão Preto - RECRA. Av. Nove de Julho, 299 - Higienópolis, Ribeirão Preto").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.914862, -47.367298)).title("Atletismo").snippet("Academia da Força Aérea - Estrada de Aguaí s/n, Campo Fontanelle, Pirassununga").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.703914, -47.474859)).title("Tênis Campo").snippet("R. Domingos T de Souza, 96 - Jardim Bonanza - Santa Rita do Passa Quatro").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.548453, -47.956775)).title("Beisebol").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.70088, -47.485739)).title("Xadrez").snippet("Rotary Club - Rua Carlos de Queiroz, 270 ").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_esporte)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.714330, -47.492669)).title("Vermelhinha - Centro Automotivo").snippet("Av. Padre Pio Corso, 2029, Jardim São Vicente - Santa Rita do Passa Quatro").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_supermercado)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.700238, -47.486672)).title("Bambina - Pães e Doces").snippet("Av. Professor José Gonzo, 552, Jardim Cel Victor Meirelles - Santa Rita do Passa Quatro").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_restaurante)));
		markers.add(m);
		
		m = mMap.addMarker(new MarkerOptions()
		.position(new LatLng(-21.705273, -47.481286)).title("Treviso - Pizzaria e Ristorante").snippet("Rua Américo Persin, 108, Centro - Santa Rita do Passa Quatro").icon(BitmapDescriptorFactory.fromResource(R.drawable.mapa_restaurante)));
		markers.add(m);
	}

	/**
	 * Fits the camera to the smallest box holding every marker. The box must contain at least one
	 * point, which the caller's earlier addMarkers call ensures.
	 */
	public void updateCamera() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Marker marker : markers) {
		    builder.include(marker.getPosition());
		}

		LatLngBounds bounds = builder.build();

		// Padding in pixels kept between the outermost markers and the map edge.
		int padding = 100; 

		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

		// Jumps straight to the fitted view, then animates to the same update.
		mMap.moveCamera(cu);
		mMap.animateCamera(cu);
	}
	
	/**
	 * Overrides the base hook with no work, since this screen shows only fixed venues and the
	 * device location.
	 */
	@Override
	public void afterRefresh() {
		
	}
}
