package com.alratia.alive.iar.camera;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

/**
 * Collects the paid Colombia items, then triggers the story render on the callback thread. A
 * failed request renders the stories without ads.
 */
class ColombiaItemListener implements ItemListener {
    final StoriesFragment fragment;

    ColombiaItemListener(StoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRequestFailed(Exception e) {
        fragment.renderStories();
    }

    @Override
    public void onItemLoaded(ItemResponse response) {
        List<Item> items = response.getPaidItems();

        for (int i = 0; i < items.size(); i++) {
            // Appends without clearing, so a second response adds to the items already held until
            // reload replaces the list.
            fragment.recommendedItems
                    .add(items.get(i));
        }

        fragment.renderStories();
    }
}
