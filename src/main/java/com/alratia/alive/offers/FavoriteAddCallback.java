/*
 * Adds the current video to favorites as an Action2 job. runInBackground makes the request and
 * stores its boolean outcome in the activity's favoriteAdded field. onFinish then reads that field
 * and shows a toast, so it depends on runInBackground having run first.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class FavoriteAddCallback implements Action2
{
    final VideoPlayActivity activity;

    FavoriteAddCallback(VideoPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart2()
    {
    }

    @Override
    public void runInBackground()
    {
        // Reset first so an exception in addFavorite leaves false, not a value from an earlier
        // add.
        activity.favoriteAdded = false;
        int contentId = activity.extras.getInt("contentId");
        // Both branches send the same URL, id and "SVIDEO" kind. Only the last argument differs:
        // "related" or empty.
        if (activity.extras.getString("type").equalsIgnoreCase("related"))
        {
            activity.favoriteAdded = AliveApi.addFavorite(activity, "http://event.favorites.example/app/api/favorite/add", contentId, "SVIDEO", "related");
        } else
        {
            activity.favoriteAdded = AliveApi.addFavorite(activity, "http://event.favorites.example/app/api/favorite/add", contentId, "SVIDEO", "");
        }

    }

    @Override
    public void onFinish()
    {
        if (activity.favoriteAdded)
        {
            // After a true result, the client's last status separates the two cases. "OK" in any
            // case means newly added; any other status is reported as already in the list.
            String responseStatus = ApiClient.getInstance().getStatus();

            if (responseStatus.equalsIgnoreCase("OK"))
            {
                Toast.makeText(activity.activity, activity.activity.getString(R.string.this_content_has_been_added_in_your_favorite_list), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(activity.activity, activity.activity.getString(R.string.this_content_already_exists_in_your_favorite_list), Toast.LENGTH_SHORT).show();
            }
        } else
        {
            // A false result is reported as no content being available.
            Toast.makeText(activity.activity, activity.activity.getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
        }

    }
}
