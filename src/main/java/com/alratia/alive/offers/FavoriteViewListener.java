/*
 * For a logged-in user a tap adds the row to favorites through an ActionTask; for anyone else it
 * builds a dialog asking them to log in.
 */
package com.alratia.alive.offers;

import android.view.View;

class FavoriteViewListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    FavoriteViewListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        if (PreferenceStore.getInstance().isLoggedIn(adapter.context)) {
            // This must come before execute, because the callback uses lastPosition to pick both
            // the favorite to add and the item to mark.
            adapter.lastPosition = view.getId();
            view.setSelected(true);
            new ActionTask(adapter.activity, new FavoriteTaskCallback2(adapter)).execute();

        } else {

            new ConfirmDialogFragment(adapter.context,"",false,3,"To view or add items to Favorite, you need to login.","Login with FB","Cancel",adapter.callback);
            AliveApi.scrollPosition = 2;
        }
    }
}
