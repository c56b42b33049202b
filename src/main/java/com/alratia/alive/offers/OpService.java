/*
 * Runs background operations that callers request by intent, handled one at a time on the
 * IntentService worker thread. onHandleIntent reads the "OP_OPCODE" string extra and dispatches it
 * to the handler whose name matches exactly, case included. Each handler pulls its parameters from
 * the intent extras and calls AliveApi or the PreferenceStore singleton. Many handlers reply
 * through a Messenger that the caller put under the "messenger" extra: the Message carries the
 * request's own extras as data and a what code that tells success from failure. Callers of those
 * operations therefore have to supply that Messenger, and the handlers share no state with one
 * another.
 */
package com.alratia.alive.offers;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class OpService extends IntentService 
{
	public OpService()
	{
		// The name passed to super is the name of the worker thread that IntentService creates.
		super("OpService");
	}

	@Override
	protected void onHandleIntent(Intent intent) 
	{
		// A missing or unrecognised opcode falls through every branch, so the intent is dropped
		// without any reply.
		String op = intent.getStringExtra("OP_OPCODE");

		if(op != null) 
		{
			if(op.equals("registerregid"))
			{
				// Both the register and unregister opcodes go through registerRegId; the second
				// argument, 1 or 0, is handed on unchanged as the isRegistered flag.
				registerRegId(intent,1);
			}

			else if(op.equals("unregisterregid"))
			{
				registerRegId(intent,0);
			}

			else if(op.equals("appupdate"))
			{
				appUpdate(intent);
			}

			else if(op.equals("updatepush"))
			{
				updatePush(intent);
			}

			else if(op.equals("updatemis"))
			{
				// The "targetId" extra is held in arSection and becomes updateMis's targetId
				// argument, and "serviceId" becomes serviceId; the network user comes from stored
				// preferences rather than from the intent.
				String arSection = intent.getStringExtra("targetId");
				String code = intent.getStringExtra("serviceId");
				String mobileNetworkUser = PreferenceStore.getInstance().getNetworkUser(this);
				// For this opcode accountId, ssoId and mobileNo are passed as empty strings.
				String accountId = "";
				String ssoId = "";
				String mobileNo = "";
				String dealerId = intent.getStringExtra("dealerId");

				updateMis(intent,arSection,code,mobileNetworkUser,accountId,ssoId,mobileNo,dealerId);
			}

			else if(op.equals("promotext"))
			{
				promoText(intent);
			}

			else if(op.equals("locationads"))
			{
				locationAds(intent);
			}
			
			else if(op.equals("tickertext"))
			{
				tickerText(intent);
			}

			else if(op.equals("camfinderzero"))
			{
				camFinderZero(intent);
			}

			else if(op.equals("camfinderone"))
			{
				camFinderOne(intent);
			}

			else if(op.equals("camfindertwo"))
			{
				camFinderTwo(intent);
			}
			
			else if(op.equals("camfindercoupon"))
			{
				camFinderCoupon(intent);
			}

			else if(op.equals("updateonescanmis"))
			{
				String productId = intent.getStringExtra("productid");
				String productName = intent.getStringExtra("productname");
				// The "cpsource" extra is what is passed on as the coupon code.
				String couponCode = intent.getStringExtra("cpsource");

				updateOneScanMis(intent,productId,productName,couponCode);
			}

			else if(op.equals("addhistory"))
			{
				addHistory(intent);
			}

			else if(op.equals("SendError"))
			{
				sendError(intent);
			}

			else if(op.equals("GetOffers"))
			{
				getOffers(intent);
			}
			else if(op.equals("GetTransaction"))
			{
				getTransaction(intent);
			}
			else if(op.equals("GenerateOtp"))
			{
				handleGenerateOtp(intent);
			}
			else if(op.equals("VerifyOtp"))
			{
				handleVerifyOtp(intent);
			}
			else if(op.equals("logoffertrx"))
			{
				handleLogOfferTrx(intent);
			}
			else if(op.equals("refercallback"))
			{
				handleReferCallback(intent);
			}
			else if(op.equals("refer_appupdate"))
			{
				referAppUpdate(intent);
			}
			else if(op.equals("AdTrackApi"))
			{
				handleAdTrackApi(intent);
			}	
			else if(op.equals("UserNotify"))
			{
				handleUserNotify(intent);
			}	
		}
	}
	/**
	 * Fetches referral data for the "ref_id" extra through AliveApi; unlike the Messenger-based
	 * handlers, it sends nothing back to the caller.
	 */
	private void handleReferCallback(Intent intent) {
		Bundle extras= intent.getExtras();
		String refId=extras.getString("ref_id");
		boolean bReferfriends=AliveApi.fetchReferralData(this,refId);
		if(bReferfriends)
		{

		}
	}
	/**
	 * Logs an offer transaction from the "requestTrxId" and "offerId" extras; this handler and the
	 * click and notification handlers below send no reply.
	 */
	private void handleLogOfferTrx(Intent intent) {
		Bundle extras= intent.getExtras();
		String trxid=extras.getString("requestTrxId");
		String offerId=extras.getString("offerId");
		boolean bOfferTrx= AliveApi.logOfferTransaction(this,trxid,offerId);
	}
	private void handleAdTrackApi(Intent intent) {
		Bundle extras= intent.getExtras();
		String offerId=extras.getString("offerId");
		boolean bAdTrack=AliveApi.logOfferClick(this, offerId);
	}
	private void handleUserNotify(Intent intent) {
		Bundle extras= intent.getExtras();
		// The "notiId" extra, held in a variable named offerId, is the value AliveApi.notifyClick
		// receives.
		String offerId=extras.getString("notiId");
		boolean bNotification=AliveApi.notifyClick(this, offerId);
	}
	/**
	 * Asks AliveApi to send an OTP to the "mobilenumber" extra, then replies with what = 1 if
	 * sending succeeded and 0 otherwise. Because the reply's data is the request's own extras, the
	 * receiver can read back the number it asked about.
	 */
	private void handleGenerateOtp(Intent intent) 
	{
		Bundle extras = intent.getExtras();
		String mobileNumber = intent.getExtras().getString("mobilenumber");
		boolean bOtpSend=AliveApi.sendOtp(this,mobileNumber);
		if(bOtpSend)
		{
			if(extras !=null)
			{
				// The Messenger travels inside the intent, so send delivers to the Handler in the
				// calling component; a RemoteException, thrown when that Handler is gone, is
				// swallowed and the operation ends silently.
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try 
				{
					msg.what = 1;
					messenger.send(msg);
				}
				catch(RemoteException e) 
				{
				}
			}
		}else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try 
			{
				msg.what = 0;
				messenger.send(msg);
			} 
			catch(RemoteException e) 
			{

			}
		}
	}

	/**
	 * Verifies the "otp" extra, and only a successful check stores the OTP-verified flag. Either
	 * way a local "com.alive.action.close" broadcast is sent; the broadcast carries no result, so
	 * listeners learn only that the attempt finished.
	 */
	private void handleVerifyOtp(Intent intent) 
	{
		Bundle extras = intent.getExtras();
		String otpNumber = intent.getExtras().getString("otp");
		boolean bOtpVerify= AliveApi.verifyOtp(this,otpNumber);
		if(bOtpVerify)
		{
			PreferenceStore.getInstance().setOtpVerified(this, true);
			Intent intent2 = new Intent("com.alive.action.close");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
		}else
		{
			Intent intent2 = new Intent("com.alive.action.close");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
		}
	}

	/**
	 * Stores the AliveApi device id together with the "regid" extra and the 1/0 flag through
	 * PreferenceStore.updateRegId. The two log lines carry wall-clock milliseconds, so the
	 * difference between them is the duration of the call.
	 */
	private void registerRegId(Intent intent,int isRegistered)
	{
		Log.e("appUpdateRegId", "Start :"+System.currentTimeMillis());
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		String devId = AliveApi.getDeviceId(this);
		String regId = intent.getStringExtra("regid");
		preferenceStore.updateRegId(this, devId, regId, isRegistered);
		Log.e("appUpdateRegId", "End :"+System.currentTimeMillis());
	}

	private void sendError(Intent intent) 
	{
		// The module, error, deviceId and mode extras are forwarded unchanged; a missing extra
		// arrives as null.
		AliveApi.sendErrorReport(this, intent.getStringExtra("module"), intent.getStringExtra("error"), intent.getStringExtra("deviceId"), intent.getStringExtra("mode"));
	}

	/**
	 * The result of AliveApi.fetchOffers decides the reply: what = 1 when offers were fetched and
	 * 0 otherwise.
	 */
	private void getOffers(Intent intent) 
	{
		Bundle extras = intent.getExtras();
		boolean bOffersAvailable = false;
		bOffersAvailable = AliveApi.fetchOffers(this);
		if(bOffersAvailable){
			if(extras !=null){
					Messenger messenger = (Messenger)extras.get("messenger");
					Message msg = Message.obtain();
					msg.setData(extras);
	
					try 
					{
						msg.what = 1;
						messenger.send(msg);
					}
					catch(RemoteException e) 
					{
					}
			}
		}else{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try 
			{
				msg.what = 0;
				messenger.send(msg);
			} 
			catch(RemoteException e) 
			{
			}
		}
	}
	/**
	 * Follows the same reply pattern as getOffers, but here bOffersAvailable holds the result of
	 * AliveApi.loadTransactions.
	 */
	private void getTransaction(Intent intent) 
	{
		Bundle extras = intent.getExtras();
		boolean bOffersAvailable = false;
		bOffersAvailable = AliveApi.loadTransactions(this);
		if(bOffersAvailable){
			if(extras !=null){
					Messenger messenger = (Messenger)extras.get("messenger");
					Message msg = Message.obtain();
					msg.setData(extras);
	
					try 
					{
						msg.what = 1;
						messenger.send(msg);
					}
					catch(RemoteException e) 
					{
					}
			}
		}else{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try 
			{
				msg.what = 0;
				messenger.send(msg);
			} 
			catch(RemoteException e) 
			{
			}
		}
	}
	/**
	 * Delegates to PreferenceStore.fetchPromoText between two timestamped log lines; the intent is
	 * not read and no reply is sent.
	 */
	private void promoText(Intent intent)
	{
		Log.e("PromoText", "Start :"+System.currentTimeMillis());
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		preferenceStore.fetchPromoText(this);
		Log.e("promoText", "end :"+System.currentTimeMillis());
	}

	private void tickerText(Intent intent)
	{
	}

	/**
	 * The last push id is read from PreferenceStore and passed to updatePushStatus together with
	 * the device id and the "pushId" and "pushItemId" extras.
	 */
	private void updatePush(Intent intent)
	{
		PreferenceStore preferenceStore = PreferenceStore.getInstance();
		String devId = AliveApi.getDeviceId(this);
		String lastPushId = preferenceStore.getLastPushId();
		String pushSubscriptionId = intent.getStringExtra("pushId");
		String pushItemId = intent.getStringExtra("pushItemId");

		preferenceStore.updatePushStatus(this, devId, lastPushId, pushSubscriptionId, pushItemId);
	}

	/**
	 * Every value is prepared by the updatemis branch of onHandleIntent; this method only forwards
	 * them to PreferenceStore.
	 */
	private void updateMis(Intent intent,String targetId,String serviceId,String mobileNetworkUser,String accountId,String ssoId,String mobileNo,String dealerId)
	{
		PreferenceStore preferenceStore = PreferenceStore.getInstance();

		preferenceStore.updateMis(this, targetId, serviceId, mobileNetworkUser, accountId, ssoId, mobileNo, dealerId);
	}

	private void updateOneScanMis(Intent intent,String productId,String productName,String couponCode)
	{
		PreferenceStore preferenceStore = PreferenceStore.getInstance();

		preferenceStore.updateOneScanMis(this, productId, productName, couponCode);
	}

	/**
	 * "hisId" is read with getInt, so senders must put it as an int; a missing or differently
	 * typed value reads as 0. It is passed as acttype, followed by the "hisType", "hisKey",
	 * "hisTitle" and "hisToken" strings in that order.
	 */
	private void addHistory(Intent intent)
	{
		Bundle extras = intent.getExtras();
		int acttype=extras.getInt("hisId");
		String actguid=extras.getString("hisType");
		String actkeywords=extras.getString("hisKey");
		String acttitle=extras.getString("hisTitle");
		String acttoken=extras.getString("hisToken");
		
		AliveApi.addHistory(this,acttype,actguid,actkeywords,acttitle,acttoken);
	}
	/**
	 * Checks for an app update, stores the result and messages the caller. The Message's what
	 * keeps the 0 it gets from Message.obtain, so the outcome reaches the caller only through the
	 * stored flag, and that flag is saved only when the intent has extras.
	 */
	private void appUpdate(Intent intent) 
	{
		Log.e("appUpdate", "Start :"+System.currentTimeMillis());
		boolean bUpdateAvailable = false;
		bUpdateAvailable = PreferenceStore.getInstance().checkAppUpdate(this);
		Log.e("appUpdate", "end :"+System.currentTimeMillis());

		Bundle extras = intent.getExtras();

		if(extras !=null)
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			// The flag is saved before send so that it is already in place when the caller's
			// Handler processes the message.
			PreferenceStore.getInstance().setUpdateAvailable(this, bUpdateAvailable);
			msg.setData(extras);

			try 
			{
				messenger.send(msg);
			} 
			catch(RemoteException e) 
			{

			}
		}
	}
	
	/**
	 * Runs the same update check as appUpdate but stores nothing; the result goes back as what = 1
	 * when an update is available and 0 when not.
	 */
	private void referAppUpdate(Intent intent) 
	{	
		boolean bUpdateAvailable = PreferenceStore.getInstance().checkAppUpdate(this);
		Bundle extras = intent.getExtras();
		if(bUpdateAvailable)
		{
			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try 
				{
					msg.what = 1;
					messenger.send(msg);
				}
				catch(RemoteException e) 
				{
				}
			}
		}
		else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try 
			{
				msg.what = 0;
				messenger.send(msg);
			} 
			catch(RemoteException e) 
			{
			}
		}
	}
	private void locationAds(Intent intent)
	{
		Log.e("LocationAds", "Start :"+System.currentTimeMillis());
		boolean bLocationAdsAvailable = false;

		// The marker-recognition request uses fixed arguments apart from the stored network user;
		// only a true result gets a reply, which has no what code, and a false result sends
		// nothing back.
		bLocationAdsAvailable = AliveApi.sendMarkerRecognition(this,"1",AliveApi.genMapSearch,PreferenceStore.getInstance().getNetworkUser(this),"","","",false,"");
		Log.e("LocationAds", "End :"+System.currentTimeMillis());

		if(bLocationAdsAvailable)
		{
			Bundle extras = intent.getExtras();

			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
	
				msg.setData(extras);
	
				try
				{
					messenger.send(msg);
				}
				catch(RemoteException e)
				{
	
				}
			}
		}
	}

	/**
	 * Uploads the image named by the "imageUrl" extra under the fixed name "Image_01.jpeg" with
	 * extension "jpeg" and the "searchType" extra, then replies 1 on success and 0 on failure.
	 */
	private void camFinderZero(Intent intent)
	{
		Bundle extras = intent.getExtras();
		String imageUrl = extras.getString("imageUrl");
		String imageName = "Image_01.jpeg";
		String imageExt = "jpeg";
		String searchType = extras.getString("searchType");

		boolean qUploaded = AliveApi.uploadImage(this,imageUrl,imageName,imageExt,searchType);

		if(qUploaded)
		{
			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try
				{
					msg.what = 1;
					messenger.send(msg);
				}
				catch(RemoteException e)
				{
					Log.i("error", "error");
				}
			}
		}

		else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try
			{
				msg.what = 0;
				messenger.send(msg);
			}

			catch(RemoteException e)
			{
				Log.i("error", "error");
			}
		}
	}
	
	/**
	 * Fetches coupons and replies 7 on success or 6 on failure. The camFinder handlers use
	 * distinct code pairs (1/0 upload, 3/2 token status, 5/4 scan results, 7/6 coupons), so one
	 * Handler receiving all of them can tell which step answered and how it went.
	 */
	private void camFinderCoupon(Intent intent)
	{
		Bundle extras = intent.getExtras();		

		boolean qUploaded = AliveApi.fetchCoupons(this);

		if(qUploaded)
		{
			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try
				{
					msg.what = 7;
					messenger.send(msg);
				}
				catch(RemoteException e)
				{
					
				}
			}
		}

		else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try
			{
				msg.what = 6;
				messenger.send(msg);
			}

			catch(RemoteException e)
			{
				
			}
		}
	}
	
	/**
	 * Checks the status of the "tokenId" extra for the given "searchType", then replies 3 when the
	 * check succeeds and 2 when it does not.
	 */
	private void camFinderOne(Intent intent)
	{
		Bundle extras = intent.getExtras();
		String tokenId = extras.getString("tokenId");
		String searchType = extras.getString("searchType");

		boolean qUploaded = AliveApi.checkTokenStatus(this,tokenId,searchType);

		if(qUploaded)
		{
			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try
				{
					msg.what = 3;
					messenger.send(msg);
				}
				catch(RemoteException e)
				{
				}
			}
		}

		else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try
			{
				msg.what = 2;
				messenger.send(msg);
			}

			catch(RemoteException e)
			{
				
			}
		}
	}

	/**
	 * Fetches the scan results for the token and search type, passing false as the fourth
	 * argument, then replies 5 on success and 4 on failure.
	 */
	private void camFinderTwo(Intent intent)
	{
		Bundle extras = intent.getExtras();
		String tokenId = extras.getString("tokenId");
		String searchType = extras.getString("searchType");

		boolean qUploaded = AliveApi.fetchScanResults(this,tokenId,searchType,false);

		if(qUploaded)
		{
			if(extras !=null)
			{
				Messenger messenger = (Messenger)extras.get("messenger");
				Message msg = Message.obtain();
				msg.setData(extras);

				try
				{
					msg.what = 5;
					messenger.send(msg);
				}
				catch(RemoteException e)
				{
					
				}
			}
		}

		else
		{
			Messenger messenger = (Messenger)extras.get("messenger");
			Message msg = Message.obtain();
			msg.setData(extras);

			try
			{
				msg.what = 4;
				messenger.send(msg);
			}

			catch(RemoteException e)
			{
				
			}
		}
	}
}
