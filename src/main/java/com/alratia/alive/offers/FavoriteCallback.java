/*
 * Adds the activity's current content to the favorite list. runInBackground makes the API call and
 * stores its outcome in activity.flagUnused. onFinish then reads that flag and the ApiClient
 * status to choose which toast to show.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class FavoriteCallback implements Action2 
{
   final GenericTemplateActivity activity;
   
   FavoriteCallback(GenericTemplateActivity a)
   {
      activity = a;
   }
   @Override
   public void onStart2() {
      
   }

   @Override
   public void runInBackground() 
   {
      // Reset first, so a true value left from an earlier call cannot reach onFinish.
      activity.flagUnused = false;
      int contentId = activity.extras.getInt("contentId");
      String baseUrl = "http://event.example/app/api/favorite/add";
      activity.flagUnused = AliveApi.addFavorite(activity, baseUrl, contentId, "GENERICTEMPLATE", AliveApi.userLabel);
      
   }

   @Override
   public void onFinish()
   {
      if(activity.flagUnused)
      {
         // Status OK is read as newly added; any other status is read as already present in the
         // list.
         if(ApiClient.getInstance().getStatus().equalsIgnoreCase("OK"))
         {
            Toast.makeText(activity.activity, activity.activity.getString(R.string.this_content_has_been_added_in_your_favorite_list), Toast.LENGTH_SHORT).show();
         }
         else
         {
            Toast.makeText(activity.activity, activity.activity.getString(R.string.this_content_already_exists_in_your_favorite_list), Toast.LENGTH_SHORT).show();
         }
      }
      else
      {
         Toast.makeText(activity.activity, activity.activity.getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
      }
   }

}
