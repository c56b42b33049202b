/*
 * Shows the found keywords one by one on SearchKeywordActivity, then starts the next request. Each
 * tick inflates a keyword_item row into keywordLayout and fills it with the next keyword in upper
 * case. When the timer ends, OpService gets the camfindertwo opcode with the scan token and search
 * type, plus a Messenger so its replies reach the activity's handler.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.widget.TextView;

public class KeywordCountDownTimer2 extends CountDownTimer  
{
	final SearchKeywordActivity activity;
	
	public KeywordCountDownTimer2(SearchKeywordActivity activity, long i, long j) 
	{
		super(i, j);
		
		this.activity = activity;
	}

	public void onFinish() 
	{
		Intent intent = new Intent(activity, OpService.class);
		intent.putExtra("OP_OPCODE","camfindertwo");
		intent.putExtra("messenger", new Messenger(activity.handler));
		intent.putExtra("tokenId", ScanStatus.getInstance().getToken());
		intent.putExtra("searchType", activity.searchType.toLowerCase());
		activity.startService(intent);
	}
	
	@Override 
	public void onTick(long millisUntilFinished) 
	{
		LayoutInflater inflater = LayoutInflater.from(activity);
        
		activity.currentView = inflater.inflate(R.layout.keyword_item, null);
		activity.keywordLayout.addView(activity.currentView);
		
		TextView textKeyword = (TextView)activity.currentView.findViewById(R.id.textKeyword);
		
		// Ticks past the last keyword still add a row, which keeps its layout text, and
		// pendingCount goes on counting.
		if(activity.pendingCount<activity.keywords.length)
		{
			textKeyword.setText(activity.keywords[activity.pendingCount].toUpperCase());
		}
		
        activity.pendingCount = activity.pendingCount + 1;
	}
}
