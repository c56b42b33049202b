// Stand-in server for the app's backends, ad servers, Google Places and the cloud recognition
// service. Every host the app calls is mapped to 127.0.0.1 by the JVM hosts file stubs/hosts
// (-Djdk.net.hosts.file=stubs/hosts); this server answers on 127.0.0.1 port 80 (http) and 443
// (https, certificate from the keystore -Dstubs.keystore, default target/stubs-keystore.jks, password
// -Dstubs.keystore.password, default "changeit"; the client JVM trusts it through
// -Djavax.net.ssl.trustStore). It picks the handler by Host header + path. Content comes from
// stubs/data (-Dstubs.data); what the app stores (accounts, OTPs, uploads, history, favourites) is
// kept in memory while the JVM runs. start() is idempotent and uses daemon threads.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

	/** One endpoint. */
	public interface Handler {
		void handle(Call call) throws Exception;
	}

	private static final String RUNNING = "stubs.backend.running";
	private static final Map<String, Handler> routes = new HashMap<String, Handler>();
	private static HttpServer http;
	private static HttpsServer https;
	private static ExecutorService workers;

	private Backend() {
	}

	static {
		// content
		on("api.example", "/mobile-app/api/MarkerRecognition/marker", MarkerApi::marker);
		on("api.markerservice.example", "/app/api/MarkerRecognition/marker", MarkerApi::marker);
		on("www.service.example", "/osapi/api/search", MarkerApi::search);
		on("event.lookup-service.example", "/abs/search/result/", MarkerApi::search);
		on("www.contenthub.example", "/osapi/api/shopsort", MarkerApi::shopSort);
		on("www.lookup-service.example", "/osapi/api/common", MarkerApi::features);
		on("www.lookup-service.example", "/osapi/api/onweb", MarkerApi::stories);
		on("event.offers.example", "/appserver/rest/api/v2/getOffers", MarkerApi::offers);
		on("event.aliveonescan.com", "/brand-mis/api/auth/dashboard/searchText", MarkerApi::searchTexts);
		on("www.alivear.com", "/apilocation/api/locationcategory", MarkerApi::categories);
		on("www.lookup-service.example", "/osapi/api/coupons", MarkerApi::coupons);
		// OneScan picture search and cloud recognition
		on("scan-events.example", "/alive-app/api/image/onescanstepzero", ScanApi::stepZero);
		on("scan-events.example", "/alive-app/api/image/onescanstepone", ScanApi::stepOne);
		on("scan-events.example", "/alive-app/api/image/onescansteptwo", ScanApi::stepTwo);
		on("scan-events.example", "/alive-app/upload/*", ScanApi::uploadedPicture);
		on("ir.arsearch.example", "/v1/search", ScanApi::cloudSearch);
		// what the app stores per device
		on("event.demo.example", "/demo-app/api/history/add/", UserDataApi::historyAdd);
		on("event.demo.example", "/demo-app/api/history/get", UserDataApi::historyGet);
		for (String host : new String[] { "event.service.example", "event.scanservice.example", "event.example",
				"event.favorites.example" }) {
			on(host, "/app/api/favorite/add", UserDataApi::favoriteAdd);
		}
		on("event.contenthub.example", "/mobile-app/api/favorite/get/", UserDataApi::favoriteGet);
		on("event.contenthub.example", "/mobile-app/api/deleteUserData/", UserDataApi::delete);
		on("www.markers.example", "/apilocation/api/reportissue", UserDataApi::reportIssue);
		on("www.demo.example", "/osapi/api/feedback", UserDataApi::feedback);
		// accounts, OTP, wallet, referral, push, MIS
		on("event.scanora.example", "/appserver/rest/api/v1/signup", AccountApi::signUp);
		on("www.service.example", "/linkredirect/adduser.aspx", AccountApi::signUp);
		on("www.service.example", "/linkredirect/login.aspx", AccountApi::login);
		on("www.service.example", "/linkredirect/forgotpassword.aspx", AccountApi::forgot);
		on("event.backend.example", "/ServiceIntegration/otpgen", AccountApi::otpGen);
		on("event.backend.example", "/ServiceIntegration/verifyotp", AccountApi::otpVerify);
		on("event.backend.example", "/appserver/rest/api/v1/getWalletInfo", AccountApi::wallet);
		on("event.backend.example", "/mobile-app/api/recharge/initiate", AccountApi::recharge);
		on("event.backend.example", "/appserver/rest/api/v1/logOfferTrx", AccountApi::offerTransaction);
		on("event.backend.example", "/appserver/rest/api/v1/logClick", AccountApi::offerClick);
		on("event.backend.example", "/appserver/rest/api/v1/getTransactions", AccountApi::transactions);
		on("event.backend.example", "/ServiceIntegration/clicknotify", AccountApi::ok);
		on("event.backend.example", "/os/ref/detail", AccountApi::referralDetail);
		on("event.backend.example", "/os/ref/data", AccountApi::referralData);
		on("event.contenthub.example", "/ServiceIntegration/error", AccountApi::errorReport);
		on("www.alivear.com", "/aliveservices/api/campaytm", AccountApi::campaign);
		on("push-service.example", "/PushNotification/adddevice.aspx", AccountApi::pushRegister);
		on("push-service.example", "/PushNotification/pushclick.aspx", AccountApi::ok);
		on("push-service.example", "/PushNotification/updatemis.aspx", AccountApi::ok);
		on("push-service.example", "/PushNotification/onescanmis.aspx", AccountApi::ok);
		on("push-service.example", "/PushNotification/promotext.aspx", AccountApi::promoText);
		on("push-service.example", "/PushNotification/appupdate.aspx", AccountApi::appUpdate);
		// Google Places web service
		on("maps.googleapis.com", "/maps/api/place/textsearch/json", PlacesApi::textSearch);
		on("maps.googleapis.com", "/maps/api/place/nearbysearch/json", PlacesApi::nearbySearch);
		on("maps.googleapis.com", "/maps/api/place/search/json", PlacesApi::nearbySearch);
		on("maps.googleapis.com", "/maps/api/place/details/json", PlacesApi::details);
		// the two ad SDKs' servers: no ads
		for (String host : AdServers.HOSTS) {
			on(host, "/*", AdServers::answer);
		}
		on("ip2country.sourceforge.net", "/ip2c.php", AdServers::ipCountry);
		// web pages and pictures
		for (String host : WebPages.HOSTS) {
			on(host, "/*", WebPages::answer);
		}
	}

	private static void on(String host, String path, Handler handler) {
		routes.put(host + " " + key(path), handler);
	}

	private static String key(String path) {
		String p = path.toLowerCase(Locale.ROOT);
		return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
	}

	/** The handler for a host and path: the exact path, else the nearest "/..../*" above it. */
	static Handler route(String host, String path) {
		String p = key(path);
		Handler h = routes.get(host + " " + p);
		while (h == null && p.length() > 0) {
			int slash = p.lastIndexOf('/');
			p = slash <= 0 ? "" : p.substring(0, slash);
			h = routes.get(host + " " + p + "/*");
		}
		return h;
	}

	/**
	 * Starts the http (80) and https (443) servers once per JVM; later calls do nothing, also from
	 * another class loader's copy of this class (e.g. a Robolectric sandbox): the system property
	 * "stubs.backend.running" marks a running server.
	 */
	public static synchronized void start() {
		if (outside("start") != null) {
			return;
		}
		if (http != null || "true".equals(System.getProperty(RUNNING))) {
			return;
		}
		final Exception[] failure = new Exception[1];
		// The servers' dispatcher threads take the daemon flag of the thread that starts them.
		Thread starter = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					startServers();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		}, "stubs-backend-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] != null) {
			stop();
			throw new IllegalStateException("stubs.Backend could not start: " + failure[0], failure[0]);
		}
		System.setProperty(RUNNING, "true");
	}

	private static void startServers() throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubs-backend");
			t.setDaemon(true);
			return t;
		});
		http = HttpServer.create(new InetSocketAddress(local, Integer.getInteger("stubs.http.port", 80)), 50);
		http.createContext("/", Backend::serve);
		http.setExecutor(workers);

		String store = System.getProperty("stubs.keystore", "target/stubs-keystore.jks");
		char[] password = System.getProperty("stubs.keystore.password", "changeit").toCharArray();
		KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
		InputStream in = new FileInputStream(store);
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(local, Integer.getInteger("stubs.https.port", 443)), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", Backend::serve);
		https.setExecutor(workers);

		http.start();
		https.start();
	}

	/** Stops both servers (a later start() starts them again). */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
		if (workers != null) {
			workers.shutdownNow();
		}
		if (http != null) {
			System.clearProperty(RUNNING);
		}
		http = null;
		https = null;
		workers = null;
	}

	private static void serve(HttpExchange exchange) {
		try {
			Call call = new Call(exchange);
			Handler handler = route(call.host, call.path);
			if (handler == null) {
				System.err.println("stubs.Backend: no endpoint for " + call.method + " " + call.host + call.path);
				call.status(404);
				call.json(Json.obj("status", "NOK", "message", "No such endpoint"));
			} else {
				try {
					handler.handle(call);
				} catch (Exception | Error e) {
					System.err.println("stubs.Backend: " + call.host + call.path + " failed: " + e);
					call.status(500);
					call.json(Json.obj("status", "NOK", "message", String.valueOf(e)));
				}
			}
			call.send(exchange);
		} catch (Exception e) {
			System.err.println("stubs.Backend: " + e);
		} finally {
			exchange.close();
		}
	}

	/** For tests: the OTP last issued for a mobile number and not yet used, null if none (real servers text it). */
	public static String otp(String mobile) {
		Object answer = outside("otp", mobile);
		return answer != null ? (String) answer : AccountApi.otp(mobile);
	}

	/** For tests: the push registration id the device last registered (adddevice), null if none. */
	public static String pushId(String deviceId) {
		Object answer = outside("pushId", deviceId);
		return answer != null ? (answer.equals("") ? null : (String) answer) : AccountApi.pushId(deviceId);
	}

	/** For tests: the wallet amount the stand-in answers for a device (default "0"; recharges stay refused). */
	public static void setWalletAmount(String deviceId, String amount) {
		if (outside("setWalletAmount", deviceId, amount) == null) {
			AccountApi.setWalletAmount(deviceId, amount);
		}
	}

	/**
	 * A copy of this class loaded by a Robolectric sandbox hands the call to the system class
	 * loader's copy, so that the servers (and their TLS) run outside the sandbox and one copy holds
	 * the state. Null when this is that copy.
	 */
	private static Object outside(String method, String... args) {
		ClassLoader system = ClassLoader.getSystemClassLoader();
		if (Backend.class.getClassLoader() == system) {
			return null;
		}
		try {
			Class<?>[] types = new Class<?>[args.length];
			java.util.Arrays.fill(types, String.class);
			Object answer = Class.forName(Backend.class.getName(), true, system).getMethod(method, types).invoke(null, (Object[]) args);
			return answer != null ? answer : "";
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("stubs.Backend: " + e, e);
		}
	}

	/** Runs the server in the foreground (for trying it by hand). */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stubs.Backend listening on 127.0.0.1:" + Integer.getInteger("stubs.http.port", 80)
				+ " and :" + Integer.getInteger("stubs.https.port", 443));
		Thread.sleep(Long.MAX_VALUE);
	}
}
