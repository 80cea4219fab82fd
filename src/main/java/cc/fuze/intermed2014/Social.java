/*
 * Only inflates the social layout, unattached, for the fragment's host to add; the fragment keeps
 * no state and handles no clicks itself.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Social tab: its buttons call HomeActivity.onBaladasPressed and onMapaPressed from the layout.
 */
public class Social extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.social, container, false);
	}
}
