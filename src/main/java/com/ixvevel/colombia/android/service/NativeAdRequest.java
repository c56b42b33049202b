/*
 * Runs on a background thread to fetch native ad responses for one or more IColombiaRequest
 * objects and pass them to an ItemRequester. doInBackground first checks the network. For each
 * request it builds a GET URL from the ad slots, audience, excluded items, device settings and
 * location, sends it through the shared COHttpClient, and wraps the body and headers in an
 * AdResponse. Every failure is caught and returned as an error AdResponse, so one bad request does
 * not stop the others. onPostExecute then reports the results on the main thread, in the same
 * order as the requests.
 */
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.ixvevel.colombia.android.internal.AdUrlBuilder;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.internal.ColombiaSDKUtil;
import com.ixvevel.colombia.android.internal.Constants;
import com.ixvevel.colombia.android.internal.HttpClient.COHttpClient;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Settings;
import com.ixvevel.colombia.android.internal.Utils.COCookieSyncer;
import com.ixvevel.colombia.android.internal.Utils.COHttpUtils;
import com.ixvevel.colombia.android.internal.Utils.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.util.EntityUtils;

class NativeAdRequest extends AsyncTask<IColombiaRequest, Integer, AdResponse[]>
{

	private final Context mContext;
	public final ItemRequester requester;
	private static final String LOG_TAG = "[Colombia]-2.6.3NativeAdRequest";

	private static final AdResponse HTTP_ERROR = new AdResponse(true);

	public NativeAdRequest(ItemRequester nativeRequestsQueue)
	{
		requester = nativeRequestsQueue;
		// The context comes from the SDK's own utility, not from the caller.
		mContext = ColombiaSDKUtil.getContext();
	}

	@Override
	protected AdResponse[] doInBackground(IColombiaRequest... params)
	{
		Log.internal(LOG_TAG, "Inside doInBackGround");
		AdResponse[] results = null;
		// With no network the method returns null rather than an array, which onPostExecute
		// reports to the requester as a failure.
		if (ColombiaSDKUtil.checkNetworkAvailibility(mContext) == false)
		{
			Log.internal(LOG_TAG, "No network connectivity");
		}
		else
		{
			Log.internal(LOG_TAG, "Network is available and request sent.");
			// Result index i belongs to params[i]; doRequest returns a new AdResponse on every
			// path.
			results = new AdResponse[params.length];
			int count = 0;
			for (IColombiaRequest param : params)
			{
				results[count++] = doRequest(param);
			}
		}
		return results;
	}

	public String getSingleRequestUrl(IColombiaRequest param)
	{
		Location location=null;
		// A location on the request is preferred; otherwise the SDK-wide location is used.
		if (param.getLocation() != null)
			location = param.getLocation();
		else
			location = ColombiaSDKUtil.getLocation();

		AdUrlBuilder builder = new AdUrlBuilder().builder(Settings.BASE_URL, Settings.BASE_URL_HANDLER);
		// Slot ids and audience segments are joined with commas, e.g. slots A and B give "A,B",
		// and gender is sent as its enum ordinal, e.g. the second constant gives "1".
		builder.setSRAdUnitId(getSRA(param.getAdRequests())).setAudience(StringUtils.join(param.getAudienceSegments(), ",")).setFormat(param.getResponseFormat())
				.setExcludedItems(getExcludedItems(param)).setAdvertisingId(Settings.getSettings().getAaid()).setAppId(Settings.getSettings().getAppid())
				.setCarrierName(Settings.getSettings().getCarrierName())
				.setDeviceDensity(Settings.getSettings().getDensity()).setDeviceMake(Settings.getSettings().deviceMake)
				.setDeviceModel(Settings.getSettings().deviceModel).setLocation((location)).setNetworkType(Settings.getSettings().getConnectivityType())
				.setDeviceCurrentTime().setDeviceTimezone(Settings.getSettings().devTimezone).setLanguage(Settings.getSettings().language)
				.setOrientation(ColombiaSDKUtil.getOrientation(ColombiaSDKUtil.getContext())).setAge(param.getAge()).setGender(String.valueOf(param.getGender().ordinal()))
				.setInstallAdApps(StringUtils.join(param.getInstallAdApps(), ",")).setSdkVersion("2.6.3");
		String url = builder.build();
		Log.debug(LOG_TAG, "Recommendation Request Url : " + url);
		return url;
	}

	/**
	 * The excluded ids are those collected in the request's ad-manager set, which NativeAdResponse
	 * fills with item ids from earlier responses; the cookies are synced with that set before the
	 * ids are joined.
	 */
	private String getExcludedItems(IColombiaRequest param)
	{
		COCookieSyncer.syncCookies(param.getAdManagerItems());
		return StringUtils.join(param.getAdManagerItems(), ",");
	}

	/**
	 * The slot order follows the set's iteration order.
	 */
	private String getSRA(Set<AdRequestResponse> asList2)
	{
		List<String> sraSet = new ArrayList<String>();
		for (AdRequestResponse adResponse : asList2)
		{
			sraSet.add(adResponse.getAdSlot());
		}
		return StringUtils.join(sraSet, ",");
	}

	private AdResponse doRequest(IColombiaRequest param)
	{
		HttpResponse response;
		String responseBody;
		try
		{
			COHttpClient client = COHttpClient.getInstance();
			HttpGet get = new HttpGet();
			// The referer header below is added only when the request has a non-empty referer.
			get.setHeader(Constants.USER_AGENT, Settings.getSettings().getUserAgent());
			if (!StringUtils.isEmpty(param.getReferer()))
				get.setHeader(Constants.REFERER, param.getReferer());

			response = fetch(get, client, param);
			// A status that should not continue becomes an error response carrying the status
			// code, and the body is not read.
			if (COHttpUtils.httpShouldContinue(response.getStatusLine()) == false)
			{
				return new AdResponse(true, new ColombiaException("Response status code : " + response.getStatusLine().getStatusCode()));
			}
			responseBody = EntityUtils.toString(response.getEntity());
		}
		catch (ClientProtocolException e)
		{
			// ClientProtocolException, ConnectTimeoutException and HttpHostConnectException all
			// extend IOException, so they are caught before the IOException clause to get their
			// own log messages.
			Log.internal(LOG_TAG, "ClientProtocolException", e);
			return new AdResponse(true, e);
		}
		catch (ConnectTimeoutException e)
		{
			Log.internal(LOG_TAG, "ConnectTimeoutException", e);
			return new AdResponse(true, e);
		}
		catch (HttpHostConnectException e)
		{
			// The host name is logged directly followed by the port, with no separator.
			Log.internal(LOG_TAG, "http_unreachable" + e.getHost().getHostName() + e.getHost().getPort(), e);
			return new AdResponse(true, e);
		}
		catch (IOException e)
		{
			Log.internal(LOG_TAG, "IOException", e);
			return new AdResponse(true, e);
		}
		catch (SecurityException e)
		{
			Log.internal(LOG_TAG, "permission internet", e);
			return new AdResponse(true, e);
		} catch (IllegalArgumentException e)
		{
			Log.internal(LOG_TAG, "IllegalArgumentException", e);
			return new AdResponse(true, e);
		} catch (Exception e)
		{
			// Also catches URISyntaxException from building the URI in fetch, and any other
			// failure, so doRequest never throws.
			Log.internal(LOG_TAG, "Exception", e);
			return new AdResponse(true, e);
		}
		// An empty body is only logged; it is still returned as a success response.
		if (responseBody.equals(""))
			Log.internal(LOG_TAG, "Blank response");
		return new AdResponse(responseBody, response.getAllHeaders());
	}

	private HttpResponse fetch(HttpGet get, COHttpClient client, IColombiaRequest param) throws Exception
	{
		URI uri;

		// The URL is rebuilt on each call, so changes to the settings or the excluded items since
		// the last request are included.
		uri = new URI(getSingleRequestUrl(param));
		get.setURI(uri);
		HttpResponse response = client.execute(get);
		
		COCookieSyncer.syncCookies(null);
		Log.debug(LOG_TAG, "After response cookies:" + COHttpUtils.printCookies(client.getCookieStore().getCookies()));
		return response;
	}

	@Override
	protected void onPostExecute(AdResponse[] nativeAdResults)
	{
		// A null array (no network) is reported as a failure, so the slots still hear an answer.
		if (requester != null && nativeAdResults == null)
		{
			// With no network, one failure covers the whole batch rather than one per request.
			requester.failed(new ColombiaException("No network connectivity"));
		}
		else if (requester != null)
		{
			for (AdResponse nativeAdResult : nativeAdResults)
			{
				if (nativeAdResult == null)
				{
					requester.failed(new Exception("Response is null"));
				}
				else if (!nativeAdResult.isHttpError() && null == nativeAdResult.getException())
				{
					Log.debug(LOG_TAG, "Success response :" + nativeAdResult + ", Requester : " + this.requester);
					this.requester.onReceiveResponse(nativeAdResult);
				}
				else
				{
					// For status errors this passes the ColombiaException that carries the status
					// code.
					this.requester.failed(nativeAdResult.getException());
				}

			}
		}
		else
		{
			// With no requester, the results are dropped and only logged.
			Log.debug(LOG_TAG, "REQUESTER or RESULT IS NULL NOW");
		}
	}
}
