/*
 * Builds the category screen by inflating the layout, keeping references to the list and the error
 * text, and starting a CategoriesLoadTask. The task and its CategoriesResultHandler later fill in
 * adapter and loaded, and switch which of listView and errorText is visible.
 */
package com.alratia.alive.iar.location;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.offers.R;

public class LocationListFragment extends Fragment {
    Bundle extras;
    ListView listView;
    TextView errorText;
    PlacesGridAdapter adapter;
    boolean loaded = false;
    int tabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.loation_general_layout,
                viewGroup, false);

        this.extras = getActivity().getIntent().getExtras();

        this.errorText = (TextView) view.findViewById(R.id.textError);
        this.errorText.setText("No categories available right now.");

        this.listView = (ListView) view.findViewById(R.id.catList);
        // A cache color hint of 0 is transparent, so the list does not paint a solid color behind
        // its rows while scrolling.
        this.listView.setCacheColorHint(0);

        new CategoriesLoadTask(this).execute();

        return view;
    }
}
