/*
 * Shows catalogue tab 2 in a ListView and hands taps to CatalogItemClickListener. It starts
 * CatalogLoadTask only when CatalogueManager holds nothing for that tab. The listener can call
 * showUpgradeDialog, which passes this fragment as the DialogCallback. onConfirm then opens the
 * app's store page and finishes the host activity.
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
import com.alratia.alive.offers.ConfirmDialogFragment;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.R;

public class CatalogFragment extends Fragment implements DialogCallback {

	ListView listView;
	CatalogueAdapter catalogAdapter;

	/**
	 * Written by CatalogLoadTask's background work and read by CatalogLoadRunnable to choose
	 * between showing the list and a no-content toast.
	 */
	boolean hasContent = false;

	Bundle extras;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.catalog_list, container,
				false);

		extras = getActivity().getIntent().getExtras();

		listView = (ListView) rootView.findViewById(R.id.catalogueList);
		catalogAdapter = new CatalogueAdapter(getActivity(), 2);

		// Tab number 2 is shared by the adapter, this emptiness check, the loader and the click
		// lookup, so changing it means changing every one of those calls.
		if(CatalogueManager.getInstance().isEmpty(2)) {
			new CatalogLoadTask(this).execute();
		} else {
			// A freshly inflated ListView has no adapter, so on this cached-data path the first
			// branch is the one that normally runs and attaches the list.
			if(listView.getAdapter() == null){
				listView.setAdapter(catalogAdapter);
			}
			else
				catalogAdapter.notifyDataSetChanged();
		}

		listView.setOnItemClickListener(new CatalogItemClickListener(this));

		return rootView;
	}


	public void showUpgradeDialog(String title, boolean cancelable, int dialogType, String infoMsg, String positiveText,String negativeText)
	{
		ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment(getActivity(), title, cancelable, dialogType,
				infoMsg, positiveText, negativeText, this );
	}


	@Override
	public void onConfirm()
	{
		final String appPackageName = getActivity().getPackageName();

		try {
			// The market scheme with this app's package name opens its store listing. If no app
			// handles it, the exception is dropped and the activity still finishes below.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
					("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}

		getActivity().finish();

	}
	@Override
	public void onCancel()
	{

	}



}
