/*
 * Opens the screen for a tapped catalogue entry. The entry is looked up by the tapped view's id in
 * catalogue 0, and a usage call is sent to OpService. The entry's content type, compared without
 * case, then picks a template, video, map, browser or error screen. An unknown type shows an
 * update prompt through the fragment.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.ErrorTemplateActivity;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.LocationHelper;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.TemplateActivity;
import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;

class CatalogueItemClickListener implements AdapterView.OnItemClickListener{
    /**
     * Fragment whose activity starts the screens and whose showDialog raises the update prompt.
     */
    final CatalogueFragment that;
    CatalogueItemClickListener(CatalogueFragment that){
        this.that=that;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long resultId) {

        // Uses the row view's id, not the list position, as the lookup key, and the same id is
        // passed on as contentId; the lookup only finds an entry when the row's view id matches
        // one.
        CatalogueItem item = CatalogueManager.getInstance().getItem(view.getId(), 0);

        String opcode2 = "", serviceCode2 = "";
        Intent explicitIntent2 = null;

        if (item != null) {
            opcode2 = "updatemis";
            serviceCode2 = AliveApi.codeSignup101;

            // Starts OpService with the updatemis opcode, the entry's marker id, the signup
            // service code and an empty dealer id, before any screen opens, so the call is made
            // for every found entry whatever its type.
            explicitIntent2 = new Intent(that.getActivity(), OpService.class);
            explicitIntent2.putExtra("OP_OPCODE", opcode2);
            explicitIntent2.putExtra("targetId", item.getMarkerId());
            explicitIntent2.putExtra("serviceId", serviceCode2);
            explicitIntent2.putExtra("dealerId", "");
            that.getActivity().startService(explicitIntent2);
        }

        // A view id with no catalogue entry ends the handler with no service call and no screen.
        if (item == null)
            return;

        if (item.getContentType().equalsIgnoreCase("TEMPLATE")) {
            // TEMPLATE, YOUTUBE, SVIDEO and WAP all send the same five extras: the Catalogue
            // screen name, the view id as content id, tab flag 0, and an empty type and tab
            // screen. Only the target activity differs, and WAP reuses TemplateActivity.
            Intent catalogItem = new Intent(that.getActivity(), TemplateActivity.class);

            catalogItem.putExtra("screenName", "Catalogue");
            catalogItem.putExtra("contentId", view.getId());
            catalogItem.putExtra("tabFlag", 0);
            catalogItem.putExtra("type", "");
            catalogItem.putExtra("tabScreen", "");

            that.startActivity(catalogItem);
        } else if (item.getContentType().equalsIgnoreCase("YOUTUBE")) {
            Intent catalogItem = new Intent(that.getActivity(), YoutubePlayActivity.class);

            catalogItem.putExtra("screenName", "Catalogue");
            catalogItem.putExtra("contentId", view.getId());
            catalogItem.putExtra("tabFlag", 0);
            catalogItem.putExtra("type", "");
            catalogItem.putExtra("tabScreen", "");

            that.startActivity(catalogItem);
        } else if (item.getContentType().equalsIgnoreCase("SVIDEO")) {
            Intent catalogItem = new Intent(that.getActivity(), VideoPlayActivity.class);

            catalogItem.putExtra("screenName", "Catalogue");
            catalogItem.putExtra("contentId", view.getId());
            catalogItem.putExtra("tabFlag", 0);
            catalogItem.putExtra("type", "");
            catalogItem.putExtra("tabScreen", "");

            that.startActivity(catalogItem);
        } else if (item.getContentType().equalsIgnoreCase("WAP")) {
            Intent catalogItem = new Intent(that.getActivity(), TemplateActivity.class);

            catalogItem.putExtra("screenName", "Catalogue");
            catalogItem.putExtra("contentId", view.getId());
            catalogItem.putExtra("tabFlag", 0);
            catalogItem.putExtra("type", "");
            catalogItem.putExtra("tabScreen", "");

            that.startActivity(catalogItem);
        }
        else if (item.getContentType().equalsIgnoreCase("LOCATION")) {
            LocationHelper helper = new LocationHelper(that.getActivity());

            if (helper.gpsEnabled) {
                // Both coordinates at zero is treated as no fix yet. In that case a fix found by
                // the helper is copied into the AliveApi globals, along with the reverse-geocoded
                // address, country and postal code, but the map is not opened on this tap. The
                // toast is shown either way, and a later tap, now seeing non-zero coordinates,
                // goes to the map.
                if ((AliveApi.latitude == 0 || AliveApi.latitude == 0) &&
                        (AliveApi.longitude == 0 || AliveApi.longitude == 0)) { // Current location still not found
                    if (helper.isLocationFound()) {
                        AliveApi.latitude = helper.getLatitude();
                        AliveApi.longitude = helper.getLongitude();
                        AliveApi.location = helper.reverseGeocodeAddress();
                        AliveApi.countryCode2 = helper.reverseGeocodeCountryCode();
                        AliveApi.pinCode = helper.reverseGeocodePostalCode();
                    }

                    Toast.makeText(that.getActivity(), that.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy),
                            Toast.LENGTH_LONG).show();
                } else {
                    Intent explicitIntent1 = new Intent(that.getActivity(), PlaceCompassMapActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses a map activity already in the back stack
                    // and removes the activities above it; the catalogue activity is then
                    // finished.
                    explicitIntent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    explicitIntent1.putExtra("template", "");

                    that.startActivity(explicitIntent1);

                    that.getActivity().finish();
                }
            } else {
                Toast.makeText(that.getActivity(), that.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location),
                        Toast.LENGTH_LONG).show();
            }
        } else if (item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")) {
            Intent explicitIntent1 = new Intent(that.getActivity(), GenericTemplateActivity.class);

            // Unlike the other template branches, the screen title here is the PAGE_RESULT value
            // turned into a string.
            explicitIntent1.putExtra("screenName", "" + AliveApi.PAGE_RESULT); // As top title
            explicitIntent1.putExtra("contentId", view.getId());
            explicitIntent1.putExtra("tabFlag", 0);
            explicitIntent1.putExtra("type", "");
            explicitIntent1.putExtra("tabScreen", "");

            that.startActivity(explicitIntent1);
        } else if (item.getContentType().equalsIgnoreCase("BROWSER")) {
            // The content link is parsed as given and opened by whichever app handles a VIEW
            // intent for it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentLink()));
            that.startActivity(browserIntent);
        } else if (item.getContentType().equalsIgnoreCase("ERROR")) {
            Intent errorIntent = new Intent(that.getActivity(), ErrorTemplateActivity.class);

            errorIntent.putExtra("screenName", "Catalogue");
            // The error screen gets content id 0 and a boolean tabFlag of true, rather than the
            // int 0 the other branches send, and the catalogue activity closes after it starts.
            errorIntent.putExtra("contentId", 0);
            errorIntent.putExtra("tabFlag", true);
            errorIntent.putExtra("type", "");
            errorIntent.putExtra("tabScreen", "");

            that.startActivity(errorIntent);

            that.getActivity().finish();
        }else{
            // Any content type not handled above shows the update prompt; confirming it in
            // CatalogueFragment.onConfirm opens the store page.
            that.showDialog("", false, 3,that.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now), that.getString(R.string.ok), that.getString(R.string.cancel));
        }

    }


}
