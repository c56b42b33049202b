/*
 * Runs an Action2's three phases through an AsyncTask: onStart2 before execution, runInBackground
 * on the worker thread, and onFinish afterwards. Each phase's exceptions are caught and dropped,
 * so a failing phase never stops the phases after it.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class ActionTask extends AsyncTask<Void,Void,Void>{

	private Action2 action = null;	
	private ProgressDialog progressDialog = null;
	private Activity activity = null;
	
	public ActionTask(Activity activity, Action2 action){
		this.action = action;	
		this.activity = activity;		
	}
	
	/**
	 * The activity itself must implement Action2, otherwise this cast throws ClassCastException.
	 */
	public ActionTask(Activity activity) {
		this.action = (Action2)activity; 
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			action.onStart2();
		} catch (Exception e) {
		}										
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			action.runInBackground();
		} catch (Exception e) {
		}			
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		try {
			action.onFinish();
		} catch (Exception e) {
		}			
	}

}
