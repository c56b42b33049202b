/*
 * Fragment that shows catalogue list 1 in a ListView. When the manager has no entries for list 1,
 * it starts a CatalogueLoadTask with itself as owner; otherwise it attaches or refreshes the
 * adapter. Item clicks go to CatalogueItemClickListener2. As a DialogCallback, a confirm opens
 * this package's store page and then finishes the activity.
 */
package com.alratia.alive.iar.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alratia.alive.offers.CatalogueAdapter;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.ConfirmDialogFragment;
import com.alratia.alive.offers.R;

public class CatalogFragment2 extends Fragment implements DialogCallback {
	
	ListView resultList;
	Bundle extras;
	CatalogueAdapter adapter;
	
	boolean hasLoaded = false;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.catalog_list, container, false);
		
		extras = getActivity().getIntent().getExtras();
		resultList = (ListView)v.findViewById(R.id.catalogueList);
		adapter = new CatalogueAdapter(getActivity(), 1);
		
		// In the empty case no adapter is set here; only the other two branches touch the list's
		// adapter.
		if (CatalogueManager.getInstance().isEmpty(1)) {
			CatalogueLoadTask task = new CatalogueLoadTask(this);
	        task.execute();
        } else if(resultList.getAdapter() == null) {
        	resultList.setAdapter(adapter);
        }else {
        	adapter.notifyDataSetChanged();
        }  
		
		resultList.setOnItemClickListener(new CatalogueItemClickListener2(this));
		return v;
	}
	
	/**
	 * Passes this fragment as the DialogCallback, so the user's choice comes back through
	 * onConfirm or onCancel.
	 */
	public void showDialog(String title, boolean iconall, int icon, String message, String posmsg, String nemsg) {
		new ConfirmDialogFragment(getActivity(), title, iconall, icon, message, posmsg, nemsg, this);
	}

	@Override
	public void onConfirm() {
		//open this app's store page for the update
		String packageName = getActivity().getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ packageName)));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}
		// The activity finishes whether or not a store app could open the page.
		getActivity().finish();
	}

	@Override
	public void onCancel() {
		
	}

}
