/*
 * Shows the user's transaction history with the stored wallet balance in the header. Tapping the
 * amount or the wallet image goes through WalletNavListener or WalletNavigationListener. A
 * GetTransaction request is sent to OpService carrying a Messenger that wraps TransactionHandler,
 * so the reply comes back to this activity through that handler rather than as a return value.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class TransactionActivity extends Activity {
	private TextView headerText;
	private ImageView backButton;
	private ImageView walletImage;
	ListView transactionList;
	RelativeLayout progressLayout;
	TextView noTransactionText;
	TextView walletAmount;
	RelativeLayout noResultsLayout;
	Activity activity;
	TransactionAdapter transactionData;
	/**
	 * Created when the activity is constructed, before onCreate, so it already exists when the
	 * Messenger is built there.
	 */
	Handler handler = new TransactionHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_layout);
		activity = this;
		noResultsLayout = (RelativeLayout) findViewById(R.id.noResults);
		noTransactionText = (TextView) findViewById(R.id.noTransactionText);
		progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
		transactionList = (ListView) findViewById(R.id.transaction_list);
		// The progress layout is shown before the request starts. Nothing in this class hides it
		// or fills transactionList, so those steps belong to whatever handles the reply.
		progressLayout.setVisibility(View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.imageBack);
		headerText = (TextView) findViewById(R.id.textHeader);
		walletAmount = (TextView) findViewById(R.id.walletAmount);
		walletImage = (ImageView) findViewById(R.id.imageWallet);
		walletAmount.setText(getString(R.string.Rs) + " "
				+ PreferenceStore.getInstance().getWalletBalance(TransactionActivity.this));
		walletAmount.setOnClickListener(new WalletNavListener(this));
		walletImage.setOnClickListener(new WalletNavigationListener(this));
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("trans_history");
			AliveApi.logApsalarEvent("trans_history");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(TransactionActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.offersSection, "trans_history",
					"trans_history");
		} catch (Exception e) {
		}
		// Sent last, after the views are bound, so a reply arriving through the handler finds them
		// in place.
		Intent startService = new Intent(this, OpService.class);
		startService.putExtra("OP_OPCODE", "GetTransaction");
		startService.putExtra("messenger", new Messenger(handler));
		startService(startService);
	}

	/**
	 * Public with a View parameter so it can serve as a click handler; it only closes the screen.
	 */
	public void OnClick_Back(View v) {
		finish();
	}

}
