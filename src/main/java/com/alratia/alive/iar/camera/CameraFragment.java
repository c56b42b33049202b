/*
 * Drives one scan cycle. The tap listener starts a capture, and the SDK returns the picture to
 * requestImageReceived, which saves it and submits it for cloud search. Then searchCompleted or
 * one of the error callbacks decides what follows. Every failure path dismisses the progress
 * dialog, swaps close-scan back to start-scan and restarts the preview before it tells the user.
 * The package-private fields are shared with the listener and callback classes of this package, so
 * onCreateView must have set hostActivity and the views before any of them runs.
 */
package com.alratia.alive.iar.camera;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenix.CraftARSDK;
import com.daltenix.DalteNixActivity;
import com.daltenix.DalteNixCamera;
import com.daltenix.DalteNixCloudRecognition;
import com.daltenix.DalteNixCloudRecognitionError;
import com.daltenix.DalteNixImage;
import com.daltenix.DalteNixImageHandler;
import com.daltenix.DalteNixItem;
import com.daltenix.DalteNixResponseHandler;
import com.alratia.alive.offers.ActionTask;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.ConfirmDialogFragment;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.LocationHelper;
import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.models.PlacesResult;

import java.util.ArrayList;

/**
 * The Discover tab: tap to scan takes a picture, the picture is searched by the cloud recognition
 * and the first recognised item is routed by ScanResultCallback (a OneScan item through a
 * SearchTask2 of its name); a picture nothing matches goes to CategoryLaunchCallback.
 */
public class CameraFragment extends Fragment implements DalteNixImageHandler, DalteNixResponseHandler,
		DialogCallback {

	Activity hostActivity;

	boolean featuresLoaded = false;
	boolean markerRecognized = false;
	boolean searchSucceeded = false;
	boolean resumed = false;
	boolean scanning = false;

	String imagePath = "";
	/**
	 * Id of the best match from the last successful search. It keeps the previous scan's value
	 * until a new match replaces it.
	 */
	String itemId = "";
	// Sent as the service id of the marker recognition, the same code tap to scan reports.
	String serviceId = AliveApi.codeOrder200;
	String extra = "";

	WebView helpWebView;
	View scanningFrame;
	LinearLayout focusLayout;
	LinearLayout startScanLayout;
	LinearLayout closeScanLayout;
	TextView topMessage;
	LinearLayout demoLayout;
	LinearLayout tickerLayout;
	TextView tickerText;
	TextView tickerTextSecond;

	ScanTimeoutTimer scanTimer;
	ProgressDialog progressDialog;

	DalteNixCloudRecognition cloudRecognition;
	DalteNixCamera camera;

	LocationHelper scanHelper;
	PlacesResult placesResult;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.camera_fragment, container, false);

		hostActivity = getActivity();

		topMessage = (TextView) rootView.findViewById(R.id.cameraTopMessage);
		tickerLayout = (LinearLayout) rootView.findViewById(R.id.cameraTickerLayout);
		tickerText = (TextView) rootView.findViewById(R.id.cameraTickerText);
		tickerTextSecond = (TextView) rootView.findViewById(R.id.cameraTickerTextSecond);
		scanningFrame = rootView.findViewById(R.id.cameraScanningFrame);
		focusLayout = (LinearLayout) rootView.findViewById(R.id.cameraFocusLayout);
		demoLayout = (LinearLayout) rootView.findViewById(R.id.cameraDemoLayout);
		startScanLayout = (LinearLayout) rootView.findViewById(R.id.cameraStartScan);
		closeScanLayout = (LinearLayout) rootView.findViewById(R.id.cameraCloseScan);

		// Selecting the ticker texts lets them scroll when the layout gives them marquee
		// ellipsizing.
		tickerText.setText(AliveApi.languageCode);
		tickerText.setSelected(true);
		tickerTextSecond.setText(AliveApi.timeZone);
		tickerTextSecond.setSelected(true);

		// The fragment starts idle, with start-scan shown and close-scan hidden, which is the same
		// state every failure path returns to.
		startScanLayout.setVisibility(View.VISIBLE);
		closeScanLayout.setVisibility(View.GONE);

		// The SDK hands out one camera and one cloud recognition; the picture the camera takes comes
		// back to requestImageReceived and the search answer to searchCompleted.
		CraftARSDK.init(hostActivity, hostActivity instanceof DalteNixActivity ? (DalteNixActivity) hostActivity : null);
		camera = CraftARSDK.getCamera();
		camera.setImageHandler(this);
		cloudRecognition = CraftARSDK.getCloudRecognition();
		cloudRecognition.setResponseHandler(this);
		// The same token is read again and passed to searchWithImage in requestImageReceived.
		cloudRecognition.setCollectionToken(getString(R.string.crs_collection_token));

		// Restores the ticker texts when it ends; tap to scan cancels it.
		scanTimer = new ScanTimeoutTimer(this, 10000, 1000);
		scanHelper = new LocationHelper(hostActivity);

		startScanLayout.setOnClickListener(new TapToScanListener(this));
		focusLayout.setOnClickListener(new CameraRestartListener(this));
		rootView.findViewById(R.id.cameraBrowseButton).setOnClickListener(new OpenWordBrowserListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		// The timer is restarted on each resume and cancelled in onPause, so it only counts while
		// the fragment is in the foreground.
		scanTimer.start();
	}

	@Override
	public void onPause() {
		// The timer is cancelled before super.onPause(), so it is stopped before the fragment
		// finishes pausing.
		scanTimer.cancel();
		super.onPause();
	}

	@Override
	public void requestImageReceived(DalteNixImage image) {
		// The picture is kept for CategoryLaunchCallback (a picture the cloud does not know).
		imagePath = Environment.getExternalStorageDirectory() + "/Image_03.jpg";
		AliveApi.saveBitmap(BitmapFactory.decodeByteArray(image.getImageBytes(), 0, image.getImageBytes().length), imagePath);
		// The picture is searched with the collection token set in onCreateView.
		cloudRecognition.searchWithImage(hostActivity.getString(R.string.crs_collection_token), image);
	}

	@Override
	public void requestImageError(String error) {
		// The dialog may never have been created or may already be closed, which is why both
		// checks are needed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		startScanLayout.setVisibility(View.VISIBLE);
		closeScanLayout.setVisibility(View.GONE);
		if (camera != null) camera.restartCameraPreview();
		Toast.makeText(hostActivity, hostActivity.getString(R.string.captured_image_not_found_please_try_again_later), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void connectCompleted() {
	}

	@Override
	public void searchCompleted(ArrayList<DalteNixItem> items) {
		// A null list is handled the same way as an empty one, as no match.
		if (items != null && items.size() > 0) {
			// The first item is the best match; its id is the marker id sent to the marker
			// recognition, and ScanResultCallback dismisses the progress dialog.
			itemId = items.get(0).getItemId();
			// The follow-up work runs through ActionTask with a callback that holds this fragment.
			new ActionTask(hostActivity, new ScanResultCallback(this)).execute();
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			startScanLayout.setVisibility(View.VISIBLE);
			closeScanLayout.setVisibility(View.GONE);
			// The preview is restarted before the category task is launched.
			if (camera != null) camera.restartCameraPreview();
			// No marker: the kept picture goes to the features and CategoryActivity, which toasts
			// "No result found" itself when there are none.
			new ActionTask(hostActivity, new CategoryLaunchCallback(this)).execute();
		}
	}

	@Override
	public void requestFailedResponse(int requestId, DalteNixCloudRecognitionError error) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		startScanLayout.setVisibility(View.VISIBLE);
		closeScanLayout.setVisibility(View.GONE);
		if (camera != null) camera.restartCameraPreview();
		Toast.makeText(hostActivity, hostActivity.getString(R.string.oops_something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
	}

	public void showAlertDialog(String title, boolean showIcon, int dialogType, String message,
			String positiveText, String negativeText) {
		// This fragment is passed as the DialogCallback, so the user's choice arrives in onConfirm
		// or onCancel below.
		new ConfirmDialogFragment(hostActivity, title, showIcon, dialogType, message, positiveText,
				negativeText, this);
	}

	/**
	 * Shows the content link in a web page dialog over the camera; back closes it and brings the
	 * scanning frame back (BackKeyDismissListener).
	 */
	public void showPlayDialog(String url) {
		Dialog playDialog = new Dialog(hostActivity);
		playDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves the dialog's look to the playview layout over the
		// camera.
		playDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		playDialog.setContentView(R.layout.playview);

		helpWebView = (WebView) playDialog.findViewById(R.id.helpview);
		helpWebView.getSettings().setJavaScriptEnabled(true);
		helpWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		final ProgressBar progressBar = (ProgressBar) playDialog.findViewById(R.id.pBar);
		// The layout's progress bar stays visible until a page finishes loading.
		helpWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});

		helpWebView.setVisibility(View.VISIBLE);
		helpWebView.loadUrl(url);

		// The scanning frame is hidden while the dialog is up; BackKeyDismissListener receives
		// this fragment along with the dialog.
		scanningFrame.setVisibility(View.GONE);
		playDialog.setOnKeyListener(new BackKeyDismissListener(this, playDialog));
		playDialog.show();
	}

	@Override
	public void onConfirm() {
		// Opens this app's own store page for an update, then finishes the activity.
		final String appPackageName = hostActivity.getPackageName();

		try {
			// The market: scheme needs an installed store app. When none is installed, the
			// exception is swallowed and the activity still finishes.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
					("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}

		// finish() runs in both cases, so confirming always closes the host screen.
		hostActivity.finish();
	}

	@Override
	public void onCancel() {
	}
}
