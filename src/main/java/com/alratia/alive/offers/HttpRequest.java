/*
 * Wraps one blocking HTTP call to a fixed URL. The constructor prepares the URL and the timeouts,
 * get or post stores the body in response, and callers then read it with getResponse and
 * isSuccess. Every failure path stores "NOK:Network error", so errors are detected by that prefix,
 * not by exceptions.
 */
package com.alratia.alive.offers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpRequest {

	String response = "";
	String payload = "";
	String url = "";
	int connectTimeout =10000;
	int readTimeout = 30000;

	public HttpRequest(String url) {

		// Only spaces are escaped, as %20; the caller must have encoded any other characters
		// already.
		this.url = url.replace(" ", "%20");
		
		// The read timeout is picked by URL substring. The checks run in order, so a URL matching
		// several keeps the last match; for example, one containing both award.docg and
		// api/coupons gets 6000 ms.
		if(this.url.contains("award.docg")) {
			
			readTimeout = 60000;
		}
		
		if(this.url.contains("api/coupons")) {
			
			readTimeout = 6000;
		}

		if(this.url.contains("getWalletInfo")) {

			readTimeout = 8000;
		}

		if(this.url.contains("WalletInfoTest")) {

			readTimeout = 8000;
		}
	}

	public void get() {
		HttpURLConnection connection = null;
		try {

			// Create connection
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("GET");
			connection.connect();
			BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			// Only the first line of the body is kept; a body with no lines at all counts as a
			// network error.
			response = rd.readLine();

			if (response == null) {
				response = "NOK:Network error";
			}

		} catch (Exception e) {
			response = "NOK:Network error";
		} finally {

			if (response == null) {
				response = "NOK:Network error";
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void post(JSONObject payload_json) {
		HttpURLConnection connection = null;
		try {

			// Create connection
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setRequestProperty("Accept-Language", "en");
			connection.connect();

			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

			// The payload is sent as UTF-8 bytes, so non-ASCII payload text is kept as given.
			wr.write(payload_json.toString().getBytes("UTF-8"));
			wr.flush();
			wr.close();

			// Retrieve response
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) { // 200

				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
				StringBuffer sb = new StringBuffer();
				String inputline = "";
				while ((inputline = in.readLine()) != null) {
					// Each line gets a trailing newline, so a one-line body "ok" is stored as
					// "ok\n".
					sb.append(inputline + "\n");
				}
				in.close();
				response = sb.toString();
			} else {
				response = "NOK:Network error";
			}

		} catch (Exception e) {

			response = "NOK:Network error";

		} finally {

			if (response == null) {
				response = "NOK:Network error";
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public String getResponse() {
		return response;
	}

	/**
	 * Success means the response does not start with "NOK:"; strings shorter than four characters,
	 * including "", count as success.
	 */
	public boolean isSuccess() {
		return (response.length() < 4) || !(response.substring(0, 4).equals("NOK:"));
	}
}
