/*
 * Handles the favorite button: for a logged-in user the tapped row is added to favorites in the
 * background, while anyone else gets a login prompt.
 */
package com.alratia.alive.offers;

import android.view.View;

class FavoriteClickListener3 implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    FavoriteClickListener3(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        if (PreferenceStore.getInstance().isLoggedIn(adapter.context)) {
            // lastPosition has to be set before execute, because FavoriteTaskCallback2 reads it to
            // pick the item to add and, afterwards, the one to mark.
            adapter.lastPosition = view.getId();
            view.setSelected(true);
            new ActionTask(adapter.activity, new FavoriteTaskCallback2(adapter)).execute();

        } else {
            AliveApi.scrollPosition = 2;
            new ConfirmDialogFragment(adapter.context,"",false,3,"To view or add items to Favorite, you need to login.","Login with FB","Cancel",adapter.callback);
            AliveApi.scrollPosition = 2;
        }
    }
}
