package com.alratia.alive.iar.qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookDoCoMoResultParser;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.BizcardResultParser;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;
import com.google.zxing.client.result.EmailDoCoMoResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.SMSTOMMSTOResultParser;
import com.google.zxing.client.result.VCardResultParser;
import com.google.zxing.client.result.VEventResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.client.result.WifiResultParser;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.ErrorTemplateActivity;
import com.alratia.alive.offers.FinderActivity;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.MenuActivity;
import com.alratia.alive.offers.MenuAllItemActivity;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.TemplateActivity;
import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;
import com.alratia.alive.offers.ConfirmDialogFragment;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.LocationHelper;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.ActionTask;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.AppFlags;
import com.alratia.alive.offers.SlideOutActivity;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.iar.location.LocationCategoryActivity;

import java.util.ArrayList;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback, DialogCallback, Action2 {

    /**
     * Set in onCreate and nulled only by onClick_Scan just before the activity finishes.
     */
    private CameraPreview cameraPreview;
    /**
     * Opened in onStart and released by onPause or by the navigation buttons; null while no camera
     * is held.
     */
    Camera camera;

    TextView topMsgText, tickerText;
    ImageView focusImage;
    LinearLayout startScanLayout, stopScanLayout;

    private ImageScanner scanner;

    /**
     * scanning gates decoding in onPreviewFrame. returningFromResult, when true, stops onPause
     * from releasing the camera. resultReady carries the lookup outcome from runInBackground to
     * onFinish. cameraActive mirrors whether onStart or onPause last bound or released the
     * preview.
     */
    boolean cameraActive = true, scanning = false, returningFromResult = false, resultReady = false;

    LocationHelper locationHelper;
    static {
        try {
            System.loadLibrary("iconv");
        } catch (UnsatisfiedLinkError e) {
            // Native ZBar's iconv; the zxing-based net.sourceforge.zbar scanner runs without it.
        }
    }
    ScanTimeoutTimer scanTimer;
    /**
     * Read once in onCreate to build scanTimer, so changing it later has no effect on a timer that
     * already exists.
     */
    long timerDurationMs = 10000;
    WebView helpWebView;
	Handler handler;   
    private int retryDelayMs = 2000;
	String aliveCode = "";
	Runnable autoFocusRunnable = new AutoFocusRunnable(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before any content is set on the window, or Android throws; setContentView
        // follows later in the else branch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After finish() inside onCreate, Android goes straight to onDestroy without calling
        // onStart, so the fields left unset here are never read.
        if (!hasCamera()) {
	    	finishWithCameraError();
        }
        else
        {
        	AliveApi.appContext = getApplicationContext();
        	
	        handler = new Handler();
	        
	        // The scanner must exist before CameraPreview starts delivering frames, because
	        // onPreviewFrame uses it without a null check.
	        configureScanner();
	        
	        locationHelper = new LocationHelper(this);
	        // autoFocusCB is an instance field with an initializer, so it is already set when
	        // onCreate runs, even though it is declared further down.
	        cameraPreview = new CameraPreview(this, this, autoFocusCB);
	        setContentView(cameraPreview);
	        // Runs for timerDurationMs (10000 ms) and ticks every 1000 ms. It is started by
	        // onClick_StartScan and cancelled on every path that leaves the scanning state.
	        scanTimer = new ScanTimeoutTimer(this, timerDurationMs, 1000);
	        View view2 = LayoutInflater.from(this).inflate(R.layout.qrcode_camera_layout, null);
	        focusImage = (ImageView)view2.findViewById(R.id.focusImage);
	        focusImage.bringToFront();
	        topMsgText = (TextView)view2.findViewById(R.id.textTopMsg);
	        
	        tickerText = (TextView)view2.findViewById(R.id.tickerText);
	        // setSelected(true) lets a marquee-ellipsized TextView keep scrolling.
	        tickerText.setText(AliveApi.languageCode);
	        tickerText.setSelected(true);
	        
	        startScanLayout = (LinearLayout)view2.findViewById(R.id.startScan);
	        stopScanLayout = (LinearLayout)view2.findViewById(R.id.stopScan);
	        startScanLayout.setVisibility(View.VISIBLE);
	        
	        // addContentView layers the inflated controls over the full-screen camera preview
	        // instead of replacing it.
	        addContentView(view2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	        // Analytics calls sit in a try with an empty catch, so a failure in any of them leaves
	        // the scanner screen running.
	        try{
	        	// FLURRY START
	        	FlurryAgent.onPageView();
				FlurryAgent.logEvent("QR Code Screen");
				// FLURRY END
				
				AliveApi.logApsalarEvent("QR_Code_Screen");
	        	((AliveOneScanLiteApp) ZBarScannerActivity.this.getApplication()).sendScreenName(ZBarScannerActivity.class.getSimpleName());
				((AliveOneScanLiteApp) this.getApplication()).sendEvent(AliveApi.appName, "QR_Code_Screen", "QR_Code_Screen");
			}catch(Exception e){}
        }
    }

    public void configureScanner() {
        // Called from onCreate before the preview exists. It reads the launching intent, so a
        // different intent only takes effect when the activity is created again.
        scanner = new ImageScanner();
        // Density 3 on both axes makes ZBar scan every third pixel row and column, trading some
        // small-code accuracy for speed on each preview frame.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        // Without the SCAN_MODES extra, ZBar keeps its default symbologies. With it, symbol 0
        // first disables every symbology, then only the listed ones are enabled; an array of two
        // values enables just those two.
        int[] symbols = getIntent().getIntArrayExtra("SCAN_MODES");
        if(symbols != null) {
            scanner.setConfig(0, Config.ENABLE, 0);
            for(int symbol : symbols) {
                scanner.setConfig(symbol, Config.ENABLE, 1);
            }
        }
    }
    

    @Override
    protected void onStart() {
        super.onStart();
        
        // Any exception here, including Camera.open failing while the camera is held elsewhere, is
        // swallowed. The camera field then keeps its previous value and the preview is not
        // rebound.
        try {     
        	AliveApi.waitMillis(500);
            // Camera.open() returns the first back-facing camera, or null when the device has
            // none, which the next check turns into a cancelled result.
            camera = Camera.open();
	        if (camera == null) {
	            finishWithCameraError();
	        }
	        else
	        {
	        	// Binding the camera to CameraPreview is what starts the frames that reach
	        	// onPreviewFrame.
	        	cameraPreview.setCamera(camera);
	        	cameraPreview.setVisibility(View.VISIBLE);
	        	cameraActive = true;
	        }
        }
        catch(Exception e) {
        	
	    }
    }
    

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        if(AppFlags.enabled) {
        }
        
        try {
        	// When a scan result or the menu has set returningFromResult, the camera is kept
        	// across the pause. Otherwise it is released so other apps can open it.
        	if(!returningFromResult) {
            	if(camera!=null){
	            	// The preview is detached first, and the preview callback cleared before
	            	// stopPreview and release, so no frame reaches onPreviewFrame after the camera
	            	// is gone.
	            	cameraPreview.setCamera(null);
	                camera.cancelAutoFocus();
	                camera.setPreviewCallback(null);
	                camera.stopPreview();
	                camera.release();
	                
            		cameraPreview.setVisibility(View.INVISIBLE);
            		cameraActive = false;
            		
            		camera = null;
            	}
            }
	        // The timer is cancelled on every pause, whether or not the camera is kept.
	        scanTimer.cancel();
        }
	     catch (Exception e) {
       }
    }
    
    /**
     * Entry point of a scan. It sets scanning so onPreviewFrame starts decoding, swaps the start
     * control for the stop control, shows the focus frame, starts the timeout timer, and reports
     * the event to OpService with the updatemis opcode.
     */
    public void onClick_StartScan(View view) {
    	topMsgText.setText(getString(R.string.fill_QR_code_inside_the_square_and_tap));
    	topMsgText.setBackgroundColor(getResources().getColor(R.color.vpi__background_holo_dark));
    	scanning = true;
    	startScanLayout.setVisibility(View.GONE);
    	stopScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.VISIBLE);
    	
    	scanTimer.start();
    	
    	Intent intent = new Intent(ZBarScannerActivity.this, OpService.class);
        intent.putExtra("OP_OPCODE", "updatemis");
    	intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeOrderPaid201);
		intent.putExtra("dealerId", "");
		startService(intent);
    }
    
    /**
     * Reverses onClick_StartScan's UI changes and clears scanning, so later frames are ignored;
     * the camera keeps running.
     */
    public void onClick_StopScan(View view) {
    	topMsgText.setText(getString(R.string.fill_QR_code_inside_the_square_and_tap));
    	topMsgText.setBackgroundColor(getResources().getColor(R.color.vpi__background_holo_dark));
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    	
    	scanTimer.cancel();
    }
    
    /**
     * Stops any scan and releases the camera before leaving for a location screen. onStart reopens
     * the camera when this activity becomes visible again.
     */
    public void onClick_Location(View view) {
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    	scanTimer.cancel();

    	if(camera != null) {
	    	camera.cancelAutoFocus();
	        camera.setPreviewCallback(null);
	        camera.stopPreview();
	        camera.release();
	        camera = null;
    	}
    	
    	if(cameraPreview != null) {
    		cameraPreview.setVisibility(View.INVISIBLE);
    	}

    	if(locationHelper.gpsEnabled) {
    		// Each comparison pair tests the same value twice, so this reads as "latitude or
    		// longitude is non-zero". For example, (0, 0) counts as no fix, while (12.5, 0) opens
    		// LocationCategoryActivity.
    		if( (AliveApi.latitude != 0.00 && AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.00 && AliveApi.longitude != 0.0) ){
	    		Intent intent = new Intent(this, LocationCategoryActivity.class);
		        startActivity(intent);
    		}
    		else {
    			// Copies a fresh fix into AliveApi when the helper has one, yet still shows the
    			// no-access toast this time. A second tap then passes the check above.
    			if(locationHelper.isLocationFound()) {
    				AliveApi.latitude = locationHelper.getLatitude();
    				AliveApi.longitude = locationHelper.getLongitude();
    				AliveApi.location = locationHelper.reverseGeocodeAddress();
    				AliveApi.countryCode2 = locationHelper.reverseGeocodeCountryCode();
					AliveApi.pinCode = locationHelper.reverseGeocodePostalCode();
    			}
    			
    			Toast.makeText(getApplicationContext(), getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
    		}
    	}
    	else {
    		Toast.makeText(getApplicationContext(), getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
    	}
    	
    	// Reported whichever branch ran above, including the toast-only ones.
    	Intent intent = new Intent(ZBarScannerActivity.this, OpService.class);
        intent.putExtra("OP_OPCODE", "updatemis");
    	intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeScanShare406);
		intent.putExtra("dealerId", "");
		startService(intent);
    }
    
    /**
     * Same teardown as onClick_Location: scan stopped, camera released, preview hidden before the
     * next screen opens.
     */
    public void onClick_Help(View view) {
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    	scanTimer.cancel();

    	if(camera != null) {
	    	camera.cancelAutoFocus();
	        camera.setPreviewCallback(null);
	        camera.stopPreview();
	        camera.release();
	        camera = null;
    	}
    	
    	if(cameraPreview != null) {
    		cameraPreview.setVisibility(View.INVISIBLE);
    	}

    	// The app's help screen; onStart opens the camera again on return.
    	Intent intent = new Intent(ZBarScannerActivity.this, MenuAllItemActivity.class);
    	intent.putExtra("id", 10);
    	startActivity(intent);
    }
    
    /**
     * Unlike the other navigation buttons, this keeps the camera. returningFromResult is set so
     * the coming onPause skips the release.
     */
    public void onClick_Menu(View view) {
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    	scanTimer.cancel();
    	
    	returningFromResult = true;
    	AliveApi.historyBackTarget = AliveApi.backToFinder;
    	
    	// Converts 100 dp to pixels for the current screen; at a density of 2.0 this gives 200 px.
    	// The pixel count is passed to SlideOutActivity.captureScreen with the relative1 view id.
    	int count = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    	SlideOutActivity.captureScreen(ZBarScannerActivity.this, R.id.relative1, count);
		
		Intent intent = new Intent(ZBarScannerActivity.this, MenuActivity.class);
        startActivity(intent);
        
        // Zero animation resources turn off the default transition into MenuActivity.
        overridePendingTransition(0, 0);
    }
    
    /**
     * Leaves this screen for good. The camera is released and cameraPreview nulled before
     * finish(), so no later callback here touches them.
     */
    public void onClick_Scan(View view) {
    	AliveApi.historyBackTarget = AliveApi.backToFinder;
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    	if(camera != null) {
	    	camera.cancelAutoFocus();
	        camera.setPreviewCallback(null);
	        camera.stopPreview();
	        camera.release();
	        camera = null;
    	}
    	
    	if(cameraPreview != null) {
    		cameraPreview.setVisibility(View.INVISIBLE);
    		cameraPreview = null;
    	}
    	scanTimer.cancel();
		
		Intent intent = new Intent(ZBarScannerActivity.this, FinderActivity.class);
        startActivity(intent);
        finish();
    }
    
    /**
     * Only resets the scan UI and the back target; the camera and preview stay as they are.
     */
    public void onClick_QR(View view) {
    	AliveApi.historyBackTarget = AliveApi.backToQrScanner;
    	scanTimer.cancel();
    	scanning = false;
    	stopScanLayout.setVisibility(View.GONE);
    	startScanLayout.setVisibility(View.VISIBLE);
    	focusImage.setVisibility(View.GONE);
    }

    public boolean hasCamera() {
        // FEATURE_CAMERA refers to a back-facing camera, which matches what Camera.open() in
        // onStart asks for.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Returns RESULT_CANCELED with an ERROR_INFO extra to any caller that started this activity
     * for a result, then closes.
     */
    public void finishWithCameraError() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("ERROR_INFO", "Camera unavailable");
        setResult(Activity.RESULT_CANCELED, dataIntent);
        finish();
    }

    /**
     * Receives every preview frame once CameraPreview is bound. The camera was opened from onStart
     * on the main thread, so this callback also runs there, and the direct view updates below are
     * done from that thread.
     */
    @Override
    public void onPreviewFrame(byte[] frameData, Camera camera) {
    	// The preview size is read on each frame so the Image dimensions always match the byte
    	// array that arrived.
    	Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        if(scanning) {
            // Y800 is 8-bit grayscale. The default NV21 preview starts with a width times height
            // luminance plane, which is the part ZBar reads.
            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(frameData);	            
            
	        // Returns the number of symbols found; zero means nothing decoded, and the frame is
	        // dropped.
	        int result = scanner.scanImage(barcode);

	        if (result != 0) {
	            SymbolSet syms = scanner.getResults();
	            // Each symbol is handled on its own. A frame carrying two codes with text runs the
	            // whole dispatch below twice, and each run reports to OpService.
	            for (Symbol sym : syms) {
	            	String qrCodedata = sym.getData();
	            	if (!TextUtils.isEmpty(qrCodedata)) {
	            		
	                	Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	                    // Vibrate for 500 milliseconds
	                	if (PreferenceStore.getInstance().isVibrateEnabled(ZBarScannerActivity.this))
	                		v.vibrate(500);
	            		
	            		// Set before any activity is launched, so the onPause it triggers keeps
	            		// the camera. onActivityResult clears it when the launched screen returns
	            		// without RESULT_OK.
	            		returningFromResult = true;
	            		scanning = false;
				    	stopScanLayout.setVisibility(View.GONE);
				    	startScanLayout.setVisibility(View.VISIBLE);
				    	focusImage.setVisibility(View.GONE);
				    	scanTimer.cancel();
				    	
				    	// Prefix checks use the lowercased text, but the original text is what
				    	// gets parsed and passed on, so its case is kept.
				    	if(qrCodedata.toLowerCase().startsWith("alive://")) {
				    		String[] codeParts = qrCodedata.split("=");
				    		aliveCode = codeParts.length > 1 ? codeParts[1] : "";
				    		if(aliveCode.trim().equals("") || aliveCode.trim() == null || aliveCode.trim().length() < 1)
			    				aliveCode = "NA";
				    		// Hands this activity to ActionTask. runInBackground and onFinish at
				    		// the end of the class use aliveCode to look the code up and choose
				    		// the next screen.
				    		new ActionTask(this).execute();
				    	}
				    	else {
				    		if(qrCodedata.toLowerCase().startsWith("http://") || qrCodedata.toLowerCase().startsWith("https://") || qrCodedata.toLowerCase().startsWith("urlto:") || qrCodedata.toLowerCase().startsWith("www")) {
				    			if(qrCodedata.toLowerCase().startsWith("http://www.youtube") || qrCodedata.toLowerCase().startsWith("https://www.youtube") || qrCodedata.toLowerCase().startsWith("urlto:www.youtube")) {
				    				Uri uri = Uri.parse(qrCodedata).normalizeScheme();
									startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 8);
				    			}
				    			else if(qrCodedata.toLowerCase().startsWith("http://market.android") || qrCodedata.toLowerCase().startsWith("https://market.android") || qrCodedata.toLowerCase().startsWith("urlto:market.android")) {
				    				Uri uri = Uri.parse(qrCodedata).normalizeScheme();
									startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 8);
				    			}
				    			else {
				    				if(qrCodedata.toLowerCase().startsWith("urlto:"))
				    					qrCodedata = qrCodedata.substring("urlto:".length());
				    				if(qrCodedata.toLowerCase().startsWith("www"))
				    					qrCodedata = "http://" + qrCodedata;
				    				showOpenUrlDialog(qrCodedata);
				    			}
				    		}
				    		else
				    		{
				    			if(qrCodedata.toLowerCase().startsWith("mailto:") || qrCodedata.toLowerCase().startsWith("matmsg:")) {
				    				String emailId = "";
									try {
										String body = "", subject="";
										Result scanResult = null;
										ResultPoint[] rp = null;
										EmailAddressParsedResult emailParsedResult = null;
					    				
										// MATMSG text uses the DoCoMo mail layout and goes to
										// EmailDoCoMoResultParser; mailto: goes to
										// EmailAddressResultParser. Both fill the same address,
										// subject and body fields.
										if(qrCodedata.toLowerCase().startsWith("matmsg")) {
											rp = new ResultPoint[5];
											// ZXing's result parsers take a Result, so the decoded
											// text and its bytes are wrapped in one; the points
											// array only fills the constructor argument.
											scanResult = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
											emailParsedResult = new EmailDoCoMoResultParser().parse(scanResult);
											emailId = emailParsedResult.getEmailAddress();
											subject = emailParsedResult.getSubject();
											body = emailParsedResult.getBody();
										}
										else {
											if(qrCodedata.toLowerCase().startsWith("mailto")) {
												rp = new ResultPoint[5];
												scanResult = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
												emailParsedResult = new EmailAddressResultParser().parse(scanResult);
												emailId = emailParsedResult.getEmailAddress();
												subject = emailParsedResult.getSubject();
												body = emailParsedResult.getBody();
											}
										}
										
										final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
										
										
										emailIntent.setType("text/plain");
										
										emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailId});
										emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
										emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
										
										// Any exception from parsing or from starting the chooser
										// lands in the catch below, which shows the
										// no-email-client toast.
										startActivityForResult(Intent.createChooser(emailIntent, "Send Mail"), 1);
									} catch (Exception e1) {
										Toast.makeText(ZBarScannerActivity.this, getString(R.string.there_are_no_email_clients_installed), Toast.LENGTH_SHORT).show();
									}
				    			}
				    			else
				    			{
				    				if(qrCodedata.toLowerCase().startsWith("sms:") || qrCodedata.toLowerCase().startsWith("smsto:")) {
				    					try {
				    						String sms_no, sms_msg;
				    						if(qrCodedata.toLowerCase().startsWith("sms:")){
				    							// A limit of 3 keeps colons inside the message.
				    							// "sms:+100:hi:there" splits to "sms", "+100" and
				    							// "hi:there".
				    							String[] sms = qrCodedata.split(":", 3);
				    							sms_no = sms[1];
				    							sms_msg = sms.length > 2 ? sms[2] : "";
				    						} else {
				    							ResultPoint[] rp = new ResultPoint[5];
												Result result1 = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
				    							SMSParsedResult codeResult = new SMSTOMMSTOResultParser().parse(result1);
				    							// SMSTO and MMSTO text is parsed by ZXing; only the
				    							// first number is used as the recipient.
				    							sms_no = codeResult.getNumbers()[0];
				    							sms_msg = codeResult.getBody();
				    						}
					    					// Both forms end in an smsto: URI with the text in the
					    					// sms_body extra. ACTION_SENDTO opens a messaging app
					    					// without sending anything.
					    					Uri smsUri = Uri.parse("smsto:"+sms_no);
					    					Intent intent1 = new Intent(Intent.ACTION_SENDTO, smsUri);
					    					intent1.putExtra("sms_body", sms_msg);
					    					try {
					    						startActivityForResult(intent1, 2);
					                        } catch (ActivityNotFoundException ex) {
					                        	Toast.makeText(this, getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
					                        }
				    					} catch (Exception e) {
										}
				    				}
				    				else
				    				{
				    					if(qrCodedata.toLowerCase().startsWith("tel:")) {
				    						try {
						    					Intent intent1 = new Intent(android.content.Intent.ACTION_DIAL);
							    				// ACTION_DIAL only fills the dialer with the number,
							    				// so no call permission is needed and nothing is
							    				// dialed without the user.
							    				intent1.setData(Uri.parse(qrCodedata).normalizeScheme());
							    				startActivityForResult(intent1, 3);
							    			}catch(Exception e){
	
											}
				    					}
				    					else
				    					{
				    						if(qrCodedata.toLowerCase().startsWith("geo:")) {
				    							try {
				    								Uri uri = Uri.parse(qrCodedata).normalizeScheme();
				                                    startActivityForResult(new Intent(android.content.Intent.ACTION_VIEW, uri), 4);
				                                } catch (Exception e) {}
				    						}
				    						else
				    						{
				    							// vCard text goes through VCardResultParser. The
				    							// fields become extras and data rows on a
				    							// contact-insert intent, leaving the user to confirm
				    							// the save.
				    							if(qrCodedata.toLowerCase().startsWith("begin:vcard")) {
				    								try {
				    									ResultPoint[] rp = new ResultPoint[5];
														Result result1 = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
				    									VCardResultParser vCardParser  = new VCardResultParser();
							            				AddressBookParsedResult codeResult = vCardParser.parse(result1);

							            				// The first name is required; an empty or missing
							            				// name array throws, and the catch below drops the
							            				// whole contact without a message.
							            				String name = codeResult.getNames()[0];
							            				// A missing list becomes one empty string, so each
							            				// loop below still adds one row, holding an empty
							            				// value.
							            				String phone[] = (codeResult.getPhoneNumbers() == null) ? new String[]{""} : codeResult.getPhoneNumbers();
							            				String email[] = (codeResult.getEmails() == null) ? new String[]{""} : codeResult.getEmails();
							            				String address[] = (codeResult.getAddresses() == null) ? new String[]{""} : codeResult.getAddresses();
							            				String org = codeResult.getOrg();
							            				String job_title = codeResult.getTitle();
							            				String notes = codeResult.getNote();
							            				
							            				Uri uri = Uri.parse(qrCodedata);
														
														Intent addContact = new Intent(Intent.ACTION_INSERT, uri);
														addContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
														
														addContact.putExtra(ContactsContract.Intents.Insert.NAME, name);
														addContact.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, job_title );
														addContact.putExtra(ContactsContract.Intents.Insert.COMPANY, org);
														addContact.putExtra(ContactsContract.Intents.Insert.NOTES, notes);
														
														ArrayList<ContentValues> data = new ArrayList<ContentValues>();
														
														// Phone types follow list position: first mobile,
														// second work, third home, and any further number
														// other.
														for(int i=0;i<phone.length;i++){
															 ContentValues row = new ContentValues();
															 row.put( ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE );
									                         row.put( ContactsContract.CommonDataKinds.Phone.NUMBER, phone[i] );
									                         if(i==0) {
									                        	 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE );
									                         }
									                         else {
									                        	 if(i==1) {
									                        		 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK );
									                        	 }
									                        	 else {
									                        		 if(i==2) {
									                        			 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME );
									                        		 }
									                        		 else {
									                        			 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER );
									                        		 }
									                        	 }
									                         }

									                         data.add( row );
														}

														// Email types follow list position: first work,
														// second home, everything after that other.
														for(int i=0;i<email.length;i++){
															 ContentValues row = new ContentValues();
															 row.put( ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE );
									                         row.put( ContactsContract.CommonDataKinds.Email.DATA, email[i] );
									                         
									                         if(i==0) {
									                        	 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK );
									                         }
									                         else {
									                        	 if(i==1) {
									                        		 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME );
									                        	 }
									                        	 else {
									                        		 if(i==2) {
									                        			 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER );
									                        		 }
									                        		 else
									                        			 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER );
									                        	 }
									                         }

									                         data.add( row );
														}
														
														for(int i=0;i<address.length;i++){
															String temp = address[i];
															// Rows are built only when the address splits into
															// more than one ';' part. Parts 0 to 6 are then read
															// in ADR order: PO box, extended address, street,
															// locality, region, postal code, country.
															String temp1[] = temp.split(";");
															if(temp1.length > 1) {
																ContentValues row = new ContentValues();
																 row.put( ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.POBOX, temp1[0] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, temp1[1] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.STREET, temp1[2] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.CITY, temp1[3] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.REGION, temp1[4] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, temp1[5] );
										                         row.put( ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, temp1[6] );
										                         
										                         if(i==0) {
								                        		 	// companyaddress
									                        	 	row.put( ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK );
										                         }
										                         else {
										                        	 if(i==1) {
												                        row.put( ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME );
												                     }
												                     else {
												                         if(i==2) {
												                        	 row.put( ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER );
												                         }
												                         else
												                        	 row.put( ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER );
												                     }
										                         }
										                         
										                         data.add( row );
															}
															else {
																// An address without ';' parts goes to the single
																// POSTAL extra instead of a structured row.
																addContact.putExtra(ContactsContract.Intents.Insert.POSTAL, address[0]);
															}
							            				}
														
														// Insert.DATA takes the list of ContentValues rows;
														// each row's MIMETYPE tells the contacts app what
														// kind of data it holds.
														addContact.putParcelableArrayListExtra( ContactsContract.Intents.Insert.DATA, data );
														
														startActivityForResult(addContact, 5);
				    								} catch (Exception e) {
													}
				    							}
				    							else
				    							{
				    								// MECARD text goes through the DoCoMo address-book
				    								// parser. Here the first address goes into the
				    								// POSTAL extra, and phones and emails become typed
				    								// rows as in the vCard branch.
				    								if(qrCodedata.toLowerCase().startsWith("mecard:")) {
				    									try {
				    										ResultPoint[] rp = new ResultPoint[5];
															Result result1 = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
				    										AddressBookDoCoMoResultParser doCoMoParser = new AddressBookDoCoMoResultParser();
				    										AddressBookParsedResult codeResult = doCoMoParser.parse(result1);
							            					String name = codeResult.getNames()[0];
							            					String furigana = (codeResult.getPronunciation() == null) ? "" : codeResult.getPronunciation();
							            					String phone[] = (codeResult.getPhoneNumbers() == null) ? new String[]{""} : codeResult.getPhoneNumbers();
							            					String email[] = (codeResult.getEmails() == null) ? new String[]{""} : codeResult.getEmails();
							            					String notes = codeResult.getNote();
							            					String address[] = (codeResult.getAddresses() == null) ? new String[]{""} : codeResult.getAddresses();
							            					String url[] = codeResult.getURLs();
							            					String org = codeResult.getOrg();
							            					String job_title = codeResult.getTitle();
							            					Uri uri = Uri.parse(qrCodedata);
															
															Intent addContact = new Intent(Intent.ACTION_INSERT, uri);
															addContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
															addContact.putExtra(ContactsContract.Intents.Insert.NAME, name);
															addContact.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, job_title );
															addContact.putExtra(ContactsContract.Intents.Insert.COMPANY, org);
															addContact.putExtra(ContactsContract.Intents.Insert.NOTES, notes);
															addContact.putExtra(ContactsContract.Intents.Insert.POSTAL, address[0]);
															
															ArrayList<ContentValues> data = new ArrayList<ContentValues>();
															
															for(int i=0;i<phone.length;i++){
																 ContentValues row = new ContentValues();
																 row.put( ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE );
										                         row.put( ContactsContract.CommonDataKinds.Phone.NUMBER, phone[i] );
										                         
										                         if(i==0) {
										                        	 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE );
										                         }
										                         else 
										                         {
										                        	 if(i==1) {
										                        		 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK );
										                        	 }
										                        	 else 
										                        	 {
										                        		 if(i==2) {
										                        			 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME );
										                        		 }
										                        		 else
										                        			 row.put( ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER );
										                        	 }
										                         }

										                         data.add( row );
															}
						
															for(int i=0;i<email.length;i++){
																 ContentValues row = new ContentValues();
																 row.put( ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE );
										                         row.put( ContactsContract.CommonDataKinds.Email.DATA, email[i] );
										                         
										                         if(i==0) {
											                        	 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK );
											                         }
											                         else {
											                        	 if(i==1) {
											                        		 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME );
											                        	 }
											                        	 else {
											                        		 if(i==2) {
											                        			 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER );
											                        		 }
											                        		 else
											                        			 row.put( ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER );
											                        	 }
											                         }

										                         data.add( row );
															}
															
															addContact.putParcelableArrayListExtra( ContactsContract.Intents.Insert.DATA, data );
														
															startActivityForResult(addContact, 6);
				    									} catch (Exception e) {}
					    								
				    								}
				    								else {
				    									// BIZCARD text fills only single-value extras, so
				    									// just the first phone, email and address reach the
				    									// insert screen.
				    									if(qrCodedata.toLowerCase().startsWith("bizcard:")) {
					    									try {
					    										ResultPoint[] rp = new ResultPoint[5];
																Result result1 = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
																BizcardResultParser  bizCardParser  = new BizcardResultParser();
								            					AddressBookParsedResult codeResult = bizCardParser.parse(result1);
								            					String name = codeResult.getNames()[0];
								            					String phone[] = (codeResult.getPhoneNumbers() == null) ? new String[]{""} : codeResult.getPhoneNumbers();
								            					String address[] = (codeResult.getAddresses() == null) ? new String[]{""} : codeResult.getAddresses();
								            					String email[] = (codeResult.getEmails() == null) ? new String[]{""} : codeResult.getEmails();
								            					String org = codeResult.getOrg();
								            					String job_title = codeResult.getTitle();
								            					String notes = codeResult.getNote();
								            					Uri uri = Uri.parse(qrCodedata);
																
																Intent addContact = new Intent(Intent.ACTION_INSERT, uri);
																addContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
																addContact.putExtra(ContactsContract.Intents.Insert.NAME, name);
																addContact.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, job_title );
																addContact.putExtra(ContactsContract.Intents.Insert.PHONE, phone[0]);
																addContact.putExtra(ContactsContract.Intents.Insert.EMAIL, email[0]);
																addContact.putExtra(ContactsContract.Intents.Insert.POSTAL, address[0]);
																addContact.putExtra(ContactsContract.Intents.Insert.COMPANY, org);
																addContact.putExtra(ContactsContract.Intents.Insert.NOTES, notes);
																
																startActivityForResult(addContact, 7);
					    									} catch (Exception e) {}
						    								
					    								}
				    									else {
				    										if(qrCodedata.toLowerCase().startsWith("youtube://")) {
				    											try{
				    												Uri uri = Uri.parse(qrCodedata).normalizeScheme();
				    												startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 8);
				    											}catch(Exception e){}
									    					}
					    									else {
					    										if(qrCodedata.toLowerCase().startsWith("market://")) {
					    											try {
					    												Uri uri = Uri.parse(qrCodedata).normalizeScheme();
							            							startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 9);
					    											} catch (Exception e) {
											                        }
					    										}
					    										else {
					    											// Event text goes through VEventResultParser and
					    											// opens the calendar's edit screen prefilled, so the
					    											// user confirms before anything is saved.
					    											if(qrCodedata.toLowerCase().startsWith("begin:vevent") || qrCodedata.toLowerCase().startsWith("begin:vcalendar")) {
						    											try {
						    												ResultPoint[] rp = new ResultPoint[5];
																			Result result1 = new Result(qrCodedata, qrCodedata.getBytes(), rp, BarcodeFormat.QR_CODE);
																			VEventResultParser vEventParser = new VEventResultParser();
							            									CalendarParsedResult codeResult = vEventParser.parse(result1);
							            									// Timestamps are milliseconds since the epoch, the
							            									// unit the beginTime and endTime extras expect.
							            									long startTime = codeResult.getStartTimestamp();
							            									// No DTEND or DURATION gives -1: the event then ends when it starts.
							            									long endTime = codeResult.getEndTimestamp() < 0 ? startTime : codeResult.getEndTimestamp();
							            									Intent eventIntent = new Intent(Intent.ACTION_EDIT);
							            									
							            									eventIntent.setType("vnd.android.cursor.item/event");
							            									
							            									// Events.TITLE
							            									eventIntent.putExtra("title", codeResult.getSummary());
							            									
							            									// Events.DESCRIPTION
							            									eventIntent.putExtra("description", codeResult.getDescription());
							            									
							            									// Events.EVENT_LOCATION
							            									eventIntent.putExtra("eventLocation", codeResult.getLocation());
							            									
							            									// DTSTART 
							            									eventIntent.putExtra("beginTime", startTime);
							            									
							            									// DTEND
							            									eventIntent.putExtra("endTime", endTime);
							            									
							            									// Events.ALL_DAY (is false)
							            									eventIntent.putExtra("allDay", false);
				
							            									startActivityForResult(eventIntent, 10);
						    											} catch (Exception e) {
													                }
						    										}
					    											else 
					    											{
							    										if(qrCodedata.toLowerCase().startsWith("wifi:")) {
						    												ResultPoint[] rp = new ResultPoint[5];
						    												// The parser only accepts the uppercase WIFI:
						    												// prefix, so the text is rebuilt with it.
						    												// "wifi:S:Home;;" becomes "WIFI:S:Home;;". A null
						    												// parse result means the text could not be parsed,
						    												// and the raw text is shown in a message dialog
						    												// instead.
						    												String wifiData = "WIFI:" + qrCodedata.substring("wifi:".length());
																			Result result1 = new Result(wifiData, wifiData.getBytes(), rp, BarcodeFormat.QR_CODE);
																			WifiResultParser wifiParser = new WifiResultParser();
							            									WifiParsedResult codeResult = wifiParser.parse(result1);
							            									
							            									if(codeResult == null) {
							            										showMessageDialog("", false, 3, qrCodedata.trim(), getString(R.string.ok), "");
							            									}
							            									else {
							            									WifiConfiguration conf = new WifiConfiguration();
							            									// WifiConfiguration expects SSIDs and keys as quoted
							            									// strings, so Home is stored as "Home" with the
							            									// quotes included.
							            									conf.SSID = String.format("\"%s\"", codeResult.getSsid());
							            									String encryption = codeResult.getNetworkEncryption();
							            									// WEP puts the password in key slot 0 and uses it
							            									// for sending. It sets no key management and allows
							            									// both WEP group ciphers.
							            									if("WEP".equalsIgnoreCase(encryption)) {
							            										conf.wepKeys[0] = String.format("\"%s\"", codeResult.getPassword());
							            										conf.wepTxKeyIndex = 0;
							            										conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
							            										conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
							            										conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
							            									}
							            									else if(encryption == null || encryption.length() == 0 || "nopass".equalsIgnoreCase(encryption)) {
							            										conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
							            									}
							            									else {
							            										// Any other type, such as WPA, is stored as a
							            										// pre-shared key.
							            										conf.preSharedKey = String.format("\"%s\"", codeResult.getPassword());
							            									}
							            									
							            									WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						    					                            // addNetwork returns the new network id. The next
						    					                            // three calls drop the current connection, enable
						    					                            // the new network with true to disable the others,
						    					                            // and reconnect.
						    					                            int netId = wifiManager.addNetwork(conf);
						    					                            wifiManager.disconnect();
						    					                            wifiManager.enableNetwork(netId, true);
						    					                            wifiManager.reconnect();
							            									}
							    										}
							    										else {
							    											// Text that matches no known prefix is shown as is
							    											// in a message dialog.
							    											scanning = false;
									    									stopScanLayout.setVisibility(View.GONE);
									    									startScanLayout.setVisibility(View.VISIBLE);
									    									focusImage.setVisibility(View.GONE);
									    									scanTimer.cancel();
									    									
									    									showMessageDialog("", false, 3, qrCodedata.trim(), getString(R.string.ok), "");
							    										}
							    									}
					    										}
						    								}
				    									}
							    					}
								    			}
				    						}
						    			}
						    		}
				    			}
				    		}
				    	}
				    	
				    	// Reported after any decoded text, whichever branch handled it.
				    	Intent intent = new Intent(ZBarScannerActivity.this, OpService.class);
				        intent.putExtra("OP_OPCODE", "updatemis");
				    	intent.putExtra("targetId", "0");
						intent.putExtra("serviceId", AliveApi.codeOrderShip202);
						intent.putExtra("dealerId", "");
						startService(intent);
						
	                    // Skips the failure handling below, which is meant only for symbols with
	                    // empty data.
	                    continue;
	            	}
	            	
	            	// Reached only for a symbol whose data is empty. It ends the scan, shows the
	            	// could-not-recognize toast and reports a separate event to OpService.
	            	topMsgText.setText(getString(R.string.fill_QR_code_inside_the_square_and_tap));
	            	topMsgText.setBackgroundColor(getResources().getColor(R.color.vpi__background_holo_dark));
	            	
	            	scanning = false;
	    	    	stopScanLayout.setVisibility(View.GONE);
	    	    	startScanLayout.setVisibility(View.VISIBLE);
	    	    	focusImage.setVisibility(View.GONE);
	    	    	scanTimer.cancel();
	    	    	
	    	    	Toast.makeText(this, getString(R.string.sorry_QR_code_could_not_be_recognized_lease_try_again_if_you_are_scanning_an_image_please_press_IMAGE_tab_at_the_bottom_of_the_screen), Toast.LENGTH_LONG).show();
	                
                    Intent intent = new Intent(ZBarScannerActivity.this, OpService.class);
				    intent.putExtra("OP_OPCODE", "updatemis");
				    intent.putExtra("targetId", "0");
				    intent.putExtra("serviceId", AliveApi.codeOrderDeliver203);
					intent.putExtra("dealerId", "");
					startService(intent);
	            }
	        }
        }
    }
    
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        // Request codes match the launches in onPreviewFrame and onFinish: 1 mail, 2 SMS, 3
        // dialer, 4 map, 5 to 7 contacts, 8 web and video views, 9 market, 10 calendar. A result
        // other than RESULT_OK clears returningFromResult, so the next onPause releases the
        // camera. For example, backing out of the mail chooser returns RESULT_CANCELED.
        switch (requestCode) { 
        case 0: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 1: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 2: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
        	break;
        // Dialer results leave returningFromResult unchanged.
        case 3: 
        	break;
        case 4: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 5: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 6: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 7: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 8: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 9: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        case 10: 
            if (resultCode != Activity.RESULT_OK) {
            	returningFromResult = false;
            } 
            break; 
        // Any unlisted request code also clears the flag.
        default:
        	returningFromResult = false;
        	break;
        } 
        
    }
    
    /**
     * Given to CameraPreview in onCreate and constructed with this activity.
     */
    Camera.AutoFocusCallback autoFocusCB = new ScannerAutoFocusCallback(this);
    
    /**
     * Builds a ConfirmDialogFragment with this activity as its DialogCallback; onConfirm and
     * onCancel below do nothing, so either button only closes it. The int argument is passed
     * through unchanged.
     */
    public void showMessageDialog(final String title, final boolean isConnectionIssue, final int img, final String message, final String positive, final String negative) {
		new ConfirmDialogFragment(ZBarScannerActivity.this, title, isConnectionIssue, img, message, positive, negative, ZBarScannerActivity.this);
    }
    
	/**
	 * Empty callbacks, so neither dialog button starts any further action here.
	 */
	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Part of Action2; no work is done before the background step.
	 */
	@Override
	public void onStart2() {
	}

	@Override
	public void runInBackground() {
		// Cleared first, so an exception in the call below leaves false and onFinish shows the
		// error toast.
		resultReady = false;
		String code = AliveApi.codeOrderShip202;
		// Keeps the scanned code in AliveApi for other screens to read.
		AliveApi.scannedMarkerId = aliveCode;
		
		// Sends the scanned code with the user id and the screen width and height as strings; the
		// returned boolean is what onFinish checks.
		resultReady = AliveApi.sendMarkerRecognition(ZBarScannerActivity.this, aliveCode, code, PreferenceStore.getInstance().getUserId(ZBarScannerActivity.this), PreferenceStore.getInstance().getScreenWidth(ZBarScannerActivity.this) + "", PreferenceStore.getInstance().getScreenHeight(ZBarScannerActivity.this) + "", "", false, "");
	}

	@Override
	public void onFinish() {
		// On success the first catalogue item (index 0, 0) decides the next screen by its content
		// type, compared case-insensitively. Most branches open a screen and finish this activity.
		if(resultReady) {
			CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
			
			// TEMPLATE and WAP both open TemplateActivity with type "push"; the other template
			// screens get an empty type.
			if(item.getContentType().equalsIgnoreCase("TEMPLATE")) {
				Intent intent = new Intent(ZBarScannerActivity.this, TemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "push");
				intent.putExtra("tabScreen", "tabQRCode");
				startActivity(intent);
				finish();
			}
			else {
				if(item.getContentType().equalsIgnoreCase("YOUTUBE")) {
					Intent intent = new Intent(ZBarScannerActivity.this, YoutubePlayActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "tabQRCode");
					startActivity(intent);
					finish();
				}
				else {
					if(item.getContentType().equalsIgnoreCase("SVIDEO")) {
						Intent intent = new Intent(ZBarScannerActivity.this, VideoPlayActivity.class);
						intent.putExtra("screenName", "Scan");
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", 0);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "tabQRCode");
						startActivity(intent);
						finish();
					}
					else {
						if(item.getContentType().equalsIgnoreCase("WAP")) {
							Intent intent = new Intent(ZBarScannerActivity.this, TemplateActivity.class);
							intent.putExtra("screenName", "Scan");
							intent.putExtra("contentId", 0);
							intent.putExtra("tabFlag", 0);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "tabQRCode");
							startActivity(intent);
							finish();
						}
						else {
							// Same location check and fallback as onClick_Location. A fix opens
							// PlaceCompassMapActivity with CLEAR_TOP and SINGLE_TOP, so an
							// existing instance is reused rather than stacked.
							if(item.getContentType().equalsIgnoreCase("LOCATION")) {
				    			if(locationHelper.gpsEnabled) {
					
					    			if( (AliveApi.latitude != 0.00 && AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.00 && AliveApi.longitude != 0.0) ) {
					    				Intent intent = new Intent(ZBarScannerActivity.this, PlaceCompassMapActivity.class);
					    		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					    				intent.putExtra("template", "");
					    			    startActivity(intent);
					    			    finish();
					    			}
					    			else {
					    				if(locationHelper.isLocationFound()) {
					    					AliveApi.latitude = locationHelper.getLatitude();
					    					AliveApi.longitude = locationHelper.getLongitude();
					    					AliveApi.location = locationHelper.reverseGeocodeAddress();
					    					AliveApi.countryCode2 = locationHelper.reverseGeocodeCountryCode();
											AliveApi.pinCode = locationHelper.reverseGeocodePostalCode();
					    				}
					    				Toast.makeText(getApplicationContext(), getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
					    			}
								}
								else {
									Toast.makeText(getApplicationContext(), getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
								}
							}
							else {					
								if(item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")) {
									Intent intent = new Intent(ZBarScannerActivity.this, GenericTemplateActivity.class);
									intent.putExtra("screenName", "Scan");
									intent.putExtra("contentId", 0);
									intent.putExtra("tabFlag", 0);
									intent.putExtra("type", "");
									intent.putExtra("tabScreen", "tabQRCode");
									startActivity(intent);
									finish();
								}
								else {
									// Shows the content link in a dialog over the scanner and
									// keeps this activity open.
									if(item.getContentType().equalsIgnoreCase("TRANSPARENTTEMPLATE")) {
										showWebDialog(item.getContentLink());
									}
									else {
										// Opened with request code 8, so a result other than
										// RESULT_OK clears returningFromResult in
										// onActivityResult.
										if(item.getContentType().equalsIgnoreCase("BROWSER")) {
						    				Uri uri = Uri.parse(item.getContentLink()).normalizeScheme();
											startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 8);
										}
										else {
											if(item.getContentType().equalsIgnoreCase("ERROR")) {
												Intent intent = new Intent(ZBarScannerActivity.this, ErrorTemplateActivity.class);
												intent.putExtra("screenName", "Scan");
												intent.putExtra("contentId", 0);
												intent.putExtra("tabFlag", 0);
												intent.putExtra("type", "");
												intent.putExtra("tabScreen", "tabQRCode");
												startActivity(intent);
												finish();
											}
											else {
												// A content type not listed above gets the update
												// prompt, whose buttons go to the empty
												// DialogCallback methods.
												showMessageDialog("", false, 3, getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now), getString(R.string.ok), getString(R.string.cancel));
											}
										}	
									}
								}
							}
						}
					}
				}
			}
		}
		else {
			// Shown when the lookup failed or threw.
			Toast.makeText(this, getString(R.string.oops_something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Loads the URL into a WebView inside a transparent, untitled dialog. helpWebView keeps the
	 * most recent one.
	 */
	public void showWebDialog(String url) {
		Dialog alertDialog = new Dialog(ZBarScannerActivity.this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		

		alertDialog.setContentView(R.layout.playview);

		helpWebView = (WebView) alertDialog.findViewById(R.id.helpview);
		// JavaScript and plugins are turned on for the loaded page.
		helpWebView.getSettings().setJavaScriptEnabled(true);
		helpWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		helpWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		// Progress bar
		ProgressBar progressBar = (ProgressBar) alertDialog.findViewById(R.id.pBar);

		helpWebView.setVisibility(View.VISIBLE);
		// ScanWebViewClient gets the dialog's progress bar along with this activity.
		helpWebView.setWebViewClient(new ScanWebViewClient(ZBarScannerActivity.this, progressBar));

		helpWebView.loadUrl(url);
		
		alertDialog.show();
		// The key listener is set after show(), with the dialog passed in so it can act on that
		// dialog.
		alertDialog.setOnKeyListener(new DialogKeyListener(ZBarScannerActivity.this, alertDialog));
	}
	
	public void showOpenUrlDialog(String url) {
		Dialog alertDialog = new Dialog(ZBarScannerActivity.this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.open_url_dialog);
		 alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		 alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With setCancelable(false), back and outside touches cannot close the dialog; only the
		// close control's DismissClickListener does. The URL is HTML-escaped before Html.fromHtml,
		// so "a<b" is shown literally and not read as markup.
		alertDialog.setCancelable(false);
	    
	    ((TextView)alertDialog.findViewById(R.id.lblmsg)).setText(Html.fromHtml(getString(R.string.would_you_like_to_open) + "<b><font color=\"#000000\">" + TextUtils.htmlEncode(url) + "</font></b>"));
	    ((TextView)alertDialog.findViewById(R.id.textOpenUrl)).setOnClickListener(new TemplateClickListener(this, url));
	    ((TextView)alertDialog.findViewById(R.id.textCopyClip)).setOnClickListener(new CopyClickListener(this, url));
	    
	    ((TextView)alertDialog.findViewById(R.id.textClose)).setOnClickListener(new DismissClickListener(this, alertDialog));
	    
	    alertDialog.show();
	    
	    // Reported each time the open-URL dialog is shown, whatever the user then chooses.
	    Intent intent = new Intent(ZBarScannerActivity.this, OpService.class);
        intent.putExtra("OP_OPCODE", "updatemis");
    	intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeOrderCancel204);
		intent.putExtra("dealerId", "");
		startService(intent);
	}
	
	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Back clears returningFromResult so the onPause that comes with finish() releases the
         // camera. Returning true consumes the key; other keys get the default handling.
         switch (keyCode) {
             case KeyEvent.KEYCODE_BACK:
                 returningFromResult = false;
                 finish();
                 return true;
         }

         return super.onKeyDown(keyCode, event);
    }


}
