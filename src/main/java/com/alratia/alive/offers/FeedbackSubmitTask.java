/*
 * Tells the user how a feedback submission went, using AppRater's static state. When the rater was
 * shown and ApiClient's status equals OK, ignoring case, it commits dontshowagain as true and
 * thanks the user. Any other outcome shows a try-again toast.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class FeedbackSubmitTask implements Runnable
{
	final AdRequestTask owner;
	
	FeedbackSubmitTask(AdRequestTask art)
	{
		owner=art;
	}
	
	@Override
	public void run()
	{
		if(AppRater.shown)
		{
			if(ApiClient.getInstance().getStatus().equalsIgnoreCase("OK"))
			{
				AppRater.prefsEditor = AppRater.prefs.edit();
				AppRater.prefsEditor.putBoolean("dontshowagain", true).commit();
				
				Toast.makeText(AppRater.activity, "Thank you for submitting your feedback.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(AppRater.activity, "Feedback is not submitted, please try again.", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(AppRater.activity, "Oops! Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
		}
	}
}
