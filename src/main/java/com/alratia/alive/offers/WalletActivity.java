/*
 * Shows the user's stored wallet balance and a recharge form, and hands its input fields,
 * spinners, radio group and buttons to separate listener objects that each receive this activity.
 * onCreate starts in a loading state, fills in the balance, enables or disables recharge from that
 * balance, and finally launches WalletLoadTask in the background. A recharge goes through a
 * confirmation dialog built by startRecharge with this activity as its callback; onConfirm then
 * runs WalletRechargeTask, while onCancel does nothing.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.model.TextPair;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

public class WalletActivity extends Activity implements DialogCallback{
	/**
	 * Fields are package-private, so any class in this package holding a reference to the activity
	 * can read and set them; every listener and task built in onCreate is given this activity.
	 */
	TextView walletAmountLabel,walletAmountText;	
	EditText circleEdit,operatorEdit,amountEdit;
	TextPair selectedCirclePair;
	ArrayAdapter<String> circleSpinnerAdapter;
	ArrayAdapter<String> operatorSpinnerAdapter;
	ArrayAdapter<String> amountAdapter;
	Spinner circleSpinner,operatorSpinner,amountSpinner;
	ArrayList<TextPair> circleItems;
	ArrayList<NamedValues> prepaidOperators;
	ArrayList<NamedValues> postpaidOperators;
	ArrayList<String> postpaidOperatorNames;
	ArrayList<ArrayList<String>> prepaidAmountGroups;
	ArrayList<ArrayList<String>> postpaidAmountGroups;
	private LinearLayout transactionHistoryLayout;
	String rechargeReply;
	String selectedOperator;
	String selectedAmount;
	String rechargeNumber;
	String postpaidFlag="N";
	boolean loaded;
	ArrayList<String> prepaidOperatorNames,circleNames;
	RelativeLayout progressLayout,walletLayout;
	private TextView termsText;
	TextView rechargeMobileNumber;
	Button rechargeButton;
	long lastRefreshTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);		
		walletAmountLabel=(TextView)findViewById(R.id.WaletAmount);
		walletAmountText=(TextView)findViewById(R.id.walletAmount);
		circleEdit=(EditText)findViewById(R.id.Spinneredtedtcircle);
		operatorEdit=(EditText)findViewById(R.id.Spinneredtedtoperator);
		amountEdit=(EditText)findViewById(R.id.SpinneredtAmount);
		rechargeMobileNumber=(TextView)findViewById(R.id.mobilenumberRecharge);
		rechargeButton=(Button)findViewById(R.id.rechargeButton);
		transactionHistoryLayout=(LinearLayout)findViewById(R.id.transactionHistoryLayout);
		progressLayout=(RelativeLayout)findViewById(R.id.progresslayout);
		walletLayout=(RelativeLayout)findViewById(R.id.walletLayout);
		termsText=(TextView)findViewById(R.id.termsandcond);
		// The screen starts in the loading state, with progress shown and the form hidden;
		// onCreate itself never switches them back.
		progressLayout.setVisibility(View.VISIBLE);
		walletLayout.setVisibility(View.GONE);
		walletAmountText.setText(getString(R.string.Rs)+" "+PreferenceStore.getInstance().getWalletBalance(this));
		circleSpinner=(Spinner)findViewById(R.id.spinnerCircle);
		operatorSpinner=(Spinner)findViewById(R.id.spinnerOperator);
		amountSpinner=(Spinner)findViewById(R.id.spinnerAmount);
		walletAmountLabel.setText(getString(R.string.Rs)+" "+PreferenceStore.getInstance().getWalletBalance(this));
		walletAmountLabel.setTypeface(FontCache.getInstance(this).getBebasTypeface());
		
		
		// Analytics calls are wrapped so that any exception, including a failed cast of the
		// Application, is swallowed and cannot stop the screen from being built.
		try{
		FlurryAgent.onPageView();
		FlurryAgent.logEvent("wallet");
		AliveApi.logApsalarEvent("wallet");
		AliveOneScanLiteApp application = (AliveOneScanLiteApp) getApplication();
		application.sendScreenName(WalletActivity.class.getSimpleName());
		application.sendEvent(AliveApi.offersSection, "wallet", "wallet");		
		}catch(Exception e){				
		}
		
		// The terms link is underlined by spanning an UnderlineSpan over the whole text, from 0 to
		// its length.
		SpannableString content = new SpannableString("Terms of Use");
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		termsText.setText(content);
		termsText.setOnClickListener(new WalletTermsClickListener(this));
		
		// The stored balance string is parsed as a double, and recharge is allowed only from 10
		// upward: "9.5" greys out and disables the button, while "10" or "250" enables it with
		// white text. The check runs once, so the button reflects the balance read at creation.
		if(Double.valueOf(PreferenceStore.getInstance().getWalletBalance(this))<10){
			rechargeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_disrecharge_bg));
			rechargeButton.setTextColor(getResources().getColor(R.color.disable_color));
			rechargeButton.setEnabled(false);
			
		}else{
			rechargeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_recharge_bg));
			rechargeButton.setTextColor(getResources().getColor(R.color.white));
			rechargeButton.setEnabled(true);
		}
		transactionHistoryLayout.setOnClickListener(new WalletTransactionClickListener(this));		
		operatorEdit.setOnClickListener(new WalletButtonForwardListener(this));
		circleEdit.setOnClickListener(new WalletSpinnerForwardListener(this));
		amountEdit.setOnClickListener(new WalletAmountForwardListener(this));
		((RadioGroup)findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new WalletTypeChangedListener(this));
		rechargeButton.setOnClickListener(new WalletRechargeClickListener(this));		
		amountSpinner.setOnItemSelectedListener(new WalletAmountSelectedListener(this));
		operatorSpinner.setOnItemSelectedListener(new WalletOperatorSelectedListener(this));
		circleSpinner.setOnItemSelectedListener(new WalletCircleSelectedListener(this));
		
		// Started last, so that every view and listener exists before loading begins.
		new WalletLoadTask(this).execute();		
	}
	
	public void OnClick_Back(View view){
		this.finish();
	}
	
	@Override
	public void onConfirm() {
		// Runs when the dialog from startRecharge reports a confirm through DialogCallback; this
		// is the only place in the class that starts a recharge task.
		new WalletRechargeTask(this).execute();			
	}

	@Override
	public void onCancel() {		
	}
	
	
	/**
	 * Builds the confirmation dialog and passes this activity as its DialogCallback; the new
	 * object is not stored here.
	 */
	public void startRecharge(String title,boolean cancelBtn,int icon,String message,String confirmText,String cancelText){
		new ConfirmDialogFragment(this,
				title, cancelBtn, icon, message,
				confirmText, cancelText, this);
		
	}
}
