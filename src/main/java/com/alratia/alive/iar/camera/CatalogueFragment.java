/*
 * Shows the catalogue list for catalogue index 0 and handles the update prompt raised from a
 * tapped item. When CatalogueManager has no entries, it starts LoadCatalogueTask, which loads them
 * in the background and then attaches the adapter through CatalogueUpdateRunnable; otherwise the
 * adapter is attached at once. Item taps go to CatalogueItemClickListener, which reads this
 * fragment's list, adapter and hasContent. That listener may call showDialog, and the confirm
 * answer lands in onConfirm.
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

public class CatalogueFragment extends Fragment implements DialogCallback {

    Bundle extras;

    ListView catalogueList;
    CatalogueAdapter catalogueAdapter;

    /**
     * Set by LoadCatalogueTask from the load result and read by CatalogueUpdateRunnable to choose
     * between showing the list and showing a no-content toast.
     */
    boolean hasContent=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.catalog_list, container, false);

        extras = getActivity().getIntent().getExtras();

        catalogueList = (ListView) rootView.findViewById(R.id.catalogueList);
        catalogueAdapter = new CatalogueAdapter(getActivity(), 0);
        boolean isEmpty = CatalogueManager.getInstance().isEmpty(0);

        if (isEmpty) {
            new LoadCatalogueTask(this).execute();
        } else {
            if(catalogueList.getAdapter()==null){
                catalogueList.setAdapter(catalogueAdapter);
            }else{
                catalogueAdapter.notifyDataSetChanged();
            }
        }

        catalogueList.setOnItemClickListener(new CatalogueItemClickListener(this));

        return rootView;
    }


    public void showDialog(String dialogTitle, boolean isWarning,
                           int duration, String dialogText, String btn1, String btn2) {
        // Passes this fragment as the callback, so the dialog's buttons reach onConfirm or
        // onCancel.
        new ConfirmDialogFragment(getActivity(), dialogTitle, isWarning, duration,
                dialogText, btn1, btn2, this);
    }


    @Override
    public void onConfirm() {
        String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            // No app-store app installed.
        }
        // Runs whether or not the store page opened, so confirming always closes the host
        // activity.
        getActivity().finish();
    }

    @Override
    public void onCancel() {

    }
}
