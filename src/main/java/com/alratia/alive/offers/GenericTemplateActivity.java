/*
 * Hosts a web page from the content catalogue, or a URL delivered with a push or location launch,
 * and exposes native device features to that page. The handle*Url methods each take a URL, read
 * its query parameters, act on them and return true only when the parameter combination was
 * recognised. Results go back to the page by loading "javascript:<callback>(...)" into the web
 * view, with the callback name kept in jsCallbackName. Results that arrive later, from pickers,
 * cameras and recorders, come through onActivityResult. Picked or recorded media paths are kept in
 * the static AliveApi fields userLabel (image), userAvatar (audio) and userBio (video), where the
 * upload code reads them. Uploads and downloads set one flag and then start an ActionTask, and
 * runInBackground and onFinish branch on those flags.
 */
package com.alratia.alive.offers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.qrcode.ZBarScannerActivity;
import com.alratia.alive.iar.widget.ContentWebView;
import com.alratia.alive.iar.widget.WebViewListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * DialogCallback supplies onConfirm and onCancel for the favourites dialog. Action2 supplies
 * onStart2, runInBackground and onFinish for the upload, download and favourite tasks.
 */
public class GenericTemplateActivity extends Activity implements DialogCallback, Action2 {

	/**
	 * Intent extras read throughout the activity. The keys "type" and "screenName" are
	 * dereferenced without a null check, so every launch must supply them.
	 */
	Bundle extras; 
	/**
	 * Kept only so that shareOnFacebook can pass it to FacebookManager.restoreSession.
	 */
	private Bundle savedState;
	/**
	 * Catalogue entry behind a normal launch. Its link is loaded, logged to history, used as the
	 * default favourite URL, and its marker id tags uploads.
	 */
	CatalogueItem contentItem;
	Activity activity;
	private LayoutInflater inflater = null;
	ContentWebView webView = null;
	/**
	 * Filled only by handleScreenUrl. processCapturedImage scales bitmaps to these values. If the
	 * page has not queried the screen first, both are 0, createScaledBitmap throws, and the catch
	 * there leaves base64Image empty.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	
	
	/**
	 * Name of the page function to call back. Each handler that reads "clsm" overwrites it, so an
	 * activity result that arrives later reports to whichever callback was set last.
	 */
	String jsCallbackName="";
	
	/**
	 * Download parameters set by handleUploadUrl when md=dn and read in runInBackground.
	 * fileExtension is also reused as the extension for uploads.
	 */
	private String downloadUrl = "";
	private String fileExtension = "";
	private String fileName = "";
	private String downloadName = "";
	
	private View rootView = null;
	private LayoutParams rootLayoutParams = null;
	LinearLayout webContainer = null;
	ProgressBar progressBar = null;
	private ProgressDialog progressDialog;
	private CallbackManager callbackManager;
	
	private Camera camera;
	private CameraPreview cameraPreview;
	private RelativeLayout cameraLayout;
	/**
	 * Set only by the camera-capture branch of processCapturedImage; handleUploadUrl with md=mv
	 * writes it to a file.
	 */
	private Bitmap previewBitmap = null;
	/**
	 * Selects the rotation source in processCapturedImage. It also tells handleImageUrl whether
	 * base64Image is already filled, or whether the picked file must be read first.
	 */
	boolean isCameraCapture=false;
	/**
	 * Produced by processCapturedImage and sent to the page by handleImageUrl as a data URI plus a
	 * file name.
	 */
	private String base64Image,imageFileName;
	/**
	 * Output file handed to the camera app for request 107. On API 19 and above, onActivityResult
	 * stores its string form in userLabel, because the result Intent is not read there.
	 */
	private Uri captureUri;
	/**
	 * isImageMode is set by handleCameraUrl when md=img; while it is true, processCapturedImage
	 * encodes the bytes without decoding them. isDownloading steers runInBackground and onFinish
	 * to the download branch.
	 */
	private boolean isImageMode=false,isDownloading=false;
	
	/**
	 * Request codes 100 to 104. Codes 105 to 108 are written as literals in the handlers and in
	 * onActivityResult.
	 */
	final private int REQUEST_IMAGE_PICK = 100;
	final private int REQUEST_AUDIO_PICK = 101;
	final private int REQUEST_VIDEO_PICK = 102;
	final private int REQUEST_VIDEO_CAPTURE_AUX=103;
	final private int REQUEST_AUDIO_RECORD = 104;
	
	/**
	 * At most one of these is set per upload, by handleUploadUrl. onFinish clears it after showing
	 * the result toast.
	 */
	private boolean isImageUpload = false;
	private boolean isAudioUpload = false;
	private boolean isVideoUpload = false;

	
	/**
	 * Written by runInBackground and read by onFinish to pick the success or failure message.
	 */
	private boolean uploadSuccess,isDownloadSuccess;

	
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);  
		// Must run before any content view is added, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		extras = getIntent().getExtras(); 
		this.savedState = savedState;
		activity = this;

		// The SDK is initialised before the CallbackManager and LoginManager are used. Login
		// results reach callbackManager through onActivityResult.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
		
		// Looks up the catalogue item from the integer extras contentId and tabFlag.
		if(!extras.getString("type").equalsIgnoreCase("push") || !extras.getString("type").equalsIgnoreCase("location"))
		contentItem = CatalogueManager.getInstance().getItem(extras.getInt("contentId"), extras.getInt("tabFlag"));
		
		inflater = LayoutInflater.from(getBaseContext());
		// Inflated without a parent. The layout params are applied at addContentView, and the
		// camera methods reuse rootView to re-add the page above the preview.
		rootView = inflater.inflate(R.layout.customwebview, null);
		
		rootLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		
		webContainer = (LinearLayout) rootView.findViewById(R.id.linearView);
		// Only true on first creation. The settings below turn off leftover history, form data and
		// cache, and enable DOM storage for the page's scripts.
		if (webView == null) {
			webView = new ContentWebView(this); 
			webView.clearHistory(); 
			webView.clearFormData();
			webView.clearCache(true);
			// webHandler is a field initializer, so it already exists here; field initializers run
			// at construction, before onCreate.
			webView.setHandler(webHandler);
			webView.getSettings().setDomStorageEnabled(true);
		}
		
		webContainer.addView(webView);
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.pBar);
		addContentView(rootView, rootLayoutParams);
		
		// Starts with the spinner showing and the page hidden.
		webContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		
		// For push and location launches, "contentId" is a String URL. In the catalogue branch the
		// same key is read as an int.
		if(extras.getString("type").equalsIgnoreCase("push") || extras.getString("type").equalsIgnoreCase("location"))
		{
			webView.loadUrl(extras.getString("contentId"));
			
			if(extras.getString("type").equalsIgnoreCase("push"))
			{
				// Reports the opened push item to OpService under the opcode "updatepush".
				Intent intent = new Intent(this,OpService.class);
				intent.putExtra("OP_OPCODE", "updatepush");
				intent.putExtra("pushId", "105");
				intent.putExtra("pushItemId", extras.getString("pushItemId"));
				startService(intent);
			}
		}
		else{
		// If contentItem is null or the load throws, the exception is only printed and the spinner
		// stays visible.
		try {
			webView.loadUrl(contentItem.getContentLink()); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		
		
		// Adds a history entry only for launches from the Scan screen, and only when the user is
		// logged in and has history enabled.
		if(extras.getString("screenName").equals("Scan")){
			if(PreferenceStore.getInstance().isLoggedIn(this) && PreferenceStore.getInstance().isHistoryEnabled(this)){
				Intent intent = new Intent(this, OpService.class);
				intent.putExtra("OP_OPCODE", "addhistory");
				intent.putExtra("hisId", extras.getInt("contentId"));
				intent.putExtra("hisType", contentItem.getContentType());
				intent.putExtra("hisKey", contentItem.getContentLink());
				intent.putExtra("hisTitle", "");
				intent.putExtra("hisToken", "");
				startService(intent);
			}

		}
		
		// Analytics failures are swallowed so they never block the screen.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Generic Template");

			AliveApi.logApsalarEvent("Generic_Template");
			
			((AliveOneScanLiteApp)getApplication()).sendScreenName(GenericTemplateActivity.class.getSimpleName());
			((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.eventCategory,"Generic_template","Generic_template");
		}catch (Exception e) {
			
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// The analytics API key is chosen by indexing apiKeys with AliveApi.defaultState.
			FlurryAgent.onStartSession(this,AliveApi.apiKeys[AliveApi.defaultState]);
			Apsalar.startSession(this, AliveApi.brandAccount, AliveApi.opaqueToken);
		} catch (Exception e) {
		
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			FlurryAgent.onEndSession(this);
		} catch (Exception e) {
		
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			// resumeTimers and pauseTimers act on every WebView in the process, not just this one,
			// so they are paired in onResume and onPause.
			webView.resumeTimers();
			webView.onResume();
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			webView.onPause();
			webView.pauseTimers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Undoes the Apsalar registration made by startSession in onStart.
			Apsalar.unregisterApsalarReceiver();
		} catch (Exception e) {
			
		}
	} 
	
	
	/**
	 * Camera.open() with no index opens the first back-facing camera.
	 */
	private void openFrontOrBackCamera(){
		
		// Cleared so that getImageRotation does not apply the front-camera -90 degree correction.
		isFrontCamera = false;
		
		camera = Camera.open();
		cameraPreview = new CameraPreview(this,camera);
		cameraLayout = new RelativeLayout(this);
		cameraLayout.addView(cameraPreview,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// setContentView drops the previous content, so rootView has no parent and can be added
		// again. bringToFront keeps the page drawn over the preview, which shows through the
		// transparent web view background set by handleCameraUrl.
		setContentView(cameraLayout);
		addContentView(rootView, rootLayoutParams);
		rootView.bringToFront();
	}
	
	/**
	 * Static, so it is shared by all instances. getImageRotation reads it and resets it to false
	 * the first time it is used.
	 */
	static boolean isFrontCamera=false;
	
	private void openFrontCamera(){
		
		isFrontCamera = true;
		CameraInfo ci = new CameraInfo();
		    int cCount = Camera.getNumberOfCameras();
		    // Scans every camera and opens the one reporting front-facing. If none does, camera
		    // keeps its previous value.
		    for (int camIdx = 0; camIdx < cCount; camIdx++) {
		        Camera.getCameraInfo(camIdx, ci);
		        if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
		            try {
		                camera = Camera.open(camIdx);
		            } catch (RuntimeException e) {
		            	// A failed open only shows a toast; the preview is still built with
		            	// whatever camera holds.
		            	Toast.makeText(this, getString(R.string.no_front_camera_on_the_device), Toast.LENGTH_SHORT).show();
		            }
		    }
		}
		
		cameraPreview = new CameraPreview(this,camera);
		cameraLayout = new RelativeLayout(this);
		cameraLayout.addView(cameraPreview,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		setContentView(cameraLayout);
		addContentView(rootView, rootLayoutParams);
		rootView.bringToFront();
	}
	
	/**
	 * Stops the preview before releasing the camera, then nulls it. A second call, from onKeyDown
	 * or onDestroy, skips the camera block.
	 */
	private void releaseCamera(){
        
        // stop and release camera
        if (camera != null){
        	
            camera.stopPreview();
            camera.cancelAutoFocus();
            camera.release();        
            camera = null;
        }
        if(cameraPreview != null)
        {
        	cameraPreview.setVisibility(View.INVISIBLE);
        	cameraPreview = null;
        }
        if(webView != null)
        {
        	// Gives the web view back an opaque background to cover the area where the preview
        	// was.
        	webView.setBackgroundColor(Color.WHITE);
        	webView.clearView();
        }
        if(webContainer != null)
        {
        	webContainer.refreshDrawableState();
        	webContainer.requestLayout();
        }
    }
	
	public void OnClick_Capture(View v){
		
	}
	
	ShutterCallback shutterCallback = new ShutterCallback()
    {
        public void onShutter()
        {
        }
    };
        
    /**
     * Passed to takePicture as the raw-data callback and ignores its data; the JPEG result goes to
     * PhotoCaptureCallback.
     */
    PictureCallback pictureCallback = new PictureCallback() 
    {
    
        @Override
        public void onPictureTaken(byte[] data, Camera camera) 
        {
        } 
    };
    
    PictureCallback rawPictureCallback = new PictureCallback() 
    {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			processCapturedImage(data);
		} 
    };
	
	/**
	 * Both outcomes of restoreSession start a login with read permissions. The share Intent is
	 * then pinned to the Facebook app package; if that app is missing, startActivity throws and
	 * the catch shows a toast.
	 */
	public void shareOnFacebook() {
		if (FacebookManager.getInstance().restoreSession(activity, savedState,
				AliveApi.displayModeList)) {
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		} else {
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		}

		try {
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String shareBody = ReferralInfo.getInstance().getMessage() + " " + ReferralInfo.getInstance().getReferralLink();
			// The page's URL goes in as the text and its message as the stream extra, both as set
			// by handleShareUrl.
			shareIntent.putExtra(Intent.EXTRA_TEXT, AliveApi.userWebsite);
			shareIntent.putExtra(Intent.EXTRA_STREAM, AliveApi.userLabel);
			shareIntent.setPackage("com.facebook.katana");
			startActivity(shareIntent);
		} catch (Exception e) {
			Toast.makeText(this, "Please install facebook and try again",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void shareOnTwitter() {
		AliveApi.shareOnTwitter(this, AliveApi.userWebsite, AliveApi.userLabel);
	}
	
	public void shareBySms() {
		
		// The message comes from userLabel, which handleShareUrl sets from "msg".
		String Text = AliveApi.userLabel;
		
		// Below API 20 the Intent carries the SMS/MMS directory type and goes through a chooser
		// with a request code. From API 20 on, a plain sms: view Intent is used.
		if(Build.VERSION.SDK_INT<20)
		{
			 Uri smsUri = Uri.parse("sms:");
	            Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
	            intent.putExtra("sms_body", Text);
	            intent.setType("vnd.android-dir/mms-sms");
	            try {
	                startActivityForResult(Intent.createChooser(intent, "Send Message"),AliveApi.smsShareRequestCode);
	            } catch (android.content.ActivityNotFoundException ex) {
	                Toast.makeText(this,getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
	            }
		}
		else {
			Uri smsUri = Uri.parse("sms:");
			Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
			intent.putExtra("sms_body", Text);
			try {
				startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this,getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	public void shareByEmail()
	{
		// The recipient list holds one empty address for the user to fill in. The subject comes
		// from userPhoneAlt, chosen in handleShareUrl, and the body is the message, the URL and a
		// fixed disclaimer.
		Intent sendIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/html");

		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "" });
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				AliveApi.userPhoneAlt);

		sendIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						AliveApi.userLabel + "\n"
								+ AliveApi.userWebsite
								+ "\n\n\n"
								+ "**Disclaimer**\n"
								+ "This is a system generated email. Please do not reply directly to this message. This message is intended only for the recipient . If you are not the intended recipient you are notified that disclosing, copying, distributing or taking any action in reliance on the contents of this information is strictly prohibited."															
								+ "\n\n\n");

		try {
			startActivityForResult(Intent.createChooser(sendIntent, "Send Mail"),AliveApi.mailShareRequestCode);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, getString(R.string.there_are_no_email_clients_installed), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void shareWithFriends() {

		// Builds fixed text around userLabel. createChooser always resolves, so no catch is needed
		// here.
		String Text = "Hi! I have just watched this amazing video on Alive: " + AliveApi.userLabel + ". Download Alive from www.scanapp.example & scan today's images in Newspaper.";
		
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
		startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
	}
	
	public void OnClick_Save()
	{
		// Dialog type 3 asks for confirmation; confirming reaches onConfirm, which starts the
		// favourite task for userLabel.
		showConfirmDialog("", true, 3,
				getString(R.string.are_you_sure_you_want_to_save_this_as_favorites),
				getString(R.string.ok), getString(R.string.cancel));
				
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
		// Every result is fed to the Facebook callback manager first, whatever its request code.
		callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The pattern repeated below: API 19 and above store the content URI as a string,
            // while older versions resolve a file path. handleImageUrl and isFileSmallEnough read
            // these two forms back.
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                	Uri selectedImageUri = data.getData();
            		if (Build.VERSION.SDK_INT >= 19) {
            			AliveApi.userLabel = selectedImageUri  .toString();
            		} else {
            			AliveApi.userLabel = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('yes');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('no');");
                }
                break;
            // Video picks are sent under REQUEST_AUDIO_PICK (see handleMediaPickUrl), so userBio
            // receives the video. userBio is the slot that the "vid" upload reads.
            case REQUEST_AUDIO_PICK:
                if (resultCode == Activity.RESULT_OK) {
                	Uri selectedImageUri = data.getData();
                	if (Build.VERSION.SDK_INT >= 19) {
                		AliveApi.userBio = selectedImageUri  .toString();
            		} else {
            			AliveApi.userBio = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('yes');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('no');");
                }
                break;
            // Audio picks are sent under REQUEST_VIDEO_PICK, so userAvatar receives the audio.
            // userAvatar is the slot that the "aud" upload reads.
            case REQUEST_VIDEO_PICK:
                if (resultCode == Activity.RESULT_OK) {
                	Uri selectedImageUri = data.getData();
                	if (Build.VERSION.SDK_INT >= 19) {
                		AliveApi.userAvatar = selectedImageUri  .toString();
            		} else {
            			AliveApi.userAvatar = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('yes');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('no');");
                }
                
                break;
                
            // A video picked via handleMediaUrl with ty=g is simply opened in a player; nothing is
            // reported to the page.
            case REQUEST_VIDEO_CAPTURE_AUX:
            	if (resultCode == Activity.RESULT_OK) {
            		Uri selectedImageUri = data.getData();
            		
            		 Intent new_intent = new Intent(Intent.ACTION_VIEW, selectedImageUri);
            		 new_intent.setDataAndType(selectedImageUri,"video/mp4");
            		 startActivity(new_intent);
            	}
                
                break;
               
            // Audio picked via handleAudioUrl with ty=g is opened in a player as audio/mp3, again
            // without telling the page.
            case REQUEST_AUDIO_RECORD:
            	if (resultCode == Activity.RESULT_OK) {
            		Uri selectedImageUri = data.getData();
            		 Intent new_intent = new Intent(Intent.ACTION_VIEW, selectedImageUri);
            		 new_intent.setDataAndType(selectedImageUri,"audio/mp3");
            		 startActivity(new_intent);
            	}
            	break;
            // Sound recorder result from handleRecordUrl, stored in the audio upload slot and
            // reported as recorded or notrecorded.
            case 105:
            	if (resultCode == Activity.RESULT_OK) {
                	Uri selectedImageUri = data.getData();
                	if (Build.VERSION.SDK_INT >= 19) {
                		AliveApi.userAvatar = selectedImageUri  .toString();
            		} else {
            			AliveApi.userAvatar = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('recorded');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('notrecorded');");
                }
            	
            	break;
            // Video capture result from handleCameraUrl, stored in the video upload slot.
            case 106:
            	if (resultCode == Activity.RESULT_OK) {
                	Uri selectedImageUri = data.getData();
                	if (Build.VERSION.SDK_INT >= 19) {
                		AliveApi.userBio = selectedImageUri  .toString();
            		} else {
            			AliveApi.userBio = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('recorded');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('notrecorded');");
                }
            	
            	break;
            // Photo capture from handleCameraUrl. On API 19 and above the camera app wrote to
            // captureUri, so data is not read. Older versions take the path from the returned
            // Intent.
            case 107:
            	if (resultCode == Activity.RESULT_OK) {
            		if (Build.VERSION.SDK_INT >= 19) {
            			AliveApi.userLabel = captureUri.toString();
            		} else {
            			Uri selectedImageUri = data.getData();
            			AliveApi.userLabel = getFilePathFromUri(selectedImageUri);
            		}
                	webView.loadUrl("javascript:"+jsCallbackName+"('captured');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('notcaptured');");
                }
            	
            	break;
            // Calendar editor result from handleCalendarUrl; only the result code is reported.
            case 108:
            	if (resultCode == Activity.RESULT_OK) {
                	webView.loadUrl("javascript:"+jsCallbackName+"('captured');");
                } else {
                	webView.loadUrl("javascript:"+jsCallbackName+"('notcaptured');");
                }
            	break;
            default:
            	// Passes the result to the callback manager a second time, only when a Facebook
            	// session is logged in.
            	if (FacebookManager.getInstance().isLoggedIn()) {
    				callbackManager.onActivityResult(requestCode, resultCode, data);
            	}
            	break;
            
        }
        
    }
    
	/**
	 * The dialog receives this activity as its DialogCallback, so the button presses come back to
	 * onConfirm and onCancel.
	 */
	public void showConfirmDialog(String title, boolean hasIcon, int dialogType, String message, String positiveText, String negativeText) {
		new ConfirmDialogFragment(this, title, hasIcon, dialogType, message, positiveText, negativeText, this);
	}

	boolean isPendingDialog = false;

	@Override
	public void onConfirm() {
		// A pending dialog only clears the flag. Otherwise confirmation starts the favourite save
		// through FavoriteCallback.
		if (isPendingDialog) {
			isPendingDialog = false;
		} else {
			new ActionTask(activity, new FavoriteCallback(this)).execute();
		}
	}

	@Override
	public void onCancel() {
		if (isPendingDialog) {
			isPendingDialog = false;
		}
	}

	/**
	 * Starts at 90 degrees. Example: EXIF ROTATE_180 gives 180, while a missing or normal tag
	 * leaves 90. When isFrontCamera is set, the default case gives -90 and clears the flag. An
	 * unreadable file gives 0.
	 */
	public static int getImageRotation(String filePath){
		
		int rotate = 90;
		try {
			File imageFile = new File(filePath);
		    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
		    int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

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
		        default:
		        	if(isFrontCamera){
		        		rotate = -90;
		        		isFrontCamera = false;
		        	}
		            break;
		    }

		} catch (Exception e) {
			rotate = 0;
		    e.printStackTrace();
		}
		
		return rotate;
	}
	
	@Override
	public void onStart2() {

	}

	/**
	 * Runs the branch for whichever flag handleUploadUrl set. Upload type numbers are 0 for image,
	 * 1 for audio and 2 for video, and each upload passes the matching media slot from AliveApi.
	 */
	@Override
	public void runInBackground() {
		if (isImageUpload) {
			uploadSuccess = false;
			uploadSuccess = AliveApi.uploadFile(this, contentItem.getMarkerId(),
					"IMAGEUPLOAD", fileName, "", "IMAGE",
					AliveApi.userLabel, 0, fileExtension);
		} else if (isAudioUpload) {
			uploadSuccess = false;
			uploadSuccess = AliveApi.uploadFile(this, contentItem.getMarkerId(),
					"AUDIOUPLOAD", fileName, "", "AUDIO",
					AliveApi.userAvatar, 1, fileExtension);
		} else if (isVideoUpload) {
			uploadSuccess = false;
			uploadSuccess = AliveApi.uploadFile(this, contentItem.getMarkerId(),
					"VIDEOUPLOAD", fileName, "", "VIDEO",
					AliveApi.userBio, 2, fileExtension);
		}else if(isDownloading){
			isDownloadSuccess = false;
			File downloadDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS);
			// Example: nm "report" and ext "pdf" produce "<Downloads>/report.pdf". If nm is
			// "../report", the canonical path falls outside Downloads, nothing is fetched,
			// isDownloadSuccess stays false, and onFinish shows the failure toast.
			String path = downloadDir+"/"+downloadName.trim()+"."+fileExtension.trim();
			if (isInsideFolder(downloadDir, new File(path))) {
				isDownloadSuccess = FileDownloader.downloadFile(activity, downloadUrl, path);
			}
		}

	}

	@Override
	public void onFinish() {
		// The download is checked before the uploads. Each branch clears its own flag so that the
		// next task starts from a clean state.
		if(isDownloading){
			if(isDownloadSuccess)
			{
				Toast.makeText(this, getString(R.string.file_downloaded_successfully), Toast.LENGTH_SHORT).show();
				
			}else{
				Toast.makeText(this, getString(R.string.file_download_failed), Toast.LENGTH_SHORT).show();
			}
			
			isDownloading = false;
		}
		else if (isImageUpload) {
			if (uploadSuccess) {
				Toast.makeText(
						this,
						getString(R.string.your_image_file_has_been_uploaded_successfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						this,
						getString(R.string.your_image_file_has_been_failed_please_check_your_wifi_mobile_network),
						Toast.LENGTH_SHORT).show();
			}

			isImageUpload = false;
		} else if (isAudioUpload) {
			if (uploadSuccess) {
				Toast.makeText(
						this,
						getString(R.string.your_audio_file_has_been_uploaded_successfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						this,
						getString(R.string.your_audio_file_has_been_failed_please_check_your_wifi_mobile_network),
						Toast.LENGTH_SHORT).show();
			}

			isAudioUpload = false;
		} else if (isVideoUpload) {
			if (uploadSuccess) {
				Toast.makeText(
						this,
						getString(R.string.your_video_file_has_been_uploaded_successfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						this,
						getString(R.string.your_video_file_has_been_failed_please_check_your_wifi_mobile_network),
						Toast.LENGTH_SHORT).show();
			}

			isVideoUpload = false;
		}
	}
	
	
	
	
	/**
	 * t=e drives the in-app preview. op=1 starts it, and "cf" is required (1 means front camera).
	 * op=0 stops it. With no op, cap=1 takes a picture and requires both "clsm" and an open
	 * camera. t=ne hands recording to external apps.
	 */
	final boolean handleCameraUrl(String url)
	{
		boolean isValid = true;
		if(Uri.parse(url).getQueryParameter("t")!=null)
		{
			if(Uri.parse(url).getQueryParameter("t").equals("e"))
			{
				if(Uri.parse(url).getQueryParameter("op")!=null)
				{
				
					if(Uri.parse(url).getQueryParameter("op").equals("1"))
					{
						//Camera is start
						 webView.setBackgroundColor(Color.TRANSPARENT);
						 jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
						 if(Uri.parse(url).getQueryParameter("cf")!=null)
						 {
							if(Uri.parse(url).getQueryParameter("cf").equals("1"))
							{
								// Front Camera Open
								openFrontCamera();
							}
							else
							{
								openFrontOrBackCamera();
							}
							// 'start' is sent only after the camera and preview are in place.
							webView.loadUrl("javascript:"+jsCallbackName+"('start');"); 
						 }
						 else
						 {
							 isValid = false;
						 }
						 
						 
					}
					else if(Uri.parse(url).getQueryParameter("op").equals("0"))
					{
						
						 jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
						// Camera is stop
						 releaseCamera();
						 webView.loadUrl("javascript:"+jsCallbackName+"('stop');");
					}
					else
					{
						isValid = false; 
					}
				}
				else
				{
					//Here to get captured image
					if(Uri.parse(url).getQueryParameter("cap")!=null)
					{
						if(Uri.parse(url).getQueryParameter("cap").equals("1"))
						{
							/**
							 * here to get captured image from camera
							 */
							 if(Uri.parse(url).getQueryParameter("clsm") != null)
							 {
								 jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
								 if(camera!=null)
							        {
							            // The camera is taken from the preview. The JPEG result
							            // goes to PhotoCaptureCallback, which is expected to fill
							            // base64Image before the page asks for it via
							            // handleImageUrl.
							            camera = cameraPreview.camera;
							            camera.takePicture(shutterCallback, pictureCallback, new PhotoCaptureCallback(this));
							        }
								 else
								 {
									 isValid=false;
								 }
							 }
							 else
							 {
								 isValid = false;
							 }
						}
						else
						{
							isValid = false;
						}
					}
					else
					{
						isValid = false;
					}
				}
			}
			else if(Uri.parse(url).getQueryParameter("t").equals("ne"))
			{
				webView.setBackgroundColor(Color.WHITE);
				jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
				if(Uri.parse(url).getQueryParameter("md")!=null)
				{
					if(Uri.parse(url).getQueryParameter("md").equalsIgnoreCase("vid"))
					{
						/**
						 * To record Video
						 */
						if(Uri.parse(url).getQueryParameter("cf").equals("1"))
						{
							// Both "cf" values launch the same video capture Intent with request
							// 106; "cf" does not change anything here.
							if(Uri.parse(url).getQueryParameter("op").equals("1"))
							{
								Intent  videoResult = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
								startActivityForResult(videoResult, 106);
							}
							else
							{
								isValid = false;
							}
						}
						else
						{
							if(Uri.parse(url).getQueryParameter("op").equals("1"))
							{
								Intent videoResult = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
								startActivityForResult(videoResult, 106);
							}
							else
							{
								isValid=false;
							}
						}
					}
					else if(Uri.parse(url).getQueryParameter("md").equalsIgnoreCase("img"))
					{
						// Sets image mode, so later captured bytes are Base64-encoded without
						// being decoded, rotated or scaled.
						isImageMode = true;
						/**
						 * Here to capture PHOTOS
						 */
						if(Uri.parse(url).getQueryParameter("cf").equals("1"))
						{
							Intent captureVideo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		          		    // cf=1 adds an extra asking the camera app to face front. The app may
		          		    // ignore this extra.
		          		    captureVideo.putExtra("android.intent.extras.CAMERA_FACING",CameraInfo.CAMERA_FACING_FRONT);
		          		    // The directory is created before its URI is handed out. Every capture
		          		    // writes the same file name, overwriting the previous photo.
		          		    File file = new File(Environment.getExternalStorageDirectory()+File.separator + "myDir" + File.separator);
		          		    file.mkdirs();
		          		    captureUri = Uri.fromFile(new File(file, "myPicName.jpg"));
		          		    captureVideo.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		          		    startActivityForResult(captureVideo,107);
						}
						else
						{
							File file = new File(Environment.getExternalStorageDirectory()+File.separator + "myDir" + File.separator);
		    	            file.mkdirs();
		    	            captureUri = Uri.fromFile(new File(file, "myPicName.jpg"));
		                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		                    startActivityForResult(intent, 107);
						}
						
					}
				}
				else
				{
					isValid = false;
				}
			}
			else
			{
				isValid=false;
			}
			
		}
		else
		{
			isValid = false;
		}
		return isValid;
	}
	
	final boolean handleProgressUrl(String url)
	{
		boolean isValid=true;
		if(Uri.parse(url).getQueryParameter("e")!=null)
		{
			if(Uri.parse(url).getQueryParameter("e").equalsIgnoreCase("1"))
			{
				// Each e=1 creates a new dialog. e=0 dismisses only the most recently created one.
				progressDialog = new ProgressDialog(this);
	    		progressDialog.setMessage(getString(R.string.please_wait));
	    		progressDialog.show();
			}
			else if(Uri.parse(url).getQueryParameter("e").equalsIgnoreCase("0"))
			{
				if(progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
			else
			{
				isValid = false;
			}
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleDialogUrl(String url)
	{
		boolean isValid = true;
		if(Uri.parse(url).getQueryParameter("e")!=null)
		{
			if(Uri.parse(url).getQueryParameter("e").equalsIgnoreCase("1"))
			{
				// e=1 shows the "b" parameter as an info alert of type 3; e=0 is accepted and does
				// nothing.
				DialogHelper.showAlert(this, 3, "Info", Uri.parse(url).getQueryParameter("b"));
			}
			else if(Uri.parse(url).getQueryParameter("e").equalsIgnoreCase("0"))
			{
				// Nothing to do here
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		
		return isValid; 
	}
	
	final boolean handleImageUrl(String url)
	{
		boolean isValid=false;

		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("img"))
			{
				/**
				 * To Get the Image captured and processed and send it back to webview
				 */
				jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
				
				
				// For a gallery pick, the file named by userLabel is read into memory in 1 KB
				// chunks. The URI form follows the API 19 split in onActivityResult.
				if(!isCameraCapture)
        		{
        			byte[] picture = null;
        			
        			try {
        				Uri selectedImageUri = Build.VERSION.SDK_INT >= 19 ? Uri.parse(AliveApi.userLabel) : Uri.fromFile(new File(AliveApi.userLabel));
            	        InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);
            	        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            	        int nRead;
            	        byte[] data = new byte[1024];
            	        while ((nRead = inputStream.read(data)) != -1) {
            	          buffer.write(data, 0, nRead);
            	        }

            	        picture = buffer.toByteArray();
            	        buffer.close();
            	        inputStream.close();
            	    } catch (Exception e) {
            	        e.printStackTrace();
            	    }
        			
        			// If reading failed, picture is null, processCapturedImage's catch sets
        			// base64Image to empty, and the page receives an empty data URI.
        			processCapturedImage(picture);
        		}
				
				
				// The call takes the form callback('data:image/jpeg;base64,<data>', '<name>').
				// Base64 NO_WRAP keeps line breaks out of this single-quoted JavaScript string.
				webView.loadUrl("javascript:"+jsCallbackName+"('data:image/jpeg;base64,"+base64Image.trim()+"', '"+imageFileName+"');"); 
				
				isValid = true;
				
				
			}
			else
			{
				isValid = false;
			}
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleMediaUrl(String url)
	{
		
		boolean isValid = true;
		
		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{	
			// ty=y opens the in-app player with "url" as the video id. If that activity cannot be
			// resolved, it falls back to viewing the video's web page.
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("y"))
			{
				try {
            		String str_id=Uri.parse(url).getQueryParameter("url");
                	Intent intent = new Intent(this, YoutubePlayActivity.class);
                	intent.putExtra("screenName", "Catalogue");
                	intent.putExtra("contentId", str_id);
                	intent.putExtra("tabFlag", "true"); 
                	intent.putExtra("type", "clicktemplate");
                    intent.putExtra("tabScreen", "");
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v=" + Uri.parse(url).getQueryParameter("url"))));
                }
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("s"))
			{
				// ty=s streams "url" as video/mp4 in an external player; ty=g picks a local video,
				// which onActivityResult then plays.
				Intent new_intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(Uri.parse(url).getQueryParameter("url")));
	   		 	new_intent.setDataAndType(Uri.parse(Uri.parse(url).getQueryParameter("url")),"video/mp4");
	   		 	startActivity(new_intent);
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("g"))
			{
				Intent intent = new Intent(Intent.ACTION_PICK);  
	    		intent.setType("video/*");
	    		
				startActivityForResult(intent, REQUEST_VIDEO_CAPTURE_AUX);

			}
			else
			{
				isValid = false;
			}
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleAudioUrl(String url)
	{
		boolean isValid = true;
		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{
			// ty=s streams "url" with an audio type; ty=g picks audio under request 104, whose
			// result is only played back.
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("s"))
			{
				Intent new_intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(Uri.parse(url).getQueryParameter("url")));
	   		 	new_intent.setDataAndType( Uri.parse(Uri.parse(url).getQueryParameter("url")),"audio/*");
	   		 	startActivity(new_intent);
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("g"))
			{
				Intent intent = new Intent(Intent.ACTION_PICK);  
	    		intent.setType("audio/*");
	    		startActivityForResult(intent, REQUEST_AUDIO_RECORD);
			}
			else
			{
				isValid = false;
			}
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleSaveUrl(String url)
	{
		boolean isValid=true;
		if(Uri.parse(url).getQueryParameter("url")!=null)
		{
			 // An empty "url" saves the catalogue item's own link. Either way the confirm dialog
			 // follows, and the actual save starts only from onConfirm.
			 if(!Uri.parse(url).getQueryParameter("url").equals("")){
					
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("url");
				}
				else{ 
					AliveApi.userLabel = contentItem.getContentLink();
				}
			 
			 OnClick_Save();
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleUploadUrl(String url)
	{
		boolean isValid = true;
		
		
		// md=up stores the upload endpoint in AppSettings.uploadUrl and picks the media slot from
		// ty: img uses userLabel, aud uses userAvatar and vid uses userBio.
		if((Uri.parse(url).getQueryParameter("md")).equalsIgnoreCase("up"))
		{
			if(Uri.parse(url).getQueryParameter("url")!=null)
			{
				AppSettings.uploadUrl = Uri.parse(url).getQueryParameter("url");
				if(Uri.parse(url).getQueryParameter("ty")!=null)
				{
					String filePath = "";
			   		if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("img"))
			   		{
			   			isImageUpload = true;
			   			filePath = AliveApi.userLabel;
			   		}
			   		else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("aud"))
			   		{
			   			isAudioUpload = true;
			   			filePath = AliveApi.userAvatar;
			   		}
			   		else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("vid"))
			   		{
			   			isVideoUpload = true;
			   			filePath = AliveApi.userBio;
			   		}
			   		else
			   		{
			   			isValid = false;
			   		}
			   		
			   		fileExtension = Uri.parse(url).getQueryParameter("ext");
			   		fileName = Uri.parse(url).getQueryParameter("nm");
			   		
			   		// Uploads start only at 5 MB or below in whole megabytes; see
			   		// isFileSmallEnough.
			   		if(isFileSmallEnough(filePath))
			   		{
			   			new ActionTask(activity).execute();
			   		}
			   		else
			   		{
			   			Toast.makeText(this, getString(R.string.file_you_are_uploading_is_too_large_please_try_again_later), Toast.LENGTH_SHORT).show();
			   		}
				}
				else
				{
					isValid = false;
				}
			}
			else
			{
				isValid=false;
			}
		}
		else if((Uri.parse(url).getQueryParameter("md")).equalsIgnoreCase("mv"))
		{
			// md=mv saves previewBitmap, the last in-app camera capture, to
			// Pictures/alive_template.jpg. "src" must be present, but its value is not used.
			if(Uri.parse(url).getQueryParameter("src")!=null)
			{
				AliveApi.saveImageToFile(this,  Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/alive_template.jpg", previewBitmap);
			}
			else
			{
				isValid=false;
			}
		}
		else if(Uri.parse(url).getQueryParameter("md")!=null)
		{
			if(Uri.parse(url).getQueryParameter("md").equalsIgnoreCase("dn"))
			{
				// md=dn stores the download parameters and starts the background task;
				// isDownloading routes runInBackground and onFinish.
				downloadUrl = Uri.parse(url).getQueryParameter("url");
				fileExtension = Uri.parse(url).getQueryParameter("ext");
				downloadName = Uri.parse(url).getQueryParameter("nm");
				isDownloading = true;
				new ActionTask(activity).execute();
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	
	final boolean handleShareUrl(String url)
	{
		boolean isValid = true;
		// "on" picks the channel. fb and tw need both msg and url; sm, ml, all and wa need only
		// msg. The values go into AliveApi fields, which the share methods read.
		if(Uri.parse(url).getQueryParameter("on")!=null)
		{
			if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("fb"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null && Uri.parse(url).getQueryParameter("url")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					AliveApi.userWebsite = Uri.parse(url).getQueryParameter("url");
					this.shareOnFacebook();
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("tw"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null && Uri.parse(url).getQueryParameter("url")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					AliveApi.userWebsite = Uri.parse(url).getQueryParameter("url");
					this.shareOnTwitter();
				}
				else
				{
					isValid = false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("sm"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					 this.shareBySms();
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("ml"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					AliveApi.userWebsite = Uri.parse(url).getQueryParameter("url");	
					// The subject line is chosen by searching the whole URL, not just one
					// parameter, for the text "valentine".
					if (url.contains("valentine")) 
					{
						AliveApi.userPhoneAlt = "Celebrate Valentines with Emoji-Wala Love";
					} else {
						AliveApi.userPhoneAlt = "Alive...";
					}
					this.shareByEmail();
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("all"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					
					this.shareWithFriends();
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("on").equalsIgnoreCase("wa"))
			{
				if(Uri.parse(url).getQueryParameter("msg")!=null)
				{
					AliveApi.userLabel = Uri.parse(url).getQueryParameter("msg");
					AliveApi.userWebsite = Uri.parse(url).getQueryParameter("url");
					this.shareOnWhatsApp();
				}
				else
				{
					isValid=false;
				}
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	
	final boolean handleOpenUrl(String url)
	{
		boolean isValid=true;
		// Hands any "url" value to the system as a view Intent, so the scheme decides which app
		// opens it.
		if(Uri.parse(url).getQueryParameter("url")!=null)
		{
			String actionUrl= Uri.parse(url).getQueryParameter("url");
			 startActivity(new Intent(Intent.ACTION_VIEW,
	                 Uri.parse(actionUrl)));
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	
	final boolean handleScreenUrl(String url)
	{
		boolean isValid=true;
		// Reports the screen size back to the page
		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{
			// ty=fs reports the full display size, height first and then width, each passed
			// through AliveApi.toDp. ty=wb does the same after subtracting toDp(70) from the
			// height.
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("fs"))
			{
				if(Uri.parse(url).getQueryParameter("clsm")!=null)
				{
					Point size = new Point();
					WindowManager w = getWindowManager();
					
					// getSize exists from HONEYCOMB on; older versions use the older width and
					// height getters. The values are stored in the fields that
					// processCapturedImage scales to.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
						w.getDefaultDisplay().getSize(size);
				    	screenWidth = size.x;
				    	screenHeight = size.y;
				    }
					else{
				        Display d = w.getDefaultDisplay();
				        screenWidth = d.getWidth();
				        screenHeight = d.getHeight();     
				    }
					String javaScript = Uri.parse(url).getQueryParameter("clsm");
					
					webView.loadUrl("javascript:"+javaScript+"('"+AliveApi.toDp(screenHeight)+"','"+AliveApi.toDp(screenWidth)+"');");
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("wb"))
			{
				if(Uri.parse(url).getQueryParameter("clsm")!=null)
				{
					String javaScript = Uri.parse(url).getQueryParameter("clsm");
					Point size = new Point();
					WindowManager w = getWindowManager();
					
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
						w.getDefaultDisplay().getSize(size);
				    	screenWidth = size.x;
				    	screenHeight = size.y;
				    }
					else{
				        Display d = w.getDefaultDisplay();
				        screenWidth = d.getWidth();
				        screenHeight = d.getHeight();     
				    }
					
					screenHeight = screenHeight - AliveApi.toDp(70);
					webView.loadUrl("javascript:"+javaScript+"('"+AliveApi.toDp(screenHeight)+"','"+AliveApi.toDp(screenWidth)+"');");
				}
				else
				{
					isValid = false;
				}
			}
			else
			{
				isValid = false;
			}
		}
		else
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	final boolean handleDeviceInfoUrl(String url)
	{
		boolean isValid=false;
		// Reports device information back to the page
		String returnValue = "";
		// cd 1 to 5 return one JSON field each: appver, osname, osversion, manufacturer and model.
		// cd 0 returns all five. Any other code returns false and no callback is made.
		if(Uri.parse(url).getQueryParameter("cd")!=null)
		{
			if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("5"))
			{
				//Device Model
				try {
        			JSONObject jsonObject = new JSONObject();
        			jsonObject.put("model", AliveApi.deviceModel);
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        		
        		}
			}
			else if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("4"))
			{
				//manufacturer
				try {
        			JSONObject jsonObject = new JSONObject();
        			jsonObject.put("manufacturer", AliveApi.deviceManufacturer);
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        			
        		}
			}
			else if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("3"))
			{
				//osversion
				try {
        			JSONObject jsonObject = new JSONObject();
        			jsonObject.put("osversion", AliveApi.osVersion);
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        			
        		}
			}
			else if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("2"))
			{
				// osname
				try {
        			JSONObject jsonObject = new JSONObject();
        			// The OS name is always the fixed value "AND".
        			jsonObject.put("osname", "AND");
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        			
        		}
			}
			else if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("1"))
			{
				//appver
				try {
        			JSONObject jsonObject = new JSONObject();
        			jsonObject.put("appver", AppConfig.appVersion);
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        			
        		}
			}
			else if(Uri.parse(url).getQueryParameter("cd").equalsIgnoreCase("0"))
			{
				try {
        			JSONObject jsonObject = new JSONObject();
        			jsonObject.put("appver", AppConfig.appVersion);
        			jsonObject.put("osname", "AND");
        			jsonObject.put("osversion", AliveApi.osVersion);
        			jsonObject.put("manufacturer", AliveApi.deviceManufacturer);
        			jsonObject.put("model", AliveApi.deviceModel);
        			returnValue = jsonObject.toString();
        			isValid = true;
        		} catch (Exception ex) {
        			
        		}
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		
		//Finally Result return to Web Page
		if(isValid)
		{
			// The JSON is wrapped in single quotes, so the page callback receives a string that it
			// must parse itself.
			webView.loadUrl("javascript:"+Uri.parse(url).getQueryParameter("clsm")+"('"+returnValue+"');");
		}
		
		return isValid;
	}
	
	final boolean handleCloseUrl(String url)
	{
		boolean isValid=true;
		
		if(Uri.parse(url).getQueryParameter("vc")!=null)
		{
			// vc=1 just closes this screen. vc=2 returns to FinderActivity, reusing an existing
			// instance because of CLEAR_TOP and SINGLE_TOP, and then closes.
			if(Uri.parse(url).getQueryParameter("vc").equalsIgnoreCase("1"))
			{
				finish();
			}
			else if(Uri.parse(url).getQueryParameter("vc").equalsIgnoreCase("2"))
			{	
				Intent intent = new Intent(this, FinderActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);

	            finish();
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		
		return isValid;
	}

	final boolean handleMediaPickUrl(String url)
	{
		boolean isValid =true;
		// Picks an image, video or audio file from the gallery
		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{
			jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("img"))
			{
				// An image pick clears isCameraCapture, so handleImageUrl later reads the picked
				// file instead of a camera capture.
				isCameraCapture = false;
				Intent intent = new Intent(
					    Intent.ACTION_GET_CONTENT,
					    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_IMAGE_PICK);
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("vid"))
			{
				Intent intent = new Intent(
					    Intent.ACTION_GET_CONTENT,
					    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
					intent.setType("video/*");
					// Request codes are crossed here: video goes out as REQUEST_AUDIO_PICK and
					// audio as REQUEST_VIDEO_PICK. onActivityResult stores each result in the slot
					// its upload type reads, so both ends must change together.
					startActivityForResult(intent, REQUEST_AUDIO_PICK);
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("aud"))
			{
				Intent intent = new Intent(
					    Intent.ACTION_GET_CONTENT,
					    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
					intent.setType("audio/*");
					startActivityForResult(intent, REQUEST_VIDEO_PICK);
			}
		}
		else
		{
			isValid=false;
		}
		return isValid;
	}
	
	final boolean handleRecordUrl(String url)
	{
		boolean isValid=true;
		if(Uri.parse(url).getQueryParameter("t")!=null)
		{
			// t=e only stores the callback, and for op=1 also makes the background transparent.
			// t=ne with op=1 starts the system sound recorder under request 105.
			if(Uri.parse(url).getQueryParameter("t").equals("e"))
			{
				//Here to record Audio
				if(Uri.parse(url).getQueryParameter("op")!=null)
				{
					if(Uri.parse(url).getQueryParameter("op").equals("1"))
					{
						webView.setBackgroundColor(Color.TRANSPARENT);
						jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
						
					}
					else if(Uri.parse(url).getQueryParameter("op").equals("0"))
					{
						jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
						
					}
					else
					{
						isValid = false;
					}
				}
				else
				{
					isValid = false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("t").equals("ne"))
			{
				jsCallbackName = Uri.parse(url).getQueryParameter("clsm");
				if(Uri.parse(url).getQueryParameter("op").equals("1"))
				{
					Intent soundintent =new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION); 
					 startActivityForResult(soundintent, 105);
				}
				else
				{
					isValid=false;
				}
			}
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	
	void processCapturedImage(byte[] data)
	{
		try {
			
			// In image mode, data is encoded unchanged. Otherwise it is decoded, scaled to the
			// stored screen size, rotated, and recompressed as JPEG at quality 90.
			if(!isImageMode)
			{
				
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
	            
	            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false); 
				
				ByteArrayOutputStream stream;
				
				if(isCameraCapture){
					// Camera captures take their rotation from the EXIF data of DCIM/generic.jpg,
					// including the front-camera -90 case, and are then scaled to the screen size
					// again after rotating.
					int rotation = GenericTemplateActivity.getImageRotation(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM).getAbsolutePath()+"/generic.jpg");
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation);
					
					previewBitmap	= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					previewBitmap = Bitmap.createScaledBitmap(previewBitmap, screenWidth, screenHeight, false);
					stream = new ByteArrayOutputStream();
					previewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				}
				else{
					stream = new ByteArrayOutputStream();
					Bitmap decodedBitmap = null;
					try {
						// EXIF orientation 6 rotates by 90, 3 by 180 and 8 by 270. Any other value
						// applies no rotation. If reading EXIF throws, the unrotated bitmap is
						// compressed instead.
						ExifInterface exif = new ExifInterface(AliveApi.userLabel);
						int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
						Matrix matrix = new Matrix();
						if(orientation == 6){
							matrix.postRotate(90);
						}else if(orientation == 3){
							matrix.postRotate(180);
						}else if(orientation == 8){
							matrix.postRotate(270);
						}
						
						decodedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						
						decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
						
					} catch (Exception ex) {
						ex.printStackTrace();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
					}
					
				}
				data = stream.toByteArray();
            
			}
			
			base64Image = Base64.encodeToString(data,Base64.NO_WRAP);
		
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	
			// The name is the device id, an underscore, the time in yyyyMMdd_HHmmss form and
			// ".jpg".
			imageFileName = AliveApi.getDeviceId(getApplicationContext())+"_"+timeStamp+".jpg";
		   
			 System.gc();
	        }
	        catch (Exception e) {
	        		// Any failure, including a null or undecodable input, leaves base64Image empty
	        		// rather than null, so the trim in handleImageUrl still works.
	        		base64Image = "";
	        		System.gc();
	        		
	        }
	        catch (OutOfMemoryError e) { 
	        	  // Running out of memory abandons the screen: the camera is released and the user
	        	  // is sent back to FinderActivity.
	        	  System.gc();
	        	  Toast.makeText(this, getString(R.string.image_size_is_too_large_please_try_again_later), Toast.LENGTH_LONG).show();
	        	  releaseCamera();
	        	  Intent intent = new Intent(this, FinderActivity.class);
	        	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	  startActivity(intent);
	        	  GenericTemplateActivity.this.finish();
	        }
	}
	@SuppressLint("NewApi")
	final boolean handleCalendarUrl(String url)
	{
		boolean isValid=true;
		// Opens the calendar to add an event
		 if(Uri.parse(url).getQueryParameter("ty")!=null)
		 {
			if((Uri.parse(url).getQueryParameter("ty")).equalsIgnoreCase("cal"))
			{
					// ac=1 opens the calendar editor. Title, location and description default to
					// empty strings. "std" and "end" are seconds, multiplied by 1000 to get
					// milliseconds (1500 becomes 1500000), and stay 0 when absent.
					if((Uri.parse(url).getQueryParameter("ac")).equalsIgnoreCase("1"))
					{
						String title="",location="",descption="";
						long startDate=0,endDate=0;
						if(Uri.parse(url).getQueryParameter("ti")!=null)
						{
							title = Uri.parse(url).getQueryParameter("ti");
						}
						
						if(Uri.parse(url).getQueryParameter("loc")!=null)
						{
							location = Uri.parse(url).getQueryParameter("loc");
						}
						
						if(Uri.parse(url).getQueryParameter("msg")!=null)
						{
							descption = Uri.parse(url).getQueryParameter("msg");
						}
						
						if(Uri.parse(url).getQueryParameter("std")!=null)
						{
							startDate = Long.parseLong(Uri.parse(url).getQueryParameter("std")) * 1000L ;
						}
						
						if(Uri.parse(url).getQueryParameter("end")!=null)
						{
							endDate = Long.parseLong(Uri.parse(url).getQueryParameter("end")) * 1000L ;
						}
						
						 Intent intent = new Intent(Intent.ACTION_EDIT);
						    intent.setType("vnd.android.cursor.item/event");
						    intent.putExtra("title", title);
						    intent.putExtra("description", descption);
						    intent.putExtra("eventLocation", location);
						    intent.putExtra("beginTime",startDate);
						    intent.putExtra("endTime", endDate);
						    intent.putExtra("allDay", false);
						    // Started with request 108, so the page learns through
						    // onActivityResult whether the editor returned OK.
						    startActivityForResult(intent,108);
					}
					else if((Uri.parse(url).getQueryParameter("ac")).equalsIgnoreCase("0"))
					{
						isValid = false;
					}
				
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	final boolean handleLocationUrl(String url)
	{
		// ty: ls, px, dr or pd; mid carries the location
		
		boolean isValid=true;
		
		if(Uri.parse(url).getQueryParameter("ty")!=null)
		{
			// ty=ls stores "mid" as the page marker and runs MisUpdateTask; pd does the same with
			// ScanLookupTask. An empty or missing mid returns false.
			if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("ls"))
			{
				if(Uri.parse(url).getQueryParameter("mid")!=null && !Uri.parse(url).getQueryParameter("mid").equals(""))
				{
					AliveApi.pageMarkerId = Uri.parse(url).getQueryParameter("mid");
					new MisUpdateTask(this).execute();
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("px"))
			{
				
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("dr"))
			{
				if(Uri.parse(url).getQueryParameter("mid")!=null && !Uri.parse(url).getQueryParameter("mid").equals(""))
				{
					String destid =Uri.parse(url).getQueryParameter("mid");
					// Builds a maps directions URL from the stored AliveApi latitude and longitude
					// to "mid" as the destination.
					String address = "http://maps.google.com/maps?saddr="+AliveApi.latitude+","+AliveApi.longitude+"&daddr="+destid;     
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(address)));
				}
				else
				{
					isValid=false;
				}
			}
			else if(Uri.parse(url).getQueryParameter("ty").equalsIgnoreCase("pd"))
			{
				if(Uri.parse(url).getQueryParameter("mid")!=null && !Uri.parse(url).getQueryParameter("mid").equals(""))
				{
					AliveApi.pageMarkerId = Uri.parse(url).getQueryParameter("mid");
					new ScanLookupTask(this).execute();
				}
				else
				{
					isValid=false;
				}
			}
			else
			{
				isValid=false;
			}
		}
		else
		{
			isValid=false;
		}
		
		return isValid;
	}
	
	private static boolean isInsideFolder(File folder, File file)
	{
		try {
			String base = folder.getCanonicalPath();
			String target = file.getCanonicalPath();
			// A separator is appended before the prefix test, so a sibling directory does not
			// count as inside. Example: base "/s/Download" becomes "/s/Download/";
			// "/s/Download2/a" fails the test while "/s/Download/a" passes.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	private boolean isFileSmallEnough(String filePath)
	{
		File file=new File(filePath);

	   // A content: string is not a real path, so File.length returns 0 for it. For such URIs the
	   // size is taken from the provider's OpenableColumns.SIZE instead, and stays 0 if the query
	   // fails.
	   long length= file.length();
	   if (filePath.startsWith("content:")) {
		   Cursor cursor = null;
		   try {
			   cursor = getContentResolver().query(Uri.parse(filePath), new String[] {OpenableColumns.SIZE}, null, null, null);
			   if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
				   length = cursor.getLong(0);
			   }
		   } catch (Exception e) {
			   e.printStackTrace();
		   } finally {
			   if (cursor != null) {
				   cursor.close();
			   }
		   }
	   }
	   
	   long fsizeInKb = length / 1024;
	   
	   
	   // Integer division truncates to whole megabytes. Example: 6,000,000 bytes gives 5, which
	   // passes; 6,291,456 bytes gives 6, which is rejected.
	   long fSizeInMb = length / 1048576;
	   
	   if (fSizeInMb > 5) {
		   return false;
	   }
	   
	   return true;
	}
	
	 private String getFilePathFromUri(Uri uri)
	 {
		 String path = "";
		 // Reads the MediaStore DATA column of the picked item. Only the pre-API 19 branches of
		 // onActivityResult call this.
		 String[] projection = {MediaStore.Images.Media.DATA};
		 Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		 cursor.moveToFirst();

		 int column_index = cursor.getColumnIndex(projection[0]);
		 path = cursor.getString(column_index);
		 cursor.close();
		 return path;
		 
	 }
	 

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean isKeyUsed=true;
		// Every key press releases the camera before it is handled, not just Back.
		this.releaseCamera();
		// Back from the Scan screen returns to the QR scanner when launched from the QR tab,
		// otherwise to FinderActivity. A push launch also returns to FinderActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK && extras.getString("screenName").equals("Scan")) {
			if (extras.getString("tabScreen").equalsIgnoreCase("tabQRCode")) {
				Intent intent = new Intent(this, ZBarScannerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("SCAN_MODES",
						new int[] { 64 });
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this, FinderActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& extras.getString("type").equalsIgnoreCase("push")) {

			Intent intent = new Intent(this, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

		}else
		{
			isKeyUsed = super.onKeyDown(keyCode, event);
		}
		
		
		
		return isKeyUsed;
	}
	
	public void shareOnWhatsApp() {
		//check whether whats app installed or not
	    PackageManager pm=getPackageManager();
	    try {
	    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	        shareIntent.setType("text/plain");
	    	 String Text = AliveApi.userLabel+ " "+ AliveApi.userWebsite;
	         // getPackageInfo throws NameNotFoundException when WhatsApp is absent. That skips
	         // startActivity and shows the toast; otherwise the share is limited to that package.
	         pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);        

	         shareIntent.setPackage("com.whatsapp");
	         shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,Text);
	         startActivity(Intent.createChooser(shareIntent, "Share with"));
	    
	    } catch (PackageManager.NameNotFoundException e) {
	         Toast.makeText(this,"WhatsApp not Installed",Toast.LENGTH_SHORT).show();
	         
	    }
	}
	
	@Override
	protected void onDestroy() { 
		try {
			// The camera is released before the web view is destroyed. webView is then nulled, so
			// later lifecycle calls fail inside their try blocks.
			releaseCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			webView.destroy();
			webView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * Declared last but initialised at construction, before onCreate passes it to setHandler.
	 */
	private WebViewListener webHandler = new GenericWebViewClient(this);
		
	    boolean flagUnused=false;
	    boolean skipNextLoad=false;

}
