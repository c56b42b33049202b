// Stand-in server (stubs.Backend): accounts and plain stand-ins. Sign-up stores the account (by
// email, or by Facebook id for "FB"); login and forgot-password answer only for a stored account;
// OTP verifies only the code it issued for that mobile and device (Backend.otp gives it to tests);
// the wallet holds 0 unless a test set the device's amount (Backend.setWalletAmount; shops, operators
// and settings from stubs/data/wallet.json); recharges are refused (unpaid), nothing charged; offer
// transactions credit nothing; referral details / referral use, push registration, MIS hits, promo
// text, error reports and the update check (never newer) answer OK.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountApi {

	private AccountApi() {
	}

	private static final Map<String, Map<String, Object>> accounts = new LinkedHashMap<String, Map<String, Object>>();
	private static final Map<String, String> otps = new LinkedHashMap<String, String>();
	private static final Map<String, String> verifiedMobiles = new LinkedHashMap<String, String>();
	private static final Map<String, List<Object>> referrals = new LinkedHashMap<String, List<Object>>();
	private static final Map<String, List<Object>> transactions = new LinkedHashMap<String, List<Object>>();
	private static final Map<String, String> walletAmounts = new LinkedHashMap<String, String>();
	private static final Map<String, String> pushIds = new LinkedHashMap<String, String>();
	private static final AtomicInteger userIds = new AtomicInteger(1000);
	private static final Random random = new Random();

	private static String accountKey(String loginType, String email, String socialId) {
		return loginType.equalsIgnoreCase("FB") ? "fb:" + socialId : "email:" + email.trim().toLowerCase();
	}

	/** POST {logintype EMAIL | FB, socialid, deviceid, fname, lname, email, password, sex, dob, ...}. */
	static void signUp(Call c) {
		String type = c.param("logintype");
		String email = c.param("email").trim();
		String social = c.param("socialid").trim();
		Map<String, Object> data;
		synchronized (accounts) {
			String key = accountKey(type, email, social);
			Map<String, Object> account = accounts.get(key);
			if (type.equalsIgnoreCase("FB") ? social.length() == 0 : email.length() == 0 || c.param("password").length() == 0) {
				data = Json.obj("status", "0", "text", "Please fill in all the details.", "userid", "");
			} else if (account != null && !type.equalsIgnoreCase("FB")) {
				data = Json.obj("status", "0", "text", "This email is already registered.", "userid", "");
			} else {
				if (account == null) {
					account = Json.obj("userid", "U" + userIds.incrementAndGet(), "deviceid", c.param("deviceid"),
							"fname", c.param("fname"), "lname", c.param("lname"), "email", email, "sex", c.param("sex"),
							"dob", c.param("dob"), "_password", c.param("password"), "_type", type.toUpperCase());
					accounts.put(key, account);
				}
				data = Json.obj("status", "1", "text", "Registration successful.", "userid", account.get("userid"));
			}
		}
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data", data));
	}

	/** POST {logintype, socialid, email, password, deviceid, ...} -> {status 1 + profile | status 0, text}. */
	static void login(Call c) {
		String type = c.param("logintype");
		Map<String, Object> account;
		synchronized (accounts) {
			account = accounts.get(accountKey(type, c.param("email"), c.param("socialid")));
		}
		if (account == null || (!type.equalsIgnoreCase("FB") && !c.param("password").equals(account.get("_password")))) {
			c.json(Json.obj("status", "0", "text", "Invalid email or password."));
			return;
		}
		Map<String, Object> answer = Json.obj("status", "1", "text", "Login successful.");
		answer.putAll(Json.pub(account));
		c.json(answer);
	}

	/** POST {email, ...} -> {status 1 | 0, text}. */
	static void forgot(Call c) {
		String email = c.param("email").trim();
		boolean known;
		synchronized (accounts) {
			known = accounts.containsKey(accountKey("EMAIL", email, ""));
		}
		c.json(known ? Json.obj("status", "1", "text", "Your password has been sent to " + email + ".")
				: Json.obj("status", "0", "text", "This email is not registered."));
	}

	/** POST {deviceId, mobile} -> {Results: [{result Success | Failed, mobile, otp "", message, deviceid}]}. */
	static void otpGen(Call c) {
		String mobile = c.param("mobile").trim();
		String device = c.param("deviceId");
		if (!mobile.matches("\\+?\\d{10,13}")) {
			c.json(results("Failed", mobile, "Please enter a valid mobile number.", device));
			return;
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		synchronized (otps) {
			otps.put(mobile + "|" + device, code);
		}
		c.json(results("Success", mobile, "An OTP has been sent to " + mobile + ".", device));
	}

	/** POST {deviceId, otp, mobile} -> {Results: [{result Verified | Failed, mobile, message, ...}]}. */
	static void otpVerify(Call c) {
		String mobile = c.param("mobile").trim();
		String device = c.param("deviceId");
		boolean ok;
		synchronized (otps) {
			String code = otps.get(mobile + "|" + device);
			ok = code != null && code.equals(c.param("otp").trim());
			if (ok) {
				otps.remove(mobile + "|" + device);
				verifiedMobiles.put(device, mobile);
			}
		}
		c.json(ok ? results("Verified", mobile, "Your mobile number is verified.", device)
				: results("Failed", mobile, "The OTP is not valid.", device));
	}

	private static Map<String, Object> results(String result, String mobile, String message, String device) {
		return Json.obj("Results", Json.list(Json.obj("result", result, "mobile", mobile, "otp", "", "message", message,
				"deviceid", device)));
	}

	/** The OTP last issued for a mobile number (any device), null if none is pending. */
	static String otp(String mobile) {
		synchronized (otps) {
			String code = null;
			for (Map.Entry<String, String> e : otps.entrySet()) {
				if (e.getKey().startsWith(mobile + "|")) {
					code = e.getValue();
				}
			}
			return code;
		}
	}

	/** For tests: the wallet amount answered for a device (default "0"). */
	static void setWalletAmount(String device, String amount) {
		synchronized (walletAmounts) {
			walletAmounts.put(device, amount);
		}
	}

	private static String walletAmount(String device) {
		synchronized (walletAmounts) {
			return walletAmounts.containsKey(device) ? walletAmounts.get(device) : "0";
		}
	}

	/** POST {deviceId, serviceType HOME | RECHARGE, ...} -> {httpResponse "200", data {walletAmount (default "0"), ...}}. */
	static void wallet(Call c) {
		String device = c.param("deviceId");
		String mobile;
		synchronized (otps) {
			mobile = verifiedMobiles.containsKey(device) ? verifiedMobiles.get(device) : "";
		}
		String email = "";
		synchronized (accounts) {
			for (Map<String, Object> a : accounts.values()) {
				if (device.equals(a.get("deviceid"))) {
					email = Json.str(a, "email");
				}
			}
		}
		Object w = Data.file("wallet");
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data", Json.obj("walletAmount", walletAmount(device),
				"mobile", mobile, "email", email, "referPageURL", "http://www.arportal.example/app/refer.html",
				"rateUs", Json.str(w, "rateUs"), "rateMayBeLater", Json.str(w, "rateMayBeLater"),
				"confDetail", ((Map<?, ?>) w).get("confDetail"), "shopStore", Json.arr(w, "shopStore"),
				"operatorInfo", ((Map<?, ?>) w).get("operatorInfo"))));
	}

	/** POST {deviceid, rMsisdn, price, operator, ...} -> refused: {result FAILED, message, chargeAmount "0", walletAmount (unchanged)}. */
	static void recharge(Call c) {
		record(c.param("deviceid"), "Recharge " + c.param("rMsisdn"), c.param("price"), "FAILED", "",
				picture(c.param("operator")));
		c.json(Json.obj("result", "FAILED", "message", "Recharge failed: recharges are not available.",
				"chargeAmount", "0", "walletAmount", walletAmount(c.param("deviceid"))));
	}

	/** POST {deviceId, requestTrxId, offerId} -> logged, nothing credited. */
	static void offerTransaction(Call c) {
		Map<?, ?> offer = WebPages.offer(c.param("offerId"));
		record(c.param("deviceId"), "Offer " + c.param("offerId"), "0", "SUCCESS", c.param("requestTrxId"), offer != null
				? Json.str(offer, "thumbnail") : picture("offer " + c.param("offerId")));
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data", Json.obj("trxLogged", "true",
				"walletAmount", "0", "offerAmount", "0", "offerTrxType", "none", "interaction", "")));
	}

	/** The plain picture cdn.arportal.example makes for a name (/img/NAME.png). */
	private static String picture(String name) {
		return "http://cdn.arportal.example/img/" + name.trim().toLowerCase().replaceAll("[^a-z0-9]+", "-") + ".png";
	}

	private static void record(String device, String name, String amount, String status, String reference, String imageUrl) {
		synchronized (transactions) {
			if (!transactions.containsKey(device)) {
				transactions.put(device, new ArrayList<Object>());
			}
			transactions.get(device).add(0, Json.obj("name", name, "amount", amount, "status", status,
					"reference", reference, "date", Data.now(), "memo", "", "type", "debit", "description", "",
					"imageUrl", imageUrl));
		}
	}

	/**
	 * POST {deviceId, days} -> {httpResponse "200", data {transactions: [...]}}: the device's offer and recharge
	 * records, each with its picture (the offer's thumbnail, or the operator's picture that cdn.arportal.example makes).
	 */
	static void transactions(Call c) {
		List<Object> list;
		synchronized (transactions) {
			list = new ArrayList<Object>(transactions.containsKey(c.param("deviceId"))
					? transactions.get(c.param("deviceId")) : new ArrayList<Object>());
		}
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data", Json.obj("transactions", list)));
	}

	/** POST {deviceId, logType, clickId, offerId}. */
	static void offerClick(Call c) {
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data", Json.obj()));
	}

	/** Plain acknowledgement (click notify, push click, MIS hits). */
	static void ok(Call c) {
		c.json(Json.obj("status", "OK", "message", "OK"));
	}

	/** GET adddevice.aspx?...&msisdn=DEVICE&regid=...&isactive=1|0 -> {status OK}; keeps the device's push id. */
	static void pushRegister(Call c) {
		synchronized (pushIds) {
			if (c.param("isactive").equals("0")) {
				pushIds.remove(c.param("msisdn"));
			} else {
				pushIds.put(c.param("msisdn"), c.param("regid"));
			}
		}
		c.json(Json.obj("status", "OK", "message", c.param("isactive").equals("0") ? "Device unregistered." : "Device registered."));
	}

	static String pushId(String deviceId) {
		synchronized (pushIds) {
			return pushIds.get(deviceId);
		}
	}

	/** POST {servicename, version, deviceid, ...} -> {promotext}. */
	static void promoText(Call c) {
		c.json(Json.obj("promotext", Json.str(Data.file("texts"), "promoText")));
	}

	/** POST {version, ...} -> {version}: the caller's own version, so never an update. */
	static void appUpdate(Call c) {
		c.json(Json.obj("version", c.param("version")));
	}

	/** GET ServiceIntegration/error?module&error&deviceId&mode -> "success". */
	static void errorReport(Call c) {
		c.text("success");
	}

	/** POST {markerid, ...} -> {url} of the rewards campaign page. */
	static void campaign(Call c) {
		c.json(Json.obj("url", "http://www.arportal.example/app/campaign.html"));
	}

	private static String referralCode(String device) {
		return "REF" + Integer.toString(Math.abs(device.hashCode()) % 1000000, 36).toUpperCase();
	}

	/** POST {deviceid, version} -> {result SUCCESS, amount "0", referral_link, tnc (terms page URL), ..., data [{name, date}]}. */
	static void referralDetail(Call c) {
		String device = c.param("deviceid");
		if (device.length() == 0) {
			c.json(Json.obj("result", "FAILED", "error_message", "ID Not GENERATED", "data", Json.list()));
			return;
		}
		String code = referralCode(device);
		List<Object> made;
		synchronized (referrals) {
			if (!referrals.containsKey(code)) {
				referrals.put(code, new ArrayList<Object>());
			}
			made = new ArrayList<Object>(referrals.get(code));
		}
		c.json(Json.obj("result", "SUCCESS", "error_message", "", "amount", "0",
				"referral_link", "http://www.arportal.example/r/" + code,
				"install_message", "Install Alive with my link and scan today's newspaper: http://www.arportal.example/r/" + code,
				"message", "Invite friends to Alive.", "history", made.isEmpty() ? "" : made.size() + " friends joined",
				"referral_image", "http://cdn.arportal.example/img/refer.png",
				"rules", "A friend counts once they install Alive with your link.", "tnc", "http://cdn.arportal.example/pages/refer-terms.html",
				"data", made));
	}

	/** POST {deviceid, ref_id} -> {SUCCESS: "SUCCESS"} when ref_id is another device's referral code. */
	static void referralData(Call c) {
		String device = c.param("deviceid");
		String code = c.param("ref_id").trim();
		boolean ok;
		synchronized (referrals) {
			ok = referrals.containsKey(code) && !code.equals(referralCode(device));
			if (ok) {
				referrals.get(code).add(Json.obj("name", "Device " + device, "date", Data.now()));
			}
		}
		c.json(Json.obj("SUCCESS", ok ? "SUCCESS" : "FAILED"));
	}
}
