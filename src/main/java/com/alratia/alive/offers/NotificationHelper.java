/*
 * Handles push messaging: registering the device with Google Cloud Messaging, passing its
 * registration id to OpService, and turning a received push into a status-bar notification.
 * registerGcm either starts GCM registration or hands an existing id to updateRegistration.
 * updateRegistration queues a register or unregister request on OpService and stores the id in
 * PreferenceStore. showNotification picks the screen a tap should open from the push id, whether
 * AliveApi.appContext is set and which package is in front, then posts a big-picture or big-text
 * notification. All three methods read AliveApi.appContext and catch exceptions instead of
 * throwing.
 */
package com.alratia.alive.offers;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMRegistrar;
import com.alratia.alive.iar.widget.ImageFetcher;

import java.util.List;

public class NotificationHelper {

	/**
	 * Sends the id to OpService as an unregister (type 0) or register (type 1) operation, then
	 * saves it in PreferenceStore. Any other type still starts the service carrying only the id,
	 * and still saves it. Returns false without doing anything when there is no app context or the
	 * id is null or empty. Returns false if any step throws, and true otherwise.
	 */
	public static boolean updateRegistration(String regid, int type) {
		try {
			if (AliveApi.appContext == null || regid == null || regid.equals(""))
				return false;
			Intent intentGcm = new Intent(AliveApi.appContext, OpService.class);

			if (type == 0) {
				intentGcm.putExtra("OP_OPCODE", "unregisterregid");
			} else if (type == 1) {
				intentGcm.putExtra("OP_OPCODE", "registerregid");
			}
			intentGcm.putExtra("regid", regid);
			AliveApi.appContext.startService(intentGcm);
			
			// The save runs only after the service request was queued, so an early return or a
			// throw leaves PreferenceStore unchanged.
			PreferenceStore.getInstance().saveRegistrationId(regid);
			
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Runs the GCM device and manifest checks. When GCMRegistrar holds no id (an empty string), it
	 * starts a new registration; otherwise it re-sends the stored id through updateRegistration
	 * with type 1. A failed check or any other exception is only printed.
	 */
	public static void registerGcm() {
		try {
			GCMRegistrar.checkDevice(AliveApi.appContext);
			GCMRegistrar.checkManifest(AliveApi.appContext);
			final String regId = GCMRegistrar
					.getRegistrationId(AliveApi.appContext);
			if (regId.equals(""))
				GCMRegistrar.register(AliveApi.appContext, "YOUR_GCM_SENDER_ID");
			else
				NotificationHelper.updateRegistration(regId, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds and posts one notification for a push. id selects the screen a tap opens; url and
	 * pushItemId are passed along as extras or as a package name. Anything thrown lands in the
	 * outer catch, which only prints it, so no notification is posted in that case.
	 */
	public static void showNotification(Context context, String id,
			String message, String url, String imageUrl, String pushItemId) {
		try {

			Intent intent = null;
			// The title is always the fixed text Alive; only the message changes from push to
			// push.
			String title = "Alive";
			Bitmap bigImage = null;
			// The image is downloaded on the calling thread before any intent is built; bigImage
			// stays null for a null or empty imageUrl.
			if (imageUrl != null && !imageUrl.equals("")) {
				bigImage = ImageFetcher.downloadBitmap(imageUrl);
			}
			// With AliveApi.appContext unset, only two routes exist: id 110 opens another app or
			// its store page, and every other id goes through SplashActivity carrying NotifID, url
			// and pushItemId.
			if(AliveApi.appContext==null)
			{
				if (id.equals("110")) {
					intent = context.getPackageManager()
							.getLaunchIntentForPackage(url);
					if (intent != null) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} else {
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setData(Uri
								.parse("market://details?id=" + url));
					}
				}else
				{
					// Id 101 also reports the push to OpService with the updatepush opcode before
					// the splash screen is chosen.
					if(id.equals("101"))
					{
						Intent intentUpdate=new Intent(context,OpService.class);
						intentUpdate.putExtra("OP_OPCODE", "updatepush");
						intentUpdate.putExtra("pushId","101");
						intentUpdate.putExtra("pushItemId",pushItemId);
						context.startService(intentUpdate);
					}
					intent = new Intent(context, SplashActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("NotifID", id);					
					intent.putExtra("url", url);
					intent.putExtra("pushItemId",pushItemId);
				}
				
			}else
			{
				// With an app context, the top activity of the most recent running task decides
				// the route. If another package is in front, the id picks the screen. If this app
				// is in front, id 106 opens FinderActivity and any other id gets an intent with no
				// target.
				ActivityManager am = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				final String packageName = context.getPackageName();
				List<ActivityManager.RunningTaskInfo> taskInfo = am
						.getRunningTasks(1);
				ComponentName componentInfo = taskInfo.get(0).topActivity;

					if (!packageName.equalsIgnoreCase(componentInfo
							.getPackageName())) {
						// Ids 102 to 105 and 124 open content screens, with url as contentId plus
						// the same push extras. 108 passes url as contentUrl, 109 opens the reward
						// menu, and 120 to 123 go through SplashActivity with NotifID (122 also
						// carries url). 101, 106, 107 and any unknown id open FinderActivity with
						// no extras.
						if (id.equals("101")) {
							// As in the branch without a context, id 101 first reports the push to
							// OpService with the updatepush opcode.
							Intent intentUpdate=new Intent(context,OpService.class);
							intentUpdate.putExtra("OP_OPCODE", "updatepush");
							intentUpdate.putExtra("pushId","101");
							intentUpdate.putExtra("pushItemId",pushItemId);
							context.startService(intentUpdate);
							intent = new Intent(context, FinderActivity.class);
						} else if (id.equals("102")) {
							intent = new Intent(context,
									YoutubePlayActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screenName", "Catalogue");
							intent.putExtra("contentId", url);
							intent.putExtra("pushItemId",pushItemId);
							intent.putExtra("tabFlag", true);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "");
						} else if (id.equals("103")) {
							intent = new Intent(context,
									VideoPlayActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screenName", "Catalogue");
							intent.putExtra("contentId", url);
							intent.putExtra("pushItemId",pushItemId);
							intent.putExtra("tabFlag", true);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "");
						} else if (id.equals("104")) {
							intent = new Intent(context, TemplateActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screenName", "Catalogue");
							intent.putExtra("contentId", url);
							intent.putExtra("pushItemId",pushItemId);
							intent.putExtra("tabFlag", true);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "");
						} else if (id.equals("105")) {
							intent = new Intent(context,
									GenericTemplateActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screenName", "Catalogue");
							intent.putExtra("contentId", url);
							intent.putExtra("pushItemId",pushItemId);
							intent.putExtra("tabFlag", true);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "");
						} else if (id.equals("106")) {
							intent = new Intent(context, FinderActivity.class);
						} else if (id.equals("107")) {
							intent = new Intent(context, FinderActivity.class);
						} else if (id.equals("108")) {
							intent = new Intent(context,
									TempOneScanActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("contentUrl", url);
							intent.putExtra("pushItemId",pushItemId);
						} else if (id.equals("109")) {
							intent = new Intent(context,
									MenuAllItemActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screen", "rewardPush");
							// The reward menu gets the fixed integer extra id 12 along with the
							// screen name rewardPush.
							intent.putExtra("id", 12);
							intent.putExtra("pushItemId",pushItemId);
						} else if (id.equals("110")) {
							intent = context.getPackageManager()
									.getLaunchIntentForPackage(url);
							if (intent != null) {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							} else {
								intent = new Intent(Intent.ACTION_VIEW);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.setData(Uri
										.parse("market://details?id=" + url));
							}
						}else if(id.equals("120")){
							intent=new Intent(context,SplashActivity.class);
							intent.putExtra("NotifID", id);
				    		intent.putExtra("pushItemId",pushItemId);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}else if(id.equals("121")){
							intent=new Intent(context,SplashActivity.class);
							intent.putExtra("NotifID", id);
				    		intent.putExtra("pushItemId",pushItemId);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}else if(id.equals("122")){
							intent=new Intent(context,SplashActivity.class);
							intent.putExtra("NotifID", id);
				    		intent.putExtra("pushItemId",pushItemId);
				    		intent.putExtra("url",url);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}//for 360
						else if (id.equals("124")) {
							intent = new Intent(context, TemplateActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("screenName", "OfferDetail360");
							intent.putExtra("contentId", url);
							intent.putExtra("pushItemId",pushItemId);
							intent.putExtra("tabFlag", true);
							intent.putExtra("type", "push");
							intent.putExtra("tabScreen", "");
						}
						else if(id.equals("123")){
							intent=new Intent(context,SplashActivity.class);
							intent.putExtra("NotifID", id);
				    		intent.putExtra("pushItemId",pushItemId);
				    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}else {
							intent = new Intent(context, FinderActivity.class);
						}
					}else
					{
						if(id.equals("106"))
						{
							intent=new Intent(context,FinderActivity.class);
						}else
						{
							// This Intent has no component and no action, yet it is still wrapped
							// in the PendingIntent below and becomes the tap action.
							intent=new Intent();
						}
						
					}
			}
			

			// One random value serves as both the PendingIntent request code and the notification
			// id. A notification posted under an id that is already showing replaces it. With
			// flags 0, an equal request code plus an equal intent reuses the earlier PendingIntent
			// together with its extras.
			int requestId = AliveApi.generateRandomNumber(4);
			Bitmap largeIcon = null;

			try {
				// A failure to decode the launcher icon is ignored and leaves largeIcon null, so
				// the downloaded image takes its place.
				largeIcon = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.launcher_icon);
			} catch (Exception e) {

			}
			PendingIntent pi = PendingIntent.getActivity(context, requestId,
					intent, 0);
			// A non-blank imageUrl selects the big-picture layout with the downloaded bitmap; a
			// blank one shows the message in the expandable big-text style.
			if (!imageUrl.trim().equalsIgnoreCase("")) {

				NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(
						context);
				nBuilder.setSmallIcon(R.drawable.notif_icon);
				nBuilder.setTicker(message);
				nBuilder.setContentTitle(title);
				nBuilder.setContentText(message);
				nBuilder.setContentIntent(pi);
				// The launcher icon is preferred as the large icon; bigImage is used only when
				// decoding the icon gave null or threw.
				if (largeIcon == null) {
					nBuilder.setLargeIcon(bigImage);
				} else {
					nBuilder.setLargeIcon(largeIcon);
				}
				nBuilder.setWhen(System.currentTimeMillis());
				nBuilder.setAutoCancel(true);
				// Both layouts cancel themselves when tapped and play the default sound.
				nBuilder.setDefaults(Notification.DEFAULT_SOUND);

				// The style wraps nBuilder, so building through the style yields the builder's
				// notification with the expanded picture added.
				NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(
						nBuilder);
				bigPictureStyle.bigPicture(bigImage);
				bigPictureStyle.setBigContentTitle(title);
				bigPictureStyle.setSummaryText(message);

				NotificationManager notifier = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notifier.notify(requestId, bigPictureStyle.build());

			} else {

				Notification notification = new NotificationCompat.Builder(
						context)
						.setContentTitle(title)
						.setContentText(message)
						.setContentIntent(pi)
						.setSmallIcon(R.drawable.notif_icon)
						.setStyle(
								new NotificationCompat.BigTextStyle()
										.bigText(message))
						.setWhen(System.currentTimeMillis())
						.setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND)
						.build();

				NotificationManager notifier = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notifier.notify(requestId, notification);
			
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
