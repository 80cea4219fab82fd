/*
 * Stand-in for Google Maps' GoogleMap (Google Play services, a map renderer). It draws nothing:
 * it hands out markers and keeps the camera. Like the real map, it reports a camera change to
 * its listener once it is shown and after each camera move, on the main thread.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0));
	private OnCameraChangeListener listener;

	public final Marker addMarker(MarkerOptions options) {
		// Only the position is used; the real map's marker also keeps the title, snippet and icon.
		return new Marker(options.getPosition());
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.listener = listener;
		reportCameraChange();
	}

	public final void moveCamera(CameraUpdate update) {
		camera = update.position;
		reportCameraChange();
	}

	public final void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	private void reportCameraChange() {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onCameraChange(camera);
				}
			}
		});
	}
}
