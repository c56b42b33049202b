/*
 * Lists the deal products cached in ShopCache under key A3 with a result count, and wires the
 * banner image for the ad config of id 0. When that config exists, a click listener is attached to
 * the banner. OpService is then started once with the updatemis opcode and the ad service code, at
 * view creation rather than on click.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.offers.AdConfig;
import com.alratia.alive.offers.AdConfigStore;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.DealResultsAdapter;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;

import java.util.ArrayList;

public class DealFragment extends Fragment {

    ListView dealList;
    DealResultsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.deal_layout, container, false);

        System.gc();

        String key="A3";

        // The local list shadows the dealList field; the field is the ListView, assigned below
        // through this.
        ArrayList<ShopProduct> dealList= ShopCache.getInstance().getItems().get(key);

        int imageId=0;

        TextView textResult=(TextView)rootView.findViewById(R.id.textResult);
        // For example, three cached deals give the text "Showing 3 results".
        textResult.setText("Showing "+dealList.size()+" results");

        ImageView imageAd=(ImageView)rootView.findViewById(R.id.imageAd);

        this.dealList=(ListView)rootView.findViewById(R.id.dealList);
        adapter=new DealResultsAdapter(getActivity(),getActivity(),dealList);

        if(this.dealList.getAdapter()==null){
            this.dealList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // imageId stays 0, so the banner always uses the config stored for id 0.
        AdConfig adRule = AdConfigStore.getInstance().getConfig(imageId);

        if (adRule != null) {
            imageAd.setOnClickListener(new ShopBannerClickListener(this,adRule));

            Intent intent = new Intent(getActivity(), OpService.class);
            intent.putExtra("OP_OPCODE", "updatemis");
            intent.putExtra("targetId", "0");
            intent.putExtra("serviceId", AliveApi.codeAd4502);
            intent.putExtra("dealerId", "");
            getActivity().startService(intent);
        }

        return rootView;
    }


}
