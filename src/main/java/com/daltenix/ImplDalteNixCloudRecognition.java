/*
 * Camera frames and one-off image searches become search requests on a CRSConnect client, and its
 * replies are reported to a DalteNixResponseHandler. While finding is on, receiveNewFrame passes
 * at most one frame per mDelayFrame milliseconds. It converts that frame to ARGB in native code,
 * compresses it through UtilsImage into a reused DalteNixImage and sends it with the collection
 * token. CRSConnect calls back into requestCompletedResponse or requestFailedResponse, where
 * request id 0 means the connect call and any other id means a search. The flags mIsFinding,
 * mSingleSearch and mIsAppPaused decide which replies reach the handler.
 */
package com.daltenix;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges camera frames and single searches to CRSConnect; network callbacks are turned into
 * DalteNixResponseHandler calls posted on the main handler.
 */
class ImplDalteNixCloudRecognition extends DalteNixCloudRecognition implements CRSConnectHandler {
    /**
     * mTimeLastFrame is when the last frame was sent and mActualTimeFrame is when the current
     * frame arrived; their difference is compared with mDelayFrame.
     */
    long mTimeLastFrame, mActualTimeFrame;
	DalteNixResponseHandler mResponseHandler;
	private Handler mMainHandler;
	private DalteNixItemFactory mItemsFactory;
	
	private boolean mIsAppPaused;	
	private String mCollectionToken = "";
	private boolean mIsFinding = false;
	/**
	 * Set by each searchWithImage call so its reply is delivered even while finding is off;
	 * cleared after every search reply or failure.
	 */
	private boolean mSingleSearch = false;
	
	private int frameCounter = 0;
	private float finderFramerate = 2.0f;
	
	int mFrameListenerIndex = -1;
    long mDelayFrame = 500L; //milliseconds between two consecutive processed frames

    private Bitmap bmp;
    private int[] rgb;

	private DalteNixImage mDalteNixImage = new DalteNixImage();
	
	ImplDalteNixCloudRecognition(Handler mainHandler, boolean itemsAutoupd) {
		// Field initializers, including mCRSConnect declared further down, run before this body,
		// so the client already exists here.
		mCRSConnect.setCRSConnectHandler(this);

		mMainHandler = mainHandler;
		// Search results are built through mItemsFactory, so without this flag setItemsFactory
		// must be called before results with items arrive.
		if (itemsAutoupd) {
			mItemsFactory = new DalteNixItemFactory();
		}
		
		this.mIsAppPaused = false;
		mSingleSearch = false;
	}

	private CRSConnect mCRSConnect = new CRSConnect();
	@Override
	public void setCRSConnect(CRSConnect crsConnect) {
		mCRSConnect = crsConnect;
		mCRSConnect.setCRSConnectHandler(this);
	}
	@Override
	public void setRequestBBoxes(boolean requestBBoxes) {mCRSConnect.crsRequestBBoxes = requestBBoxes;}
	@Override
	public void setEmbedCustom(boolean embedCustom) {mCRSConnect.crsEmbedCustom = embedCustom;}

	@Override
	public void setCollectionToken(String collectionToken) {mCollectionToken = collectionToken;}
	@Override
	public void setSearchUrl(String searchUrl) {mCRSConnect.searchUrl = searchUrl;}
	@Override
	public void setConnectUrl(String connectUrl) {mCRSConnect.connectUrl = connectUrl;}

	@Override
	public void setItemsFactory(DalteNixItemFactory cif) {mItemsFactory = cif;}
	
	@Override
	public void startFinding(){
		// A second start is logged and ignored, leaving state unchanged.
		if (mIsFinding) {
			CLog.e("startFinding() called, but finder was already activated");
			return;
		}
		
		CLog.i("StartFinding");
		mIsFinding = true;
	}
	
	@Override
	public void stopFinding() {
		if (!mIsFinding) {
			CLog.e("stopFinding() called, but finder was not activated");
			return;
		}

		CLog.i("StopFinding");
		mIsFinding = false;
		// Pending requests are dropped on stop; replies that still arrive are ignored unless a
		// single search is flagged.
		mCRSConnect.clearPendingRequests();
	}

	@Override	
	public void searchWithImage(String trackableId, DalteNixImage image) {
		search(trackableId, image);
	}	

	@Override	
	public void searchWithImage(String trackableId, File image) {
		search(trackableId, image);
	}
	
	@Override
	public void searchWithImage(String trackableId, Bitmap image) {
		search(trackableId, image);
	}	

	/**
	 * All three overloads end here; setting the flag before sending lets the reply through even
	 * when finding is off.
	 */
	private void search(String trackableId, Object image) {
		mSingleSearch = true;
		mCRSConnect.search(trackableId, image);
	}

	@Override
	public void connect(String collectionToken) {
		mCRSConnect.connect(collectionToken);
	}

	@Override
	public void setResponseHandler(DalteNixResponseHandler rspHandler){
		mResponseHandler = rspHandler;
	}	

	@Override
	public boolean setFinderFramerate(float framerate) {
		// Only rates up to 2 are accepted: 1.5 is stored and returns true, while 3 returns false
		// and keeps the previous value.
		if(framerate <= 2) {
			finderFramerate = framerate;
			return true;
		}
		else {
			return false;
		}
	}
	
	public void incrementFrameCounter() {frameCounter++;}
	private boolean tableInited = false;
	private int tableWidth, tableHeight;

	public void receiveNewFrame(int width, int height, byte[] frame) {
	    // The conversion tables are built from the size of the first frame and rebuilt whenever
	    // a frame of another size arrives.
	    if(!tableInited || width != tableWidth || height != tableHeight){
	        initConvertTables(width, height);
	        tableWidth = width;
	        tableHeight = height;
            tableInited = true;
        }

		// Throttling example with mDelayFrame 500: last send at 1000 ms, a frame at 1300 is
		// skipped (300 < 500), a frame at 1600 is sent (600 >= 500).
		if (mIsFinding) {
			mActualTimeFrame = System.currentTimeMillis();
			if(mActualTimeFrame - mTimeLastFrame >= mDelayFrame){
				mTimeLastFrame = System.currentTimeMillis();

                try {
                    //convert the YUV420SP frame into a reusable ARGB buffer
                    if(frameARGB == null || frameARGB.length != width*height) frameARGB = new int[width*height];
                    // frameARGB is allocated from the frame size and reused until the size
                    // changes or clearBuffers() resets it.
                    nativeYUV420SPtoARGB(frame, frameARGB);
                    bmp = Bitmap.createBitmap(frameARGB, width, height, Bitmap.Config.ARGB_8888);
					// The same DalteNixImage instance is refilled for every frame, so each search
					// sends the latest compressed frame.
					mDalteNixImage.setByteArrayOutputStream(UtilsImage.processPicture(bmp));
					this.bmp = null;

					mCRSConnect.search(mCollectionToken, mDalteNixImage);

					CLog.d("Search request done");
                } catch (Exception e) {
					CLog.e("Unable to decode the frame");
					// Decode failures use request id 1, so the handler sees them as search
					// failures.
					propagateRequestFailure(1, e);
                    e.printStackTrace();
                }catch (OutOfMemoryError e){
                	CLog.e("ERROR: Could not decode the image because there's no enough free memory");
                	propagateRequestFailure(1, new Exception("ERROR: Could not decode the image because there's no enough free memory"));
                }
			}
		}
	}

	@Override
	public void requestCompletedResponse(int requestId, int statusCode, JSONObject responseBody) {
		//need to handle possible pause in application execution
		if (mIsAppPaused) {
			mSingleSearch = false;
			return;
		}
		
		if (requestId == 0) {
			//connectUrl request
			if (mResponseHandler != null ) {
				// Only exactly 200 counts as a successful connect; any other status is reported as
				// a failure.
				int httpStatusOk = 200;
				if (httpStatusOk == statusCode) {
					//call to connect succeeded, notify main thread
					mMainHandler.post(new Runnable() {
						public void run(){
							mResponseHandler.connectCompleted();
						}
					});
				} else {
					JSONObject errorBody;
					try {
						// The error details come from the "error" child if present; otherwise the
						// whole response body is used.
						errorBody = responseBody.getJSONObject("error");
					} catch (JSONException e) {
						e.printStackTrace();
						errorBody = responseBody;
					}

					propagateRequestFailure(requestId, new DalteNixCloudRecognitionError(errorBody));
				}
			}
		} else {
			//search request with id, ignore result and error if app is not expecting anymore
			if (mResponseHandler != null) {
				// Search replies that arrive after stopFinding, with no single search pending, are
				// discarded.
				if (!mIsFinding && !mSingleSearch){
					//if finder is not active and the searching is not single, don't process search result
					return;
				}
				CLog.d("RequestCompletedResponse");
				if (statusCode == 200) {
					//search request returned ok, process result
					try {
						JSONArray jsonItems = responseBody.getJSONArray("results");
						final ArrayList<DalteNixItem> items = new ArrayList<DalteNixItem>();

						// Each entry of "results" becomes one DalteNixItem; an empty array still
						// posts searchCompleted with an empty list.
						for (int i =0; i < jsonItems.length(); i++){
							JSONObject item = jsonItems.getJSONObject(i);
							int itemType = DalteNixItem.getItemTypeFromJSONObject(item);

							CLog.d("itemType: " + itemType);

							DalteNixItem itemToShow = mItemsFactory.itemFromJSONObject(item);
							items.add(itemToShow);
						}

						mMainHandler.post(new Runnable() {
							public void run(){
								mResponseHandler.searchCompleted(items);
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
						// Any parsing failure, such as a missing "results" array, is reported as a
						// request failure instead of a result.
						propagateRequestFailure(requestId, e);
					}
				} else {
					DalteNixCloudRecognitionError error = null;
					try {
						JSONObject errorObject = responseBody.getJSONObject("error");
						error = new DalteNixCloudRecognitionError(errorObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					propagateRequestFailure(requestId, error);
				}
			}
			
			//always clean flag
			mSingleSearch = false;
		}
	}

	@Override
	public void requestFailedResponse(int requestId, Exception requestException) {
		if (mResponseHandler != null) {
			// Same gate as for completed replies, so failures of abandoned searches are not
			// reported.
			if (!mIsFinding && !mSingleSearch){
				//if finder is not active and the searching is not single, don't process search result
				return;
			}
			CLog.d("RequestFailedResponse");
			propagateRequestFailure(requestId, requestException);
		}
		
		//always clean flag
		mSingleSearch = false;
	}
	
	/**
	 * Wraps an exception's message in an error object with code 14 so every failure reaches the
	 * handler as the same error type.
	 */
	private void propagateRequestFailure(int requestId, Exception requestException){
		JSONObject errorObject = new JSONObject();
		try {
			errorObject.put("code", 14);
			errorObject.put("message", requestException.getMessage());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		propagateRequestFailure(requestId, new DalteNixCloudRecognitionError(errorObject));
	}
	
	private void propagateRequestFailure(final int requestId, final DalteNixCloudRecognitionError error) {		
		// Posting runs the handler on the main handler's thread; mResponseHandler is read when the
		// runnable runs, not when it is posted.
		mMainHandler.post(new Runnable(){
			public void run(){
				mResponseHandler.requestFailedResponse(requestId, error);
			}
		});
	}
	
	/**
	 * The flag is set before the client is told, so replies arriving during the pause are already
	 * dropped.
	 */
	void onAppPause() {
		mIsAppPaused = true;
		mCRSConnect.onAppPause();
	}
	
	void onAppResume() {
		mIsAppPaused = false;
		mCRSConnect.onAppResume();
	}

	private int[] frameARGB;

	/**
	 * The next processed frame then allocates a new ARGB buffer of its own size.
	 */
	public void clearBuffers() {
		frameARGB = null;
	}

	/**
	 * Native conversion helpers; the tables built by initConvertTables must match the frame size
	 * before nativeYUV420SPtoARGB runs.
	 */
	private native void initConvertTables(int width, int height);

	private native void nativeYUV420SPtoARGB(byte[] buf, int[] argb);

	private native void getARGBFrame(int[] data);
}
