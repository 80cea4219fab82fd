/*
 * Builds the schedule tab: the agenda layout is inflated unattached, for the fragment's host to
 * add, and its expandable list gets an adapter built on the hosting activity, which fills every
 * group and row.
 */
package cc.fuze.intermed2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * Schedule tab: one group per day of the agenda, one row per game of that day.
 */
public class Agenda extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.agenda, container, false);
		ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.listViewAgenda);
		listView.setAdapter(new ExpandableListAdapter(getActivity()));
		return rootView;
	}
}
