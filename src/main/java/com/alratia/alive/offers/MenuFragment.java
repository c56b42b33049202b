/*
 * Builds the slide-out menu as a plain white ListView with one text_row row per AliveApi.menuItems
 * string, and passes every row tap to a listener that holds this fragment.
 */
package com.alratia.alive.offers;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The slide-out menu MenuActivity puts into its placeholder: one row per AliveApi.menuItems
 * entry; MenuItemClickListener opens the row's screen.
 */
public class MenuFragment extends Fragment {

	ListView menuList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new list is made on every view creation, so the field always holds the view this
		// method last returned.
		menuList = new ListView(getActivity());
		menuList.setBackgroundColor(Color.WHITE);
		menuList.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.text_row, AliveApi.menuItems));
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		return menuList;
	}
}
