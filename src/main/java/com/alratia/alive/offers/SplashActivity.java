/*
 * Runs the launch screen: it starts the crash and ad SDKs, resets the rating prompt flags, records
 * the screen size and notes offer deep links. It then hands itself to SplashConnectTask and
 * DelayedSplashTask, which run 1500 ms later. The actual navigation happens in routeIntent,
 * handleDeepLink and checkRequirementsAndStart. These pick the next screen from the launch extras
 * ("NotifID" push codes), the Branch and deep-link path segments, the walkthrough and setup state,
 * or an image shared from another app. Requirement failures are shown through
 * ConfirmDialogFragment, and onConfirm/onCancel read the dialogType field set just before the
 * dialog was built.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;

import com.crashlytics.android.Crashlytics;

import com.alratia.alive.iar.widget.ImageLoader;
import com.alratia.alive.iar.widget.ScaleMode;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The DialogCallback implementation receives the results of the requirement dialogs built in
 * showDialog; the two callbacks branch on dialogType rather than on the dialog itself.
 */
public class SplashActivity extends Activity implements DialogCallback {

    /**
     * Set to this in onCreate; the requirement checks use it as their Context, so they must not
     * run before onCreate has set it.
     */
    Activity activity = null;
    /**
     * Starts at -1, which matches no branch in onConfirm or onCancel. The requirement checks set
     * it to 0 (no network), 1 (no storage) or 2 (no camera) before calling showDialog. The
     * callbacks also handle 4, by recreating or finishing.
     */
    int dialogType = -1;
    /**
     * Captured from the current intent at the start of routeIntent and compared with ACTION_SEND
     * to detect a share into the app.
     */
    private Object intentAction;
    /**
     * MIME type of the current intent; only values starting with "image/" lead to the shared-image
     * handling.
     */
    private String intentType;
    /**
     * Taken from the "referrer" launch extra and forwarded to the walkthrough as "REFERRER"; it
     * stays null when there are no extras or the key is absent.
     */
    String referrer = null;
    /**
     * Snapshot of the launch extras taken in onCreate. routeIntent reads this, not
     * getIntent().getExtras(), so an intent delivered later through onNewIntent does not change
     * which push code is routed.
     */
    Bundle mBundle;
    private Display display;
    /**
     * Upper bounds for a shared bitmap before it is saved: the full display width and half the
     * display height. For example, a 1080 x 1920 display gives bounds of 1080 and 960.
     */
    private int displayWidth, displayHalfHeight;

    boolean requestSucceeded = false;

    /**
     * onConfirm clears it. In onCancel a set flag takes the place of routeIntent once, so
     * cancelling a retry dialog does not navigate.
     */
    boolean retryFlag = false;

    /**
     * Builds a Base64 SHA-1 digest of each signing certificate of this package and returns the one
     * for the last certificate iterated. Base64 flag 0 is DEFAULT, so the result ends with a line
     * break. Every failure is logged and swallowed, so the method never throws and returns null
     * when the package info or digest cannot be obtained.
     */
    public static String getKeyHash(final Activity context) {
        String keyhash = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // keyhash is overwritten on each pass, so with several signatures only the last one's
            // hash reaches the caller; every hash is still logged.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                keyhash = new String(Base64.encode(messageDigest.digest(), 0));
                Log.e("Key Hash=", keyhash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return keyhash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is initialised first so that failures in the rest of startup can be
        // reported.
        Fabric.with(this, new Crashlytics());
        AdSdkHolder.getInstance(this);
        // Window features must be requested before setContentView; calling it afterwards makes the
        // framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash_screen);

        AliveApi.getCountryCode(this);
        new LocationHelper(this);

        String hash = getKeyHash(this);

        Log.e("KEYHASH", "" + hash);

        AliveApi.initAdClickPref(this);

        // Each launch clears both rating-prompt "don't show" flags in the "apprater" preferences.
        // commit writes them synchronously before startup continues.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        pref.edit();
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("dontshowagainlater", false);
        edit.putBoolean("dontshowAdagain", false);
        edit.commit();
        // Resets the stored counter to zero on every launch.
        PreferenceStore.getInstance().setCount(this, 0);

        this.activity = this;

        // Captures the display size once. The half height is kept because shared images are
        // bounded by width x height/2 in routeIntent.
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHalfHeight = display.getHeight() / 2;

        // Taken before the onNewIntent call below, so mBundle always reflects the intent that
        // created the activity.
        this.mBundle = getIntent().getExtras();
        if (mBundle != null) {

            // The guarded read leaves referrer null if the extra cannot be read, and startup
            // continues.
            try {
                referrer = getIntent().getExtras().getString("referrer");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs before the Branch session in onStart and before any routing, so AliveApi.isVerified
        // is already set when later screens read it.
        checkOfferIntent();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        // Passes the launch intent through onNewIntent, which only stores it again via setIntent.
        onNewIntent(getIntent());
        int retries = 0;
        // Ensures the shared static context is set before registerGcm and updateDisplayMetrics run
        // on the next lines.
        while (AliveApi.appContext == null && retries < 5) {
            AliveApi.appContext = getApplicationContext();
            retries++;
        }
        NotificationHelper.registerGcm();

        AliveApi.updateDisplayMetrics(activity);

        // The connect task is not run here; it is handed to DelayedSplashTask, which the
        // main-thread Handler runs 1500 ms later so the splash layout stays visible meanwhile.
        SplashConnectTask splashConnectTask = new SplashConnectTask(this);

        new Handler().postDelayed(new DelayedSplashTask(this, splashConnectTask), 1500);

    }

    private void checkOfferIntent() {

        if (getIntent().getData() != null) {
            Uri videoUri = getIntent().getData();
            String host = videoUri.getHost();
            videoUri.getPath();
            String scheme = videoUri.getScheme();


            if (scheme != null && scheme.equals("aliveliteoffer")) {
                AliveApi.isVerified = true;
            }

            if (host != null && host.equals("offer")) {

                AliveApi.isVerified = true;
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        branch.initSession(new DeepLinkInitListener(this), getIntent().getData(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Chooses the next screen. Push codes in the "NotifID" extra come first, then the walkthrough,
     * then incomplete setup, then a shared image, then the default FinderActivity. When there are
     * no extras, only the last four steps apply. Most branches call finish(). Code 121 does not,
     * and an image share whose bitmap is null or fails to load starts nothing, so the splash stays
     * open.
     */
    void routeIntent() {

        // Reassigns the static application context here too, because this method can also be
        // reached from onCancel.
        AliveApi.appContext = getApplicationContext();

        // Action and type come from the current intent, which may be newer than mBundle if
        // onNewIntent delivered one.
        Intent intent = getIntent();
        intentAction = intent.getAction();
        intentType = intent.getType();

        if (mBundle != null) {

            // NotifID is compared as a string. A null or unknown code falls through to the
            // walkthrough, setup and share checks, exactly as when there are no extras. Codes 101,
            // 106 and 107 all open FinderActivity with PARENT "Splash".
            if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("101")) {

                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("102")) {

                // Codes 102 to 105 differ only in the target activity. Each passes the "url" extra
                // as contentId, along with the push item id and the fixed Catalogue and push
                // extras.
                Intent in = new Intent(this, YoutubePlayActivity.class);
                in.putExtra("screenName", "Catalogue");
                in.putExtra("contentId", mBundle.getString("url"));
                in.putExtra("tabFlag", true);
                in.putExtra("type", "push");
                in.putExtra("tabScreen", "");
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("103")) {

                Intent in = new Intent(this, VideoPlayActivity.class);
                in.putExtra("screenName", "Catalogue");
                in.putExtra("contentId", mBundle.getString("url"));
                in.putExtra("tabFlag", true);
                in.putExtra("type", "push");
                in.putExtra("tabScreen", "");
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("104")) {
                Intent in = new Intent(this, TemplateActivity.class);
                in.putExtra("screenName", "Catalogue");
                in.putExtra("contentId", mBundle.getString("url"));
                in.putExtra("tabFlag", true);
                in.putExtra("type", "push");
                in.putExtra("tabScreen", "");
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("105")) {
                Intent in = new Intent(this, GenericTemplateActivity.class);
                in.putExtra("screenName", "Catalogue");
                in.putExtra("contentId", mBundle.getString("url"));
                in.putExtra("tabFlag", true);
                in.putExtra("type", "push");
                in.putExtra("tabScreen", "");
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("106")) {

                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("107")) {
                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("108")) {
                // NEW_TASK|CLEAR_TOP is set here, so an existing instance of the target in the
                // task is brought forward and the activities above it are cleared.
                Intent in = new Intent(this, TempOneScanActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("contentUrl", mBundle.getString("url"));
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("109")) {
                Intent in = new Intent(this, MenuAllItemActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("screen", "rewardPush");
                in.putExtra("id", 12);
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("110")) {
                Intent in;
                in = getPackageManager().getLaunchIntentForPackage(mBundle.getString("url"));
                if (in != null) {
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    in = new Intent(Intent.ACTION_VIEW);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.setData(Uri.parse("market://details?id=" + mBundle.getString("url")));
                }
                // A missing store app is ignored, and the splash finishes either way.
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    // No app-store app installed.
                }
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("120")) {
                // Code 120 marks the session verified, reports the push to OpService with pushId
                // "120" and then opens the home screen.
                AliveApi.isVerified = true;
                Intent in = new Intent(this, OpService.class);
                in.putExtra("OP_OPCODE", "updatepush");
                in.putExtra("pushId", mBundle.getString("NotifID"));
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startService(in);

                Intent homeIntent = new Intent(this, FinderActivity.class);
                homeIntent.putExtra("PARENT", "Splash");
                startActivity(homeIntent);
                finish();

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("121")) {

                // Code 121 either asks for login or opens ReferActivty. Login goes through a
                // dialog whose callback is SplashLoginListener, not this activity, and the static
                // flags set here are for later screens. The update report below runs in both
                // cases, and this branch does not finish the splash.
                if (!PreferenceStore.getInstance().isLoggedIn(this)) {
                    AliveApi.isSelected = true;
                    AliveApi.scrollPosition = 8;
                    SplashLoginListener listener = new SplashLoginListener(this);
                    new ConfirmDialogFragment(this, "", false, 3,
                            "To Refer & Earn, you need to login.", "Login with FB", "Cancel", listener);
                } else {

                    AliveApi.historyMode = AliveApi.modeFavorites;
                    AliveApi.isAdsLoaded = true;

                    Intent in = new Intent(this, ReferActivty.class);
                    // CLEAR_TASK together with NEW_TASK clears the existing task, splash included,
                    // before ReferActivty starts.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }
                Intent opInt = new Intent(this, OpService.class);
                opInt.putExtra("OP_OPCODE", "updatepush");
                opInt.putExtra("pushId", mBundle.getString("NotifID"));
                opInt.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startService(opInt);

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("122")) {
                // Code 122 reports the push and then opens the "url" extra with ACTION_VIEW.
                // Unlike code 110 this call is not guarded, so a URL no app can handle throws
                // ActivityNotFoundException out of routeIntent.
                Intent opInt = new Intent(this, OpService.class);
                opInt.putExtra("OP_OPCODE", "updatepush");
                opInt.putExtra("pushId", mBundle.getString("NotifID"));
                opInt.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startService(opInt);
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(mBundle.getString("url")));
                startActivity(in);
                finish();
            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("123")) {
                AliveApi.isVerified = true;
                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                startActivity(in);
                // finish only marks the activity to close, so the two service starts that follow
                // still run in this call.
                finish();
                Intent opInt = new Intent(this, OpService.class);
                opInt.putExtra("OP_OPCODE", "UserNotify");
                opInt.putExtra("notiId", "123");
                startService(opInt);

                opInt = new Intent(this, OpService.class);
                opInt.putExtra("OP_OPCODE", "updatepush");
                opInt.putExtra("pushId", mBundle.getString("NotifID"));
                opInt.putExtra("pushItemId", mBundle.getString("pushItemId"));
                startService(opInt);

            } else if (mBundle.getString("NotifID") != null && mBundle.getString("NotifID").equals("124")) {
                // Code 124 opens TemplateActivity with screenName "OfferDetail360". Its flags
                // bring an existing instance forward instead of stacking a new one.
                Intent in = new Intent(this, TemplateActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("screenName", "OfferDetail360");
                in.putExtra("contentId", mBundle.getString("url"));
                in.putExtra("pushItemId", mBundle.getString("pushItemId"));
                in.putExtra("tabFlag", true);
                in.putExtra("type", "push");
                in.putExtra("tabScreen", "");
                startActivity(in);
                finish();
            } else if (!PreferenceStore.getInstance().isWalkthroughShown(this)) {
                Intent in = new Intent(this, WalktThroughActivity.class);
                in.putExtra("REFERRER", referrer);
                startActivity(in);
                finish();
            } else if (!PreferenceStore.getInstance().isSetupComplete(this)) {
                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                in.putExtra("type", "");
                startActivity(in);
                finish();
            } else if (Intent.ACTION_SEND.equals(intentAction) && intentType != null) {
                if (intentType.startsWith("image/")) {
                    // The shared content arrives as the EXTRA_STREAM URI; with no URI the branch
                    // does nothing and the splash stays.
                    Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        // Content URIs and other URIs go through identical steps; only the log tag
                        // differs.
                        if (imageUri.toString().startsWith("content")) {
                            Log.e("uri from gallery", imageUri.toString());
                            Bitmap bitmap = null;
                            try {
                                // Decodes the image at full size through the content resolver. An
                                // IOException is printed and no screen is opened.
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                                if (bitmap == null) {
                                    Log.e("Bitmap Null form uri", "null");
                                } else {
                                    // The output path is fixed at the storage root, so each share
                                    // overwrites the previous Image_01.png.
                                    String captureDirPath = Environment.getExternalStorageDirectory()
                                            + "/";
                                    File captureDir = new File(captureDirPath);

                                    final String capturedImagePath = captureDir.toString()
                                            + "/Image_" + "01" + ".png";

                                    AliveApi.sharedImageSource = "Share_app_diffOutSide";
                                    // Scales only when a side exceeds its bound. On a 1080 x 1920
                                    // display, a 1000 x 1200 image is scaled because 1200 > 960,
                                    // even though its width fits.
                                    if (bitmap.getWidth() > displayWidth
                                            || bitmap.getHeight() > displayHalfHeight) {
                                        bitmap = ImageLoader.scaleBitmap(bitmap,
                                                displayWidth, displayHalfHeight, ScaleMode.FIT);
                                    }

                                    AliveApi.saveBitmap(bitmap,
                                            capturedImagePath);

                                    // The rotation is only logged. getImageRotation receives the
                                    // URI's path as a file path.
                                    Log.e("Rotation", "devuser" + getImageRotation(this, imageUri, imageUri.getPath()));
                                    Intent in = new Intent(this, FinderActivity.class);
                                    in.putExtra("PARENT", "Splash");
                                    in.putExtra("From", "Share");
                                    // FinderActivity receives the original URI as "ImageUri" along
                                    // with the "Share" marker.
                                    in.putExtra("ImageUri", imageUri);
                                    startActivity(in);
                                    finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        } else {

                            Log.e("uri from", imageUri.toString());
                            Bitmap bitmap = null;
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                                if (bitmap == null) {
                                    Log.e("Bitmap Null form uri", "null");
                                } else {
                                    String captureDirPath = Environment.getExternalStorageDirectory()
                                            + "/";
                                    File captureDir = new File(captureDirPath);

                                    final String capturedImagePath = captureDir.toString()
                                            + "/Image_" + "01" + ".png";

                                    AliveApi.sharedImageSource = "Share_app_diffOutSide";
                                    if (bitmap.getWidth() > displayWidth
                                            || bitmap.getHeight() > displayHalfHeight) {
                                        bitmap = ImageLoader.scaleBitmap(bitmap,
                                                displayWidth, displayHalfHeight, ScaleMode.FIT
                                        );
                                    }

                                    AliveApi.saveBitmap(bitmap,
                                            capturedImagePath);

                                    Log.e("Rotation", "devuser" + getImageRotation(this, imageUri, imageUri.getPath()));
                                    Intent in = new Intent(this, FinderActivity.class);
                                    in.putExtra("PARENT", "Splash");
                                    in.putExtra("From", "Share");
                                    in.putExtra("ImageUri", imageUri);
                                    startActivity(in);
                                    finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            } else {
                Intent in = new Intent(this, FinderActivity.class);
                in.putExtra("PARENT", "Splash");
                startActivity(in);
                finish();
            }

        } else if (!PreferenceStore.getInstance().isWalkthroughShown(this)) {
            Intent in = new Intent(this, WalktThroughActivity.class);
            in.putExtra("REFERRER", referrer);
            startActivity(in);
            finish();
        } else if (!PreferenceStore.getInstance().isSetupComplete(this)) {
            Intent in = new Intent(this, FinderActivity.class);
            in.putExtra("PARENT", "Splash");
            in.putExtra("type", "");
            startActivity(in);
            finish();
        } else if (Intent.ACTION_SEND.equals(intentAction) && intentType != null) {
            if (intentType.startsWith("image/")) {
                Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    if (imageUri.toString().startsWith("content")) {
                        Log.e("uri from gallery", imageUri.toString());
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                            if (bitmap == null) {
                                Log.e("Bitmap Null form uri", "null");
                            } else {
                                String captureDirPath = Environment.getExternalStorageDirectory()
                                        + "/";
                                File captureDir = new File(captureDirPath);

                                final String capturedImagePath = captureDir.toString()
                                        + "/Image_" + "01" + ".png";

                                AliveApi.sharedImageSource = "Share_app_diffOutSide";
                                if (bitmap.getWidth() > displayWidth
                                        || bitmap.getHeight() > displayHalfHeight) {
                                    bitmap = ImageLoader.scaleBitmap(bitmap,
                                            displayWidth, displayHalfHeight, ScaleMode.FIT);
                                }

                                AliveApi.saveBitmap(bitmap,
                                        capturedImagePath);

                                Log.e("Rotation", "devuser" + getImageRotation(this, imageUri, imageUri.getPath()));
                                Intent in = new Intent(this, FinderActivity.class);
                                in.putExtra("PARENT", "Splash");
                                in.putExtra("From", "Share");
                                in.putExtra("ImageUri", imageUri);
                                startActivity(in);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        // Same steps as the content-URI branch, without the source log line.
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            if (bitmap == null) {
                                Log.e("Bitmap Null form uri", "null");
                            } else {
                                String captureDirPath = Environment.getExternalStorageDirectory()
                                        + "/";
                                File captureDir = new File(captureDirPath);

                                final String capturedImagePath = captureDir.toString()
                                        + "/Image_" + "01" + ".png";

                                AliveApi.sharedImageSource = "Share_app_diffOutSide";
                                if (bitmap.getWidth() > displayWidth
                                        || bitmap.getHeight() > displayHalfHeight) {
                                    bitmap = ImageLoader.scaleBitmap(bitmap,
                                            displayWidth, displayHalfHeight, ScaleMode.FIT);
                                }

                                AliveApi.saveBitmap(bitmap,
                                        capturedImagePath);

                                Log.e("Rotation", "devuser" + getImageRotation(this, imageUri, imageUri.getPath()));
                                Intent in = new Intent(this, FinderActivity.class);
                                in.putExtra("PARENT", "Splash");
                                in.putExtra("From", "Share");
                                in.putExtra("ImageUri", imageUri);
                                startActivity(in);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            Intent in = new Intent(this, FinderActivity.class);
            in.putExtra("PARENT", "Splash");
            startActivity(in);
            finish();
        }
    }

    boolean dialogShown = false;

    /**
     * Marks a dialog as shown and builds the confirmation dialog with this activity as callback.
     * Callers must set dialogType first, because the callbacks read it when the user answers.
     */
    public void showDialog(String title, boolean icon, int type,
                           String message, String yesBtnText, String noBtnText) {
        dialogShown = true;
        new ConfirmDialogFragment(this, title, icon, type,
                message, yesBtnText, noBtnText, this);
    }

    @Override
    public void onConfirm() {
        if (this.dialogType == 0) {
            Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(i);
            finish();
        } else if (this.dialogType == 1) {
            Intent i = new Intent(
                    Settings.ACTION_MEMORY_CARD_SETTINGS);
            startActivity(i);
            finish();
        } else if (this.dialogType == 2) {
            finish();
        } else if (this.dialogType == 4) {
            recreate();
        }
        if (retryFlag) {
            retryFlag = false;
        }
    }

    @Override
    public void onCancel() {
        if (this.dialogType == 4) {
            finish();
        } else if (retryFlag) {
            retryFlag = false;
        } else {
            routeIntent();
        }
    }

    /**
     * Checks network, then storage, then camera, and reports only the first failure. Unlike
     * checkRequirementsAndStart it starts no work when everything passes and does not check
     * isFinishing.
     */
    final void checkStartupRequirements() {
        if (!AliveApi.isNetworkConnected(activity)) {
            this.dialogType = 0;

            showDialog(
                    "",
                    false,
                    2,
                    getString(R.string.alive_needs_internet_connection_please_check_your_WIFI_or_mobile_data),
                    getString(R.string.ok), "");
        } else if (!AliveApi.isExternalStorageMounted()) {
            this.dialogType = 1;

            showDialog("", false, 2, "SDCard is not mounted/available!",
                    getString(R.string.ok), "");
        } else if (!activity.getPackageManager().hasSystemFeature(
                "android.hardware.camera")) {
            this.dialogType = 2;

            showDialog("", false, 2, "No camera on the device!",
                    getString(R.string.ok), "");
        }
    }

    /**
     * Runs the same three checks in the same order but skips the dialog while the activity is
     * finishing, since a dialog cannot be attached to a closing window. When all pass, it starts
     * three OpService operations and then resolves the deep link.
     */
    final void checkRequirementsAndStart() {

        if (!AliveApi.isNetworkConnected(activity)) {
            this.dialogType = 0;

            if (!this.isFinishing()) {
                dialogShown = true;

                showDialog(
                        "",
                        false,
                        2,
                        getString(R.string.alive_needs_internet_connection_please_check_your_WIFI_or_mobile_data),
                        getString(R.string.ok), "");
            }

        } else if (!AliveApi.isExternalStorageMounted()) {
            this.dialogType = 1;

            if (!this.isFinishing()) {
                dialogShown = true;

                showDialog("", false, 2,
                        "SDCard is not mounted/available!",
                        getString(R.string.ok), "");
            }

        } else if (!activity.getPackageManager().hasSystemFeature(
                "android.hardware.camera")) {
            this.dialogType = 2;

            if (!this.isFinishing()) {
                dialogShown = true;

                showDialog("", false, 2, "No camera on the device!",
                        getString(R.string.ok), "");
            }
        } else {


            // The service requests are fire-and-forget; handleDeepLink does not wait for them.
            Intent opInt = new Intent(this, OpService.class);
            opInt.putExtra("OP_OPCODE", "tickertext");
            startService(opInt);

            opInt = new Intent(this, OpService.class);
            opInt.putExtra("OP_OPCODE", "updatemis");
            opInt.putExtra("targetId", "0");
            opInt.putExtra("serviceId", AliveApi.CODE_GENERAL_1000);
            opInt.putExtra("dealerId", "");
            startService(opInt);

            opInt = new Intent(this, OpService.class);
            opInt.putExtra("OP_OPCODE", "promotext");
            startService(opInt);

            handleDeepLink();
        }
    }

    /**
     * Routes on the first path segment of the current intent's URI, ignoring case. For example, a
     * path /generic/42 sets pathId to "42" and opens GenericTemplateActivity with 42 appended to a
     * fixed content URL. /basic runs SplashSignInTask. Anything else, an empty path or no data
     * falls back to routeIntent.
     */
    public void handleDeepLink() {
        try {

            Uri intentData = getIntent().getData();
            if (intentData != null) {
                intentData.getScheme();
                intentData.getHost();
                List<String> params = intentData.getPathSegments();
                if (params.size() > 0) {
                    String first = params.get(0);
                    // pathId is stored in the field rather than a local, so it outlives this call;
                    // it becomes "" when there is no second segment.
                    pathId = params.size() > 1 ? params.get(1) : "";

                    if (first.equalsIgnoreCase("generic")) {
                        Intent in = new Intent(this, GenericTemplateActivity.class);
                        in.putExtra("screenName", "Catalogue");
                        in.putExtra("contentId", "http://www.arportal.example/services/location/postloc/?mid=" + pathId);
                        in.putExtra("tabFlag", true);
                        in.putExtra("type", "push");
                        in.putExtra("tabScreen", "");
                        startActivity(in);
                        finish();
                    } else if (first.equalsIgnoreCase("basic")) {
                        new SplashSignInTask(this).execute();

                    } else {
                        routeIntent();
                    }
                } else {
                    routeIntent();
                }

            } else {
                routeIntent();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the EXIF orientation from the given file path and maps the rotate-270, 180 and 90 tags
     * to degrees. Every other orientation, including mirrored ones, gives 0. If the path is not a
     * readable file, the exception is caught and 0 is returned; for example, ROTATE_90 returns 90,
     * but an unreadable path returns 0.
     */
    public int getImageRotation(Context context, Uri imageUri, String imagePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.e("RotateImage", "Exif orientation: " + orientation);
            Log.e("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    int counter = 0;

    /**
     * Defaults to "" and is overwritten by handleDeepLink from the second path segment.
     */
    String pathId = "";

}
