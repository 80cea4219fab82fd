/*
 * Inflates the about layout without attaching it, since the fragment's host adds the returned view
 * to the container; all the tab's content comes from that layout.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * About tab.
 */
public class Sobre extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.sobre, container, false);
	}
}
