/*
 * Builds the SDK's single Apache HttpClient lazily, on first use. One HttpParams object configures
 * protocol, timeouts, pool limits and redirect handling, and it is shared by the pooled connection
 * manager and the client itself. The scheme registry maps http and https to their default ports.
 * Every caller goes through getInstance, so all of them share the pool and the cookie store.
 */
package com.ixvevel.colombia.android.internal.HttpClient;

import com.ixvevel.colombia.android.internal.Settings;

import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * The one HTTP client shared by ad fetches (up to Settings.FETCH_THREAD_COUNT worker threads) and
 * click registrations (AsyncTask pool). Its pooled, thread-safe connection manager and single
 * cookie store keep the ad-server session consistent across all of them. Redirects are not
 * followed: a click-tracker GET only has to register the click, the landing page is opened
 * separately.
 */
public class COHttpClient extends DefaultHttpClient {

	/**
	 * All requests go to one or two hosts; the library default of 2 per route would make the
	 * fetch threads queue behind each other.
	 */
	private static final int MAX_CONNECTIONS_PER_ROUTE = 10;
	/**
	 * Twice the per-route limit, so two routes can each reach their 10 connections at the same
	 * time.
	 */
	private static final int MAX_TOTAL_CONNECTIONS = 20;

	/**
	 * Created on the first getInstance call and kept for the life of the process; it is only read
	 * and written under the class lock.
	 */
	private static COHttpClient instance;

	private COHttpClient(ClientConnectionManager connectionManager, HttpParams params) {
		super(connectionManager, params);
	}

	public static synchronized COHttpClient getInstance() {
		// The class lock makes concurrent first callers build exactly one client and one
		// connection pool.
		if (instance == null) {
			HttpParams params = createParams();
			// The same params object goes to the connection manager, which reads the pool limits
			// and the pool wait timeout from it, and to the client.
			instance = new COHttpClient(new ThreadSafeClientConnManager(params, createSchemeRegistry()), params);
		}
		return instance;
	}

	private static HttpParams createParams() {
		HttpParams params = new BasicHttpParams();
		// HTTP/1.1 keeps connections alive so that pooled ones can be reused. Expect-continue is
		// turned off, so a request body is sent without waiting for a 100 Continue reply.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpConnectionParams.setConnectionTimeout(params, Settings.HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, Settings.HTTP_SOCKET_TIMEOUT);
		// Stale checking tests a pooled connection before reusing it, which costs a short read, so
		// a connection the server has already closed is not handed out.
		HttpConnectionParams.setStaleCheckingEnabled(params, true);
		// Waiting for a free pooled connection is bounded like the connect itself.
		ConnManagerParams.setTimeout(params, Settings.HTTP_CONNECTION_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_CONNECTIONS_PER_ROUTE));
		ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);
		// With redirects off, a 3xx response comes back to the caller unchanged.
		HttpClientParams.setRedirecting(params, false);
		return params;
	}

	private static SchemeRegistry createSchemeRegistry() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return registry;
	}
}
