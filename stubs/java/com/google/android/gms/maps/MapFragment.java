// Stand-in for Google Maps (Play services): the map fragment (android.app.Fragment) that a layout
// declares with <fragment android:name="com.google.android.gms.maps.MapFragment" .../>. Its view
// is an empty FrameLayout; getMap() gives this fragment's one GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {

	private GoogleMap map;

	public MapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public final GoogleMap getMap() {
		// Always gives a GoogleMap here, unlike the real getMap, which gives null until the
		// fragment's map view is ready.
		if (map == null) {
			map = new GoogleMap();
		}
		return map;
	}
}
