/*
 * Drives the offers app's account screens against stubs.Backend: sign-up, sign-in, Facebook,
 * forgotten password, settings, refer, OTP, wallet, favourites and history. Each test gets its own
 * ANDROID_ID, so the server's per-device records start empty and generated emails and numbers do
 * not collide. Helpers find views by their shown text and build each next activity from the intent
 * the previous one queued. Queued OpService intents are run by hand, because Robolectric records
 * started services without running them. Waits combine main-looper idling with short sleeps,
 * because server answers arrive on other threads.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.iar.camera.DealFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private Application app;
	/**
	 * Base-36 text of System.nanoTime(), reused as the device id suffix, inside emails and as the
	 * seed for mobile numbers.
	 */
	private String unique;

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		// A device of its own for each test: the stand-in keeps history, favourites and OTPs per device.
		unique = Long.toString(System.nanoTime(), 36);
		// Written before any screen is built, so every request from this test carries this device
		// id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + unique);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each round idles, checks, then sleeps 50 ms. After 200 misses, about ten seconds plus idle
	 * time, it throws an AssertionError naming what it waited for.
	 */
	private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private static void waitForToast(String text) throws InterruptedException {
		// Only the latest toast is compared, so a matching toast that was followed by another does
		// not count.
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given string exactly.
	 * Buttons extend TextView, so button labels match too.
	 */
	private static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void click(Activity activity, String text) {
		View view = viewWithText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertNotNull(intent);
		// Fails on the component name before building, so a wrong navigation shows as a clear
		// mismatch rather than a cast or null error later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the next OpService request of that operation the app started (other requests are dropped). */
	private void runService(String op) {
		// Started services are taken in order, and ones for other operations are discarded for
		// good. The first match runs synchronously through onHandleIntent, then the looper is
		// idled so its results reach the screen.
		Intent next;
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			if (op.equals(next.getStringExtra("OP_OPCODE"))) {
				Robolectric.buildService(OpService.class, next).create().get().onHandleIntent(next);
				idle();
				return;
			}
		}
		throw new AssertionError("OpService " + op + " was not started");
	}

	/** Favourites menu row while logged out: the login screen, whose Facebook login the stand-in cancels. */
	private LoginActivity loginFromFavouritesMenu() {
		AliveApi.scrollPosition = 6;
		Intent intent = new Intent(app, LoginActivity.class);
		intent.putExtra("type", "login");
		LoginActivity login = open(LoginActivity.class, intent);
		idle();
		// The login screen must still be open after setup.
		assertFalse(login.isFinishing());
		return login;
	}

	/** Login screen → Create Account → the sign-up form filled and sent. */
	private SignUpActivity signUp(String email) throws InterruptedException {
		return signUp(email, "Asha");
	}

	private SignUpActivity signUp(String email, String firstName) throws InterruptedException {
		LoginActivity login = loginFromFavouritesMenu();
		click(login, "Create Account");
		SignUpActivity signUp = open(SignUpActivity.class, shadowOf(login).getNextStartedActivity());
		type(signUp, R.id.txtFName, firstName);
		type(signUp, R.id.txtLName, "Rao");
		type(signUp, R.id.txtemail, email);
		type(signUp, R.id.txtpassword, "secret1");
		// Tapping the birthday field opens a DatePickerDialog, which is then read as the latest
		// dialog.
		signUp.findViewById(R.id.txtBDay).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 4 is May, and the first test reads the birthday
		// back as "17-5-1990".
		picker.updateDate(1990, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		signUp.findViewById(R.id.radioFemale).performClick();
		// Clearing toasts first lets the wait tell this answer from older ones. The wait ends on
		// any toast or on the screen finishing, and each caller asserts which one it expected.
		ShadowToast.reset();
		click(signUp, "Done");
		waitFor("sign-up answer", () -> ShadowToast.shownToastCount() > 0 || signUp.isFinishing());
		return signUp;
	}

	@Test
	public void signUpByEmailLogsInAndASecondSignUpWithThatEmailIsRefused() throws Exception {
		String email = "asha" + unique + "@mail.example";
		SignUpActivity first = signUp(email);
		// The toast text is the failure message, so a refused sign-up shows the server's reason.
		assertTrue(ShadowToast.getTextOfLatestToast(), first.isFinishing());
		assertTrue(PreferenceStore.getInstance().isLoggedIn(app));
		assertEquals("Asha Rao", PreferenceStore.getInstance().getUserName(app));
		assertEquals("17-5-1990", PreferenceStore.getInstance().getProfileBirthday(app));
		assertEquals("Female", PreferenceStore.getInstance().getProfileGender(app));

		// The same email a second time: a toast refuses it and the form stays open.
		SignUpActivity second = signUp(email);
		assertEquals("This email is already registered.", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
	}

	@Test
	public void signInByEmailWithItsPasswordAndAWrongPasswordIsRefused() throws Exception {
		String email = "ravi" + unique + "@mail.example";
		signUp(email, "José");
		// Logging out locally leaves the account on the server for the sign-in below.
		PreferenceStore.getInstance().setLoggedIn(app, false);

		AliveApi.scrollPosition = 7;
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		type(signIn, R.id.txtemail, email);
		type(signIn, R.id.txtpassword, "wrong-one");
		// The toast wait below needs this answer's toast to be the latest.
		ShadowToast.reset();
		click(signIn, "Login");
		waitForToast("Invalid email or password.");
		assertFalse(signIn.isFinishing());
		assertFalse(PreferenceStore.getInstance().isLoggedIn(app));

		// The same sign-in screen is reused after the refusal with the right password.
		type(signIn, R.id.txtpassword, "secret1");
		click(signIn, "Login");
		waitFor("login", signIn::isFinishing);
		assertTrue(PreferenceStore.getInstance().isLoggedIn(app));
		// The first name given at sign-up comes back from the server with its accented letter
		// intact.
		assertEquals("José Rao", PreferenceStore.getInstance().getUserName(app));
		assertEquals(email, PreferenceStore.getInstance().getProfileEmail(app));
		assertEquals("Female", PreferenceStore.getInstance().getProfileGender(app));
	}

	@Test
	public void theSignInScreensFacebookButtonRegistersTheProfilesOwnId() throws Exception {
		String id = "fb" + unique;
		// The current Facebook token is static. It is cleared in finally so it cannot leak into
		// other tests, and its profile id is unique per test.
		com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("T" + unique,
				new org.json.JSONObject().put("id", id).put("name", "Asha Rao")));
		try {
			AliveApi.scrollPosition = 7;
			SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
			click(signIn, "Login with Facebook");
			waitFor("registration", signIn::isFinishing);
			assertTrue(PreferenceStore.getInstance().isLoggedIn(app));
			// The stand-in server keeps the account under the profile's own Facebook id.
			assertTrue(AliveApi.loginUser(app, "http://www.service.example/linkredirect/login.aspx", "FB", id, "", "",
					AliveApi.getDeviceId(app), "AND"));
		} finally {
			com.facebook.AccessToken.setCurrentAccessToken(null);
		}
	}

	@Test
	public void forgotPasswordSendsItForAKnownEmailOnly() throws Exception {
		String email = "mina" + unique + "@mail.example";
		signUp(email);

		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		click(signIn, "Forgot password?");
		ForgotActivity forgot = open(ForgotActivity.class, shadowOf(signIn).getNextStartedActivity());
		// An unknown email is refused and the screen stays open; the registered one then gets a
		// toast and the screen finishes.
		type(forgot, R.id.txtemail, "nobody" + unique + "@mail.example");
		click(forgot, "Done");
		waitForToast("This email is not registered.");
		assertFalse(forgot.isFinishing());

		type(forgot, R.id.txtemail, email);
		click(forgot, "Done");
		waitForToast("Your password has been sent to " + email + ".");
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void settingsVibrationChangeIsKept() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		View vibration = settings.findViewById(R.id.btnVibrator);
		// The toggle starts from whatever state was stored, so the test holds either way; a new
		// screen and PreferenceStore must both show the change.
		boolean before = vibration.isSelected();
		vibration.performClick();
		assertEquals(!before, vibration.isSelected());
		settings.finish();

		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(!before, again.findViewById(R.id.btnVibrator).isSelected());
		assertEquals(!before, PreferenceStore.getInstance().isVibrateEnabled(app));
	}

	@Test
	public void referPageIsFilledFromItsAnswer() throws Exception {
		PreferenceStore.getInstance().setLoggedIn(app, true);
		// Menu row 3 (Refer) when logged in.
		ReferActivty refer = Robolectric.buildActivity(ReferActivty.class, new Intent(app, ReferActivty.class)).setup().get();
		// The refer screen queues a refer_appupdate request, and running it delivers the answer
		// that fills the page.
		runService("refer_appupdate");
		waitFor("refer details", () -> refer.referLayout.getVisibility() == View.VISIBLE);
		assertEquals("0", refer.referAmountText.getText().toString());
		assertEquals("A friend counts once they install Alive with your link.", refer.conditionText.getText().toString());
		assertTrue(refer.installRemainingText.getText().toString().contains("http://www.arportal.example/r/REF"));
		// The invite text carries the referral link, and the list of referrals stays hidden.
		assertEquals(View.GONE, refer.listReferLayout.getVisibility());
		assertFalse(refer.isFinishing());
	}

	@Test
	public void otpIsIssuedAWrongCodeIsRefusedAndTheRightOneVerifies() throws Exception {
		// Menu "Wallet" with no verified number opens the verification screen.
		VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class,
				new Intent(app, VerificationActivity.class)).setup().get();
		// "98" plus eight digits from the hash of unique. The % 100000000 keeps the value at most
		// eight digits and %08d pads it, giving a ten-digit number.
		String mobile = "98" + String.format("%08d", Math.abs(unique.hashCode()) % 100000000);
		verify.mobileNumberInput.setText(mobile);
		verify.findViewById(R.id.verify).performClick();
		runService("GenerateOtp");
		// Reads from the server the code it issued for this number, so the test can type it.
		String issued = Backend.otp(mobile);
		assertNotNull(issued);
		assertEquals(View.VISIBLE, verify.inProgressLayout.getVisibility());

		// A code that always differs from the issued one.
		String wrong = issued.equals("123456") ? "654321" : "123456";
		verify.otpInput.setText(wrong);
		verify.findViewById(R.id.verify2).performClick();
		runService("VerifyOtp");
		waitForToast("OTP Expired or Invalid");
		assertEquals("", PreferenceStore.getInstance().getVerifiedMobile(app));
		// Advancing looper time by 2 s lets any delayed navigation run; after a wrong code,
		// nothing opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(verify).getNextStartedActivity());

		verify.otpInput.setText(issued);
		verify.findViewById(R.id.verify2).performClick();
		runService("VerifyOtp");
		waitForToast("Account verified");
		assertEquals(mobile, PreferenceStore.getInstance().getVerifiedMobile(app));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After the right code, the delayed step opens the wallet and finishes the verification
		// screen.
		assertEquals(WalletActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}

	/** Lets the screen work (tasks, timers) until it opens the next one. */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		// Each round advances looper time by 100 ms and sleeps 50 ms of real time, up to 100
		// rounds, so both timers and background threads make progress.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
	}

	@Test
	public void aDealFavouritedFromASearchShowsInTheFavouritesList() throws Exception {
		PreferenceStore.getInstance().setLoggedIn(app, true);
		// Home search box → search screen → "watch in All" → the results screen.
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		idle();
		finder.findViewById(R.id.searchView1).performClick();
		SearchViewActivity search = open(SearchViewActivity.class, shadowOf(finder).getNextStartedActivity());
		search.searchEdit.setText("watch");
		ListView suggestions = (ListView) search.findViewById(R.id.listView1);
		// The first suggestion runs the search; the results screen opens only after some work, so
		// nextScreen is used.
		suggestions.performItemClick(suggestions, 0, 0);
		SearchResultActivity results = open(SearchResultActivity.class, nextScreen(search));
		// Gives the results screen about a second of looper time and real sleeps to load its
		// deals.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		DealFragment deals = null;
		// DealFragment is a support fragment, so it is found through the support fragment manager.
		for (Fragment f : results.getSupportFragmentManager().getFragments())
			if (f instanceof DealFragment)
				deals = (DealFragment) f;
		View row = ((ListView) deals.getView().findViewById(R.id.dealList)).getChildAt(0);
		// The row's view holder exposes the heart icon, and clicking it favourites the deal.
		ImageView heart = ((DealViewHolder) row.getTag()).imageFav;
		heart.performClick();
		waitForToast(app.getString(R.string.this_content_has_been_added_in_your_favorite_list));

		// Menu row 7 (Favorites) when logged in.
		AliveApi.historyMode = AliveApi.modeFavorites;
		Intent intent = new Intent(app, HistoryActivity.class);
		intent.putExtra("screen", "");
		HistoryActivity favourites = open(HistoryActivity.class, intent);
		ListView list = (ListView) favourites.findViewById(R.id.savedHistoryList);
		waitFor("favourites list", () -> list.getAdapter() != null);
		// The device is new, so the one deal favourited above is the only entry.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Buy 1 Get 1 on wrist watches", ((TextView) list.getChildAt(0).findViewById(R.id.headingText)).getText().toString());
	}

	@Test
	public void walletShowsBalanceAndOperatorsAndRechargeIsOffAtZero() throws Exception {
		// As MenuAllItemActivity opens it for a verified account.
		Intent intent = new Intent(app, WalletActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
		waitFor("wallet info", () -> wallet.walletLayout.getVisibility() == View.VISIBLE);
		// A new device loads a balance of 0, a circle list headed by "CIRCLE" and an operator
		// list. Recharge is off at zero.
		assertTrue(wallet.loaded);
		assertEquals(wallet.getString(R.string.Rs) + " 0", wallet.walletAmountText.getText().toString());
		assertTrue(wallet.circleSpinner.getAdapter().getCount() > 1);
		assertEquals("CIRCLE", wallet.circleSpinner.getAdapter().getItem(0));
		assertTrue(wallet.operatorSpinner.getAdapter().getCount() > 1);
		assertFalse(wallet.rechargeButton.isEnabled());
	}

	@Test
	public void aRechargeIsRefusedByTheStandInAndTheBalanceStays() throws Exception {
		// Menu "Wallet" with no verified number: the verification screen, which opens the wallet.
		VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class,
				new Intent(app, VerificationActivity.class)).setup().get();
		String mobile = "97" + String.format("%08d", Math.abs(unique.hashCode()) % 100000000);
		verify.mobileNumberInput.setText(mobile);
		verify.findViewById(R.id.verify).performClick();
		runService("GenerateOtp");
		verify.otpInput.setText(Backend.otp(mobile));
		verify.findViewById(R.id.verify2).performClick();
		runService("VerifyOtp");
		// The balance is set on the server for this device before the wallet opens, so it loads
		// 100 and recharge is on.
		Backend.setWalletAmount("dev" + unique, "100");
		WalletActivity wallet = open(WalletActivity.class, nextScreen(verify));
		waitFor("wallet info", () -> wallet.walletLayout.getVisibility() == View.VISIBLE);
		assertTrue(wallet.rechargeButton.isEnabled());

		wallet.circleSpinner.setSelection(2); // Mumbai
		wallet.operatorSpinner.setSelection(1); // Airwave
		// The amount list depends on the chosen operator, so the looper is idled before an amount
		// is picked.
		idle();
		wallet.amountSpinner.setSelection(2); // 99
		idle();
		wallet.rechargeMobileNumber.setText("9812345678");
		wallet.rechargeButton.performClick();
		// The recharge asks for confirmation first, and its positive button sends the request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("Recharge failed: recharges are not available.");
		// The refused recharge leaves the balance and the button as they were.
		assertEquals(wallet.getString(R.string.Rs) + " 100", wallet.walletAmountText.getText().toString());
		assertTrue(wallet.rechargeButton.isEnabled());
	}

	@Test
	public void historyListsWhatWasSeenAndDeletesARow() throws Exception {
		signUp("hist" + unique + "@mail.example");
		// A scan the app recorded in history (as ScanResultHandler does).
		Intent add = new Intent(app, OpService.class);
		add.putExtra("OP_OPCODE", "addhistory");
		add.putExtra("hisId", 0);
		add.putExtra("hisType", "Onescan");
		add.putExtra("hisKey", "");
		add.putExtra("hisTitle", "Morning paper");
		add.putExtra("hisToken", "tok" + unique);
		Robolectric.buildService(OpService.class, add).create().get().onHandleIntent(add);

		// Menu row 6 (History).
		AliveApi.historyMode = AliveApi.modeHistory;
		Intent intent = new Intent(app, HistoryActivity.class);
		intent.putExtra("screen", "");
		HistoryActivity history = open(HistoryActivity.class, intent);
		ListView list = (ListView) history.findViewById(R.id.savedHistoryList);
		waitFor("history list", () -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("Morning paper", ((TextView) row.findViewById(R.id.headingText)).getText().toString());

		row.findViewById(R.id.itemMenuButton).performClick();
		// The row menu opens as a popup list whose first entry deletes the row.
		ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		waitFor("row deleted", () -> list.getAdapter().getCount() == 0);

		ShadowToast.reset();
		// Reopening after the delete must show the empty-history toast.
		open(HistoryActivity.class, intent);
		waitForToast(history.getString(R.string.you_have_no_history_to_show_currently));
	}

	@Test
	public void aPictureScanInHistoryListsItsDistinctRows() throws Exception {
		PreferenceStore.getInstance().setLoggedIn(app, true);
		// A picture taken outside India, as FinderActivity starts the OneScan screen after a capture.
		File picture = File.createTempFile("Image_01", ".jpeg");
		Files.copy(new File("stubs/data/pictures/wrist-watch.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Intent start = new Intent(app, SearchKeywordActivity.class);
		start.putExtra("imageUrl", picture.getPath());
		start.putExtra("searchKey", "international");
		SearchKeywordActivity scan = open(SearchKeywordActivity.class, start);
		// Runs every queued service except addhistory, which is left in place by the peek for
		// runService below. The loop stops when the scan screen starts a next activity, or after
		// 100 rounds of 500 ms of looper time.
		for (int i = 0; i < 100 && shadowOf(scan).peekNextStartedActivity() == null; i++) {
			Intent call;
			while ((call = shadowOf(app).peekNextStartedService()) != null && !"addhistory".equals(call.getStringExtra("OP_OPCODE")))
				Robolectric.buildService(OpService.class, shadowOf(app).getNextStartedService()).create().get().onHandleIntent(call);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		runService("addhistory");

		AliveApi.historyMode = AliveApi.modeHistory;
		Intent intent = new Intent(app, HistoryActivity.class);
		intent.putExtra("screen", "");
		ListView list = (ListView) open(HistoryActivity.class, intent).findViewById(R.id.savedHistoryList);
		waitFor("history list", () -> list.getAdapter() != null);
		Set<String> rows = new HashSet<String>();
		// getView with a null convertView builds every row, including off-screen ones that the
		// list's children would miss. More than one row must come back, each with a distinct date
		// and time.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dateTimeText)).getText().toString());
		assertTrue(rows.toString(), list.getAdapter().getCount() > 1 && rows.size() == list.getAdapter().getCount());
	}

	@Test
	public void aPostpaidOperatorShowsItsBillAmounts() throws Exception {
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent(app, WalletActivity.class)).setup().get();
		waitFor("wallet info", () -> wallet.walletLayout.getVisibility() == View.VISIBLE);
		wallet.findViewById(R.id.radioPostPaid).performClick();
		// Switching to post-paid relabels the button. Picking an operator fills operatorEdit and
		// loads the bill amounts into the amount list.
		assertEquals("PAY BILL", wallet.rechargeButton.getText().toString());
		wallet.operatorSpinner.setSelection(1); // Airwave
		idle();
		assertEquals("Airwave", wallet.operatorEdit.getText().toString());
		assertEquals("399", wallet.amountSpinner.getAdapter().getItem(1));
	}
}
