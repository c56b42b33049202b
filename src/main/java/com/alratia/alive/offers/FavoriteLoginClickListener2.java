/*
 * Adds the tapped row to favorites for a logged-in user through an ActionTask with
 * FavoriteTaskCallback2; otherwise it opens LoginActivity with type "fav".
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class FavoriteLoginClickListener2 implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    FavoriteLoginClickListener2(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        if (PreferenceStore.getInstance().isLoggedIn(adapter.context)) {
            // Stored before the task runs, since the callback reads lastPosition both in the
            // background call and in onFinish.
            adapter.lastPosition = view.getId();
            view.setSelected(true);
            new ActionTask(adapter.activity, new FavoriteTaskCallback2(adapter)).execute();
        } else {
            AliveApi.scrollPosition = 2;
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            // These flags start LoginActivity in a new task and clear any activities above an
            // existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", "fav");
            adapter.activity.startActivity(intent);
        }
    }
}
