/*
 * On a catalogue tap, looks up the item by the tapped row view's id in tab 2 of CatalogueManager
 * and reports the tap to OpService with opcode "updatemis". It then routes by the item's content
 * type, matched case-insensitively. Most types open an activity with the same extras: screenName,
 * contentId, tabFlag 2, and empty type and tabScreen. LOCATION needs cached coordinates in
 * AliveApi before the map opens, and BROWSER opens the item's link. ERROR and the map path finish
 * the host activity. Any other type passes an update prompt to showUpgradeDialog.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.ErrorTemplateActivity;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.TemplateActivity;
import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;
import com.alratia.alive.offers.LocationHelper;
import com.alratia.alive.offers.AliveApi;

class CatalogItemClickListener implements AdapterView.OnItemClickListener
{

    /**
     * Used to reach the host activity, strings, startActivity and showUpgradeDialog; the listener
     * keeps no state of its own.
     */
    final CatalogFragment catalogFragment;

    CatalogItemClickListener(CatalogFragment catalogFragment)
    {
        this.catalogFragment = catalogFragment;
    }

    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id)
    {
        // The lookup key is view.getId(), not position or id, so each row view must carry its
        // item's content id, which is also sent as contentId below. When nothing matches, the tap
        // does nothing at all, not even the service report.
        CatalogueItem selectedItem = CatalogueManager.getInstance().getItem(view.getId(), 2);

        if (selectedItem != null) {
            // The same AliveApi.codeSignup101 value is passed by CatalogLoadTask when it loads tab
            // 2.
            String serviceID = AliveApi.codeSignup101;

            Intent mIntent = new Intent(catalogFragment.getActivity(), OpService.class);
            mIntent.putExtra("OP_OPCODE","updatemis");
            mIntent.putExtra("targetId", selectedItem.getMarkerId());
            mIntent.putExtra("serviceId",serviceID);
            mIntent.putExtra("dealerId", "");
            // The report is sent before routing, so every found item is reported, even when the
            // branch below only shows a toast or the update prompt.
            catalogFragment.getActivity().startService(mIntent);

            // getContentType() is read without a null check, so each catalogue item must carry a
            // type. equalsIgnoreCase makes "template" and "TEMPLATE" match alike.
            if (selectedItem.getContentType().equalsIgnoreCase("TEMPLATE")) {
                Intent templateIntent = new Intent(catalogFragment.getActivity(), TemplateActivity.class);
                templateIntent.putExtra("screenName", "Catalogue");
                templateIntent.putExtra("contentId", view.getId());
                templateIntent.putExtra("tabFlag", 2);
                templateIntent.putExtra("type", "");
                templateIntent.putExtra("tabScreen", "");
                catalogFragment.startActivity(templateIntent);
            } else if (selectedItem.getContentType().equalsIgnoreCase("YOUTUBE")) {
                // YOUTUBE and SVIDEO send identical extras and differ only in the activity they
                // open.
                Intent intent = new Intent(catalogFragment.getActivity(),
                        YoutubePlayActivity.class);
                intent.putExtra("screenName", "Catalogue");
                intent.putExtra("contentId", view.getId());
                intent.putExtra("tabFlag", 2);
                intent.putExtra("type", "");
                intent.putExtra("tabScreen", "");
                catalogFragment.startActivity(intent);

            } else if (selectedItem.getContentType().equalsIgnoreCase("SVIDEO")) {

                Intent intent = new Intent(catalogFragment.getActivity(),
                        VideoPlayActivity.class);
                intent.putExtra("screenName", "Catalogue");
                intent.putExtra("contentId", view.getId());
                intent.putExtra("tabFlag", 2);
                intent.putExtra("type", "");
                intent.putExtra("tabScreen", "");
                catalogFragment.startActivity(intent);


            } else if (selectedItem.getContentType().equalsIgnoreCase("WAP")) {

                // WAP opens the same TemplateActivity with the same extras as TEMPLATE, so that
                // activity cannot tell the two apart from these extras.
                Intent wapIntent = new Intent(catalogFragment.getActivity(), TemplateActivity.class);
                wapIntent.putExtra("screenName", "Catalogue");
                wapIntent.putExtra("contentId", view.getId());
                wapIntent.putExtra("tabFlag", 2);
                wapIntent.putExtra("type", "");
                wapIntent.putExtra("tabScreen", "");
                catalogFragment.startActivity(wapIntent);

            } else if (selectedItem.getContentType().equalsIgnoreCase("LOCATION")) {

                LocationHelper locationHelper = new LocationHelper(catalogFragment.getActivity());

                // With GPS on but no cached coordinates (both 0), this fetches a fix into AliveApi
                // and shows the access toast instead of opening the map. The user has to tap again
                // to reach the map.
                if(locationHelper.gpsEnabled)   {
                    // Coordinates count as missing only when both are zero. For example, latitude
                    // 12.9 with longitude 0 skips the fetch and opens the map.
                    if((AliveApi.latitude == 0 ||  AliveApi.latitude ==0d) &&
                            (AliveApi.longitude == 0 ||  AliveApi.longitude == 0d) ) {
                        if(locationHelper.isLocationFound())  {
                            AliveApi.latitude = locationHelper.getLatitude();
                            AliveApi.longitude = locationHelper.getLongitude();
                            // The address, country code and postal code are cached in AliveApi's
                            // static fields next to the coordinates. The next tap's zero check
                            // then finds the coordinates filled.
                            AliveApi.location = locationHelper.reverseGeocodeAddress();
                            AliveApi.countryCode2 = locationHelper.reverseGeocodeCountryCode();
                            AliveApi.pinCode = locationHelper.reverseGeocodePostalCode();
                        }

                        Toast.makeText(catalogFragment.getActivity(), catalogFragment.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();

                    } else {
                        Intent intent = new Intent(catalogFragment.getActivity(), PlaceCompassMapActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing PlaceCompassMapActivity in
                        // the task and drops the activities above it instead of stacking a new
                        // copy. The catalogue activity is then finished, so back does not return
                        // to it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("template", "");
                        catalogFragment.startActivity(intent);
                        catalogFragment.getActivity().finish();
                    }
                } else {
                    // With GPS off, the only result is this toast; no location is fetched and
                    // nothing opens.
                    Toast.makeText(catalogFragment.getActivity(), catalogFragment.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
                }

            } else if (selectedItem.getContentType().equalsIgnoreCase("GENERICTEMPLATE")) {
                Intent templateIntent = new Intent(catalogFragment.getActivity(), GenericTemplateActivity.class);
                // GENERICTEMPLATE sends AliveApi.historyMode as its screen name where the other
                // types send "Catalogue".
                templateIntent.putExtra("screenName", AliveApi.historyMode + "");
                templateIntent.putExtra("contentId", view.getId());
                templateIntent.putExtra("tabFlag", 2);
                templateIntent.putExtra("tabScreen", "");
                templateIntent.putExtra("type", "");
                catalogFragment.startActivity(templateIntent);

            }
            else if (selectedItem.getContentType().equalsIgnoreCase("BROWSER")) {
                // The link goes through an implicit ACTION_VIEW intent, so the system picks the
                // app that handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedItem.getContentLink()));
                catalogFragment.startActivity(intent);

            }
            else if (selectedItem.getContentType().equalsIgnoreCase("ERROR")) {

                // ERROR ignores the tapped id and sends contentId 0. Its tabFlag is the boolean
                // true rather than the int 2 used elsewhere, so ErrorTemplateActivity must read
                // tabFlag as a boolean. The catalogue activity is finished afterward.
                Intent reSignupIntent = new Intent(catalogFragment.getActivity(), ErrorTemplateActivity.class);
                reSignupIntent.putExtra("screenName", "Catalogue");
                reSignupIntent.putExtra("contentId", 0);
                reSignupIntent.putExtra("tabFlag", true);
                reSignupIntent.putExtra("type", "");
                reSignupIntent.putExtra("tabScreen", "");
                catalogFragment.startActivity(reSignupIntent);
                catalogFragment.getActivity().finish();

            }
            else
            {
                // Requests dialog type 3 with an empty title that cannot be cancelled. Confirming
                // reaches CatalogFragment.onConfirm, and cancelling reaches its empty onCancel.
                catalogFragment.showUpgradeDialog("", false, 3, catalogFragment.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now), catalogFragment.getString(R.string.ok), catalogFragment.getString(R.string.cancel));
            }

        }
    }
}
