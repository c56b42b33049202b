/*
 * Handles the messages of the scan flow by their what code. It uses the shared ScanStatus status,
 * token and message, the first CatalogueManager item, and fields on the activity. Codes 1 and 3
 * send further OpService requests ("camfinderone", "camfindercoupon"). Codes 6 and 7 start
 * KeywordCountDownTimer, which later sends "camfindertwo". Code 5 opens a content screen chosen by
 * the catalogue item's content type, and the remaining codes hide the progress views and show a
 * toast.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Toast;

class ScanResultHandler extends Handler {
    final CategoryActivity activity;

    ScanResultHandler(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Writes every incoming code to standard output for tracing.
        System.out.println("msg.what " + message.what);
        // Code 0 hides both progress views and finishes the activity with no message.
        if (message.what == 0) {
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            this.activity.finish();
        } else if (message.what == 1) {
            this.activity.progressText.setText("Identifying...");
            // The status is compared without regard to case. On "OK" the flow continues with
            // "camfinderone", using the same token and lowercased search type, and the return
            // leaves the progress views showing while that request runs.
            if (ScanStatus.getInstance().getStatus().equalsIgnoreCase("OK")) {
                Intent intent = new Intent(this.activity, OpService.class);
                intent.putExtra("OP_OPCODE", "camfinderone");
                intent.putExtra("messenger", new Messenger(this.activity.messageHandler));
                intent.putExtra("tokenId", ScanStatus.getInstance().getToken());
                intent.putExtra("searchType", this.activity.searchType.toLowerCase());
                this.activity.startService(intent);
                return;
            }
            // Any other status ends the flow here, and ScanStatus's message is shown as the
            // reason.
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (message.what == 2) {
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (message.what == 3) {
            // A "500" status on code 3 sends "camfinderone" again with the current token and keeps
            // progress showing. "OK" moves on to "camfindercoupon", which carries only the
            // messenger.
            if (ScanStatus.getInstance().getStatus().equalsIgnoreCase("500")) {
                this.activity.progressText.setText("Identifying...");
                Intent intent2 = new Intent(this.activity, OpService.class);
                intent2.putExtra("OP_OPCODE", "camfinderone");
                intent2.putExtra("messenger", new Messenger(this.activity.messageHandler));
                intent2.putExtra("tokenId", ScanStatus.getInstance().getToken());
                intent2.putExtra("searchType", this.activity.searchType.toLowerCase());
                this.activity.startService(intent2);
            } else if (ScanStatus.getInstance().getStatus().equalsIgnoreCase("OK")) {
                Intent intent3 = new Intent(this.activity, OpService.class);
                intent3.putExtra("OP_OPCODE", "camfindercoupon");
                intent3.putExtra("messenger", new Messenger(this.activity.messageHandler));
                this.activity.startService(intent3);
            } else {
                // Any other status on code 3 stops the flow, hides progress and shows the toast.
                this.activity.progressLayout.setVisibility(View.GONE);
                this.activity.progressBarLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (message.what == 4) {
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (message.what == 5) {
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            // Removes the keyword rows that KeywordCountDownTimer added before any result screen
            // opens.
            this.activity.foundKeyLayout.removeAllViews();
            // Only the item at position (0, 0) decides the outcome, and its status is checked
            // separately from ScanStatus.
            CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
            if (item.getStatus().equalsIgnoreCase("OK")) {
                // The marker name is stored in activity.message, which the ONESCAN branch later
                // uses as the results header.
                this.activity.message = item.getMarkerName();
                AliveApi.lastSearchText = "";
                // History is recorded only when the preference allows it. The record uses the
                // activity's contentId extra, the type "ONESCAN", the search key as title and the
                // scan token.
                if (PreferenceStore.getInstance().isHistoryEnabled(this.activity)) {
                    Intent intent4 = new Intent(this.activity, OpService.class);
                    intent4.putExtra("OP_OPCODE", "addhistory");
                    intent4.putExtra("hisId", this.activity.extras.getInt("contentId"));
                    intent4.putExtra("hisType", "ONESCAN");
                    intent4.putExtra("hisKey", "");
                    intent4.putExtra("hisTitle", ScanStatus.getInstance().getSearchKey());
                    intent4.putExtra("hisToken", ScanStatus.getInstance().getToken());
                    this.activity.startService(intent4);
                }
                // Content types are matched without regard to case. YOUTUBE, SVIDEO,
                // GENERICTEMPLATE, ERROR, a LOCATION with stored coordinates, and ONESCAN while
                // clicked finish this screen. TEMPLATE, PIX, WAP and BROWSER keep it on the back
                // stack.
                if (item.getContentType().equalsIgnoreCase("TEMPLATE")) {
                    Intent intent5 = new Intent(this.activity, TemplateActivity.class);
                    intent5.putExtra("screenName", "Scan");
                    intent5.putExtra("contentId", 0);
                    intent5.putExtra("tabFlag", 0);
                    intent5.putExtra("type", "");
                    intent5.putExtra("tabScreen", "");
                    this.activity.startActivity(intent5);
                } else if (item.getContentType().equalsIgnoreCase("YOUTUBE")) {
                    Intent intent6 = new Intent(this.activity, YoutubePlayActivity.class);
                    intent6.putExtra("screenName", "Scan");
                    intent6.putExtra("contentId", 0);
                    intent6.putExtra("tabFlag", 0);
                    intent6.putExtra("type", "");
                    intent6.putExtra("tabScreen", "");
                    this.activity.startActivity(intent6);
                    this.activity.finish();
                } else if (item.getContentType().equalsIgnoreCase("SVIDEO")) {
                    Intent intent7 = new Intent(this.activity, VideoPlayActivity.class);
                    intent7.putExtra("screenName", "Scan");
                    intent7.putExtra("contentId", 0);
                    intent7.putExtra("tabFlag", 0);
                    intent7.putExtra("type", "");
                    intent7.putExtra("tabScreen", "");
                    this.activity.startActivity(intent7);
                    this.activity.finish();
                } else if (item.getContentType().equalsIgnoreCase("PIX")) {
                    Intent intent8 = new Intent(this.activity, VideoPlayerActivity.class);
                    intent8.putExtra("screenName", "Scan");
                    intent8.putExtra("contentId", 0);
                    this.activity.startActivity(intent8);
                } else if (item.getContentType().equalsIgnoreCase("WAP")) {
                    Intent intent9 = new Intent(this.activity, TemplateActivity.class);
                    intent9.putExtra("screenName", "Scan");
                    intent9.putExtra("contentId", 0);
                    intent9.putExtra("tabFlag", 0);
                    intent9.putExtra("type", "");
                    intent9.putExtra("tabScreen", "");
                    this.activity.startActivity(intent9);
                } else if (item.getContentType().equalsIgnoreCase("LOCATION")) {
                    LocationHelper locationHelper = new LocationHelper(this.activity);
                    if (locationHelper.gpsEnabled) {
                        // Stored coordinates count as present unless latitude and longitude are
                        // both exactly 0.0. For example, (0.0, 12.5) passes and opens the compass
                        // map.
                        if ((AliveApi.latitude != 0.0d && AliveApi.latitude != 0.0d) || (AliveApi.longitude != 0.0d && AliveApi.longitude != 0.0d)) {
                            Intent intent10 = new Intent(this.activity, PlaceCompassMapActivity.class);
                            intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent10.putExtra("template", "");
                            this.activity.startActivity(intent10);
                            this.activity.finish();
                            return;
                        }
                        // With no stored coordinates, a fix from the helper is saved to AliveApi
                        // along with a reverse-geocoded address. This scan still ends with the
                        // access toast, and a later one can use the saved fix.
                        if (locationHelper.isLocationFound()) {
                            AliveApi.latitude = locationHelper.getLatitude();
                            AliveApi.longitude = locationHelper.getLongitude();
                            AliveApi.location = locationHelper.reverseGeocodeAddress();
                        }
                        Toast.makeText(this.activity.getApplicationContext(), "Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Reached only when GPS is off for a LOCATION item.
                    Toast.makeText(this.activity.getApplicationContext(), "Turn On Location Services to allow 'Alive' to determine your location.", Toast.LENGTH_LONG).show();
                } else if (item.getContentType().equalsIgnoreCase("LOCATIONFREE")) {
                    LocationHelper locationHelper2 = new LocationHelper(this.activity);
                    if (!locationHelper2.gpsEnabled) {
                        Toast.makeText(this.activity.getApplicationContext(), "Turn On Location Services to allow 'Alive' to determine your location.", Toast.LENGTH_LONG).show();
                    } else if ((AliveApi.latitude != 0.0d && AliveApi.latitude != 0.0d) || (AliveApi.longitude != 0.0d && AliveApi.longitude != 0.0d)) {
                        // contentLink becomes the places query. PlacesSearchTask then runs the
                        // activity's startRunnable, which reads placesResult.
                        new PlacesSearchTask(this.activity, item.getContentLink()).execute(new Void[0]);
                    } else {
                        // As in LOCATION, a new fix is saved for later, but this scan only shows
                        // the access toast.
                        if (locationHelper2.isLocationFound()) {
                            AliveApi.latitude = locationHelper2.getLatitude();
                            AliveApi.longitude = locationHelper2.getLongitude();
                            AliveApi.location = locationHelper2.reverseGeocodeAddress();
                        }
                        Toast.makeText(this.activity.getApplicationContext(), "Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.", Toast.LENGTH_LONG).show();
                    }
                } else if (item.getContentType().equalsIgnoreCase("ONESCAN")) {
                    AliveApi.lastSearchText = "";
                    // The results screen opens only while clicked is still true. The back, cancel
                    // and exit handlers set it to false, so closing the screen during a scan stops
                    // the results from opening.
                    if (this.activity.clicked) {
                        Intent intent11 = new Intent(this.activity, SearchResultActivity.class);
                        // NEW_TASK with CLEAR_TOP starts the results in a task and clears any
                        // activities above an existing instance.
                        intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent11.putExtra("screenName", "Scan");
                        intent11.putExtra("headerName", this.activity.message);
                        this.activity.startActivity(intent11);
                        this.activity.finish();
                    }
                } else if (item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")) {
                    Intent intent12 = new Intent(this.activity, GenericTemplateActivity.class);
                    intent12.putExtra("screenName", "Scan");
                    intent12.putExtra("contentId", 0);
                    intent12.putExtra("tabFlag", 0);
                    intent12.putExtra("type", "");
                    intent12.putExtra("tabScreen", "");
                    this.activity.startActivity(intent12);
                    this.activity.finish();
                } else if (item.getContentType().equalsIgnoreCase("BROWSER")) {
                    // Hands contentLink to whichever app handles ACTION_VIEW for that URI, and
                    // this screen stays open.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentLink())));
                } else if (item.getContentType().equalsIgnoreCase("ERROR")) {
                    Intent intent13 = new Intent(this.activity, ErrorTemplateActivity.class);
                    intent13.putExtra("screenName", "Scan");
                    intent13.putExtra("contentId", 0);
                    intent13.putExtra("tabFlag", 0);
                    intent13.putExtra("type", "");
                    intent13.putExtra("tabScreen", "");
                    this.activity.startActivity(intent13);
                    this.activity.finish();
                } else {
                    // Any content type not listed above calls startCropTask with the code 3, the
                    // update prompt text and OK/Cancel labels.
                    this.activity.startCropTask("", false, 3, "Get access to all new features of Alive and experience the Fun. Would you like to update now?", "OK", "Cancel");
                }
            } else {
                // A catalogue item whose status is not "OK" shows ScanStatus's message, not a
                // message from the item.
                this.activity.progressLayout.setVisibility(View.GONE);
                this.activity.progressBarLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (message.what == 6) {
            // Codes 6 and 7 do the same thing: they split the search key on single spaces and run
            // the timer for one second per label plus two. For example, "red shoe" gives two
            // labels, a 4000 ms timer and 1000 ms ticks, and doubled spaces yield empty labels.
            this.activity.progressText.setText("Fetching Results...");
            this.activity.message = ScanStatus.getInstance().getSearchKey();
            this.activity.labels = ScanStatus.getInstance().getSearchKey().split(" ");
            // The new timer replaces the activity's keywordTimer reference, and its count keeps
            // whatever value the activity already holds.
            this.activity.keywordTimer = new KeywordCountDownTimer(this.activity, (long) ((this.activity.labels.length * 1000) + 2000), 1000);
            this.activity.keywordTimer.start();
        } else if (message.what == 7) {
            this.activity.progressText.setText("Fetching Results...");
            this.activity.message = ScanStatus.getInstance().getSearchKey();
            this.activity.labels = ScanStatus.getInstance().getSearchKey().split(" ");
            this.activity.keywordTimer = new KeywordCountDownTimer(this.activity, (long) ((this.activity.labels.length * 1000) + 2000), 1000);
            this.activity.keywordTimer.start();
        } else {
            // Any code not handled above hides progress and shows a generic retry message.
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.progressBarLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, "Oops! Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
