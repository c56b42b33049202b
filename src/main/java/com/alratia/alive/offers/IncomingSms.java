/*
 * On each SMS_RECEIVED broadcast, the message parts are read from the intent, joined and trimmed.
 * A non-empty result starts an SmsPlacesTask with this receiver and the text. The context of the
 * latest broadcast is kept in the context field for that task.
 */
package com.alratia.alive.offers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import org.gmarz.googleplaces.models.PlacesResult;

/**
 * Receives incoming text messages and searches places for the message text; SmsPlacesTask fills
 * placesResult and opens the places map from this receiver's context (hence its NEW_TASK flag).
 */
public class IncomingSms extends BroadcastReceiver {

	Context context = null;
	PlacesResult placesResult = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			return;
		}
		this.context = context;

		// A long message arrives in several parts; they are joined into one query.
		StringBuilder body = new StringBuilder();
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages != null) {
			for (SmsMessage message : messages) {
				if (message != null && message.getMessageBody() != null) {
					body.append(message.getMessageBody());
				}
			}
		}

		String query = body.toString().trim();
		// A message with no text, or only whitespace, starts no search.
		if (query.length() > 0) {
			new SmsPlacesTask(this, query).execute(new Void[0]);
		}
	}
}
