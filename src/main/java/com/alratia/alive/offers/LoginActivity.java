/*
 * Starts a Facebook login as soon as the screen opens, then registers the Facebook user with the
 * server. onCreate checks for a network, asks FacebookManager to restore a session, starts the
 * login and registers FacebookLoginCallback3 with callbackManager. onActivityResult feeds that
 * callbackManager with the login result. runInBackground calls AliveApi.registerUser and onFinish
 * acts on the outcome. A successful registration saves the login flags, enables the ticker, starts
 * OpService and lets AliveApi.scrollPosition pick the next screen. Any failure logs out of
 * Facebook, finishes and shows a message.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

/**
 * Starts a Facebook login as soon as it opens, registers the user with the server, then routes
 * onward based on AliveApi.scrollPosition.
 */
public class LoginActivity extends Activity implements FacebookCallback, Action2
{
	Bundle extras;
	
	LoginManager loginManager;
	CallbackManager callbackManager;
	
	/**
	 * Written by runInBackground and read by onFinish; it reflects only whether the request itself
	 * succeeded.
	 */
	boolean registerSuccess = false;
	
	private int loginRequestCode = 2000;
	
	Bundle savedState;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login_fake_layout);
		
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = null;
		callbackManager = CallbackManager.Factory.create();
		
		// Without a connection, a toast is shown and the screen finishes at once.
		if(AliveApi.isNetworkConnected(this))
		{
			FacebookManager.getInstance().restoreSession(this, savedState, AliveApi.displayModeList);
			
			loginManager = LoginManager.getInstance();
			loginManager.logInWithReadPermissions(this, FacebookManager.readPermissions);
			// The login result comes back through onActivityResult into callbackManager, which
			// dispatches it to this registered callback.
			LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback3(this));
		}
		else
		{
			Toast.makeText(this, "Scanora needs Internet connection. Please check your WIFI or mobile data.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	public void onClick_Create_Account(View view)
	{
		// finish() removes this screen, so Back from the next screen does not return to it.
		Intent intent = new Intent(this, SignUpActivity.class);
		startActivity(intent);
		finish();
	}

	public void onClick_SignIn(View view)
	{
		Intent intent = new Intent(this, SignInActivity.class);
		startActivity(intent);
		finish();
	}

	public void onClick_FBLogin(View view)
	{
		// Asks FacebookManager to restore a session in list display mode, then calls login
		// whatever restoreSession returns.
		if(FacebookManager.getInstance().restoreSession(this, savedState, AliveApi.displayModeList))
		{
			FacebookManager.getInstance().login();
		}
		else
		{
			FacebookManager.getInstance().login();
		}
	}
	
	@Override
	public void onStart2() 
	{
		
	}
	
	@Override
	public void runInBackground() 
	{
		registerSuccess = false;
		
		// The profile name, email, birthday and gender are read from PreferenceStore, so they must
		// be stored before this runs.
		registerSuccess = AliveApi.registerUser(this, String.format("https://event.scanora.example/appserver/rest/api/v1/signup"), "FB", FacebookManager.getInstance().getUserId(), AliveApi.getDeviceId(this),
		PreferenceStore.getInstance().getProfileName(this), "", PreferenceStore.getInstance().getProfileEmail(this), "", PreferenceStore.getInstance().getProfileGender(this), PreferenceStore.getInstance().getProfileBirthday(this), "AND");
	}

	@Override
	public void onFinish() 
	{
		if(registerSuccess)
		{
			//Login Successfull
			if(ApiClient.getInstance().getStatus().equals("1"))
			{
				//Save pref
				PreferenceStore.getInstance().setLoggedIn(this, true);
				PreferenceStore.getInstance().setRegistered(this, true);
				
				Toast.makeText(this, "You have successfully logged in. ", Toast.LENGTH_SHORT).show();
				
				try
				{
					AliveApi.logApsalarEvent("Login_Success");
				}
				catch (Exception e){}
				
				PreferenceStore.getInstance().setTickerEnabled(this, true);
				
				// Starts OpService with the "tickertext" opcode and an empty messenger extra.
				Intent intent = new Intent(this, OpService.class);
				intent.putExtra("OP_OPCODE", "tickertext");
				intent.putExtra("messenger", "");
				this.startService(intent);
				
				// Routing: 0 opens FinderActivity on top of the current task, and 10 opens it in a
				// fresh task cleared by NEW_TASK with CLEAR_TASK. 2, 3 and 4 show a toast and
				// finish, while 5, 6, 7 and 9 just finish. 8 opens ReferActivty in a fresh task.
				// Any other value leaves this screen open.
				if(AliveApi.scrollPosition == 0)
		    	{
		    		Intent intentMain = new Intent(this, FinderActivity.class);
		    		startActivity(intentMain);
		    		finish();
		    	}
				else if(AliveApi.scrollPosition == 2 || AliveApi.scrollPosition == 3) 
				{
					Toast.makeText(this, getString(R.string.now_you_can_mark_this_as_favorite), Toast.LENGTH_SHORT).show();
					finish();
				}
				else if(AliveApi.scrollPosition == 4) 
				{
					Toast.makeText(this, getString(R.string.now_you_can_save_this_as_a_pix), Toast.LENGTH_SHORT).show();
					finish();
				}
				else if(AliveApi.scrollPosition == 5) 
				{
					finish();
				}
				else if(AliveApi.scrollPosition == 6) 
				{
					finish();
				}
				else if(AliveApi.scrollPosition == 7) 
				{
					finish();
				}
		    	else if(AliveApi.scrollPosition == 8)
				{
					// The ads flag is set before the task is cleared and ReferActivty is opened.
					AliveApi.isAdsLoaded = true;
					
					Intent intentMain = new Intent(this, ReferActivty.class);
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intentMain);
					finish();
				}
		    	else if(AliveApi.scrollPosition == 9) 
				{
					finish();
				}
				else if(AliveApi.scrollPosition == 10) 
				{
					Intent intentMain = new Intent(this, FinderActivity.class);
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intentMain);
					finish();
				}
			}
			//Login unsuccessfull
			else
			{
				// The Facebook session is logged out so that a failed registration leaves no
				// logged-in Facebook state behind.
				FacebookManager.getInstance().logout(getApplicationContext());
				
				this.finish();
				
				Toast.makeText(this, ApiClient.getInstance().getText(), Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			FacebookManager.getInstance().logout(getApplicationContext());
			
			this.finish();
			
			Toast.makeText(this, getString(R.string.sorry_not_able_to_register_right_now_please_try_again_later), Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState_)
	{
		super.onSaveInstanceState(outState_);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Every result is forwarded, which is how FacebookLoginCallback3 receives the login
	    // outcome.
	    callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCancel() {}

	@Override
	public void onError(FacebookException error) {}

	@Override
	public void onSuccess(Object result)
	{
		handleAccessToken((String)result);
	}

	public void handleAccessToken(String token)
	{
		
	}
}
