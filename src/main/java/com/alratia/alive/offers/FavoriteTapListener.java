/*
 * Starts a background favorite add for the tapped row when the user is logged in, and otherwise
 * builds a login confirmation dialog.
 */
package com.alratia.alive.offers;

import android.view.View;

class FavoriteTapListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    FavoriteTapListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        if (PreferenceStore.getInstance().isLoggedIn(adapter.context)) {
            // Set ahead of the task, because FavoriteTaskCallback2 takes the item to add and mark
            // from lastPosition.
            adapter.lastPosition = view.getId();
            view.setSelected(true);
            new ActionTask(adapter.activity, new FavoriteTaskCallback2(adapter)).execute();

        } else {
            new ConfirmDialogFragment(adapter.context, "", false, 3, "To view or add items to Favorite, you need to login.", "Login with FB", "Cancel", adapter.callback);
            AliveApi.scrollPosition = 2;
        }
    }


}
