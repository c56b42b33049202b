/*
 * Handles taps on a banner page. It looks up the tapped banner in OfferCache, using the section of
 * its BannerPagerAdapter and the tapped view's id, then acts on the banner's action type. "banner"
 * opens a BannerDialog and "template" opens OfferActivity. "direct" opens the link in whatever app
 * handles it. "refer" goes to ReferActivty, or asks a logged-out user to log in through
 * ReferLoginCallback. Any other action type does nothing.
 */
package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alratia.alive.iar.widget.BannerDialog;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view id is the page position that BannerPagerAdapter set on the image, so it indexes
        // the same banner list the page was built from. An id past the current end of the list
        // throws.
        PlaceInfo offer = OfferCache.getInstance().getBanners(adapter.section).get(v.getId());
        if(offer.getActionType().equals("banner")) {
            new BannerDialog(adapter.activity, offer.getThumbnail2(), offer.getBannerType()).show();
        } else if(offer.getActionType().equals("template")) {
            Intent intent = new Intent(adapter.activity, OfferActivity.class);
            intent.putExtra("offerId", offer.getBannerId());
            intent.putExtra("position", "");
            intent.putExtra("From", "Banner");
            adapter.activity.startActivity(intent);
        } else if(offer.getActionType().equals("direct")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getLink()));
            try {
                adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; ignore the tap.
            }
        } else if(offer.getActionType().equals("refer")) {
            if(!PreferenceStore.getInstance().isLoggedIn(adapter.activity)) {

                // These static flags are set before the login prompt. ReferLoginCallback clears
                // isSelected again if the user cancels.
                AliveApi.isSelected = true;
                AliveApi.scrollPosition = 8;

                DialogCallback cb = new ReferLoginCallback(this);
                new ConfirmDialogFragment(adapter.activity, "", false, 3, "To Refer & Earn, you need to login.", "Login with FB", "Cancel", cb);
            } else {
                AliveApi.historyMode = AliveApi.modeFavorites;
                Intent intent = new Intent(adapter.activity, ReferActivty.class);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
