/*
 * Stand-in for Google Maps' CameraUpdateFactory. With no screen to fit, a move to bounds centres
 * the camera on them and the padding is not used.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		// Unlike the real factory, no zoom is chosen to fit the bounds.
		return new CameraUpdate(new CameraPosition(new LatLng(
				(bounds.southwest.latitude + bounds.northeast.latitude) / 2,
				(bounds.southwest.longitude + bounds.northeast.longitude) / 2)));
	}
}
