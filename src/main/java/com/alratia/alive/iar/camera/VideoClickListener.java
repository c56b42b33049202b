/*
 * Opens the group behind a tapped video or web card in OneScanBrowserActivity. The view id is read
 * as the GroupStore index that renderStories assigned. The group's url, title, id and source go
 * out as extras, with misType and serviceId left empty.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.GroupStore;
import com.alratia.alive.offers.ItemGroup;
import com.alratia.alive.offers.OneScanBrowserActivity;

class VideoClickListener implements View.OnClickListener {
    final StoriesFragment owner;

    VideoClickListener(StoriesFragment storiesFragment) {
        owner = storiesFragment;
    }

    @Override
    public void onClick(View view) {
        ItemGroup groupItem = GroupStore.getInstance().getGroup(
                view.getId());

        Intent i = new Intent(owner.getActivity(),
                OneScanBrowserActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("contentUrl", groupItem.getUrl());
        i.putExtra("title", groupItem.getTitle());
        i.putExtra("productid", groupItem.getId());
        // NewsClickListener sends getEtc under this key instead.
        i.putExtra("cpsource", groupItem.getSource());
        i.putExtra("misType", "");
        i.putExtra("serviceId", "");
        owner.getActivity().startActivity(i);
    }
}
