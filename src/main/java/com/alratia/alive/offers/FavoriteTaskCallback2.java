package com.alratia.alive.offers;

import android.widget.Toast;

/**
 * Background task callback that adds adapter.lastPosition to favorites and reports the result with
 * a toast.
 */
class FavoriteTaskCallback2 implements Action2 {

    final ShopSearchAdapter adapter;

    FavoriteTaskCallback2(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void runInBackground() {
        // Reset first, so a call that throws leaves favoriteAdded false and onFinish shows the
        // no-content toast.
        adapter.favoriteAdded = false;
        // Runs off the main thread. Its boolean result is stored in favoriteAdded so onFinish can read
        // it.
        adapter.favoriteAdded = AliveApi.addFavorite(adapter.context, "http://event.service.example/app/api/favorite/add", adapter.lastPosition, "Shop", "A2");
    }

    @Override
    public void onFinish() {
        if (adapter.favoriteAdded) {
            // A status of "OK" means the item was added. Any other status is shown as an item
            // already in favorites.
            if (ApiClient.getInstance().getStatus().equalsIgnoreCase("OK")) {
                ShopProduct shopProduct = adapter.items.get(adapter.lastPosition);
                // The favorited item is also marked read in the "A2" cache.
                ShopCache.getInstance().markItemRead("A2", shopProduct.getId());
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.this_content_has_been_added_in_your_favorite_list), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.this_content_already_exists_in_your_favorite_list), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();

        }
    }
}
