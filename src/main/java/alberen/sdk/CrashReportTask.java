/*
 * Posts one crash report as a URL-encoded form to AlberenConstants.Crash_url on whatever thread
 * runs it. The constructor captures the per-report strings, and run adds the publisher id, device
 * and OS values from AlberenConstants and the current time from DebugTrack. It then sends the
 * request and discards the reply and every exception, so a report that fails is simply dropped.
 */
package alberen.sdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

class CrashReportTask implements Runnable
{
	private final 	String exception;
	private final 	String clasMethod;
	private final 	String downloadUrl;
	/**
	 * An empty zone id makes run send AlberenConstants.strDisplayVideoZoineId in its place.
	 */
	private final 	String zoneId;
	/**
	 * Sent as the extra_flag field and filled from the request-URL constructor argument.
	 */
	private final 	String extraFlag;
	
	CrashReportTask(String strException,String strClass,String strContentUrl,String strZoneId,String strRequestURL)
	{
		this.exception		= strException;
		this.clasMethod		= strClass;
		this.downloadUrl	= strContentUrl;
		this.zoneId			= strZoneId;
		this.extraFlag		= strRequestURL;
	}
	public void run()
	{
		HttpClient httpclient 					= new DefaultHttpClient();
		HttpPost httppost  						= new HttpPost(AlberenConstants.Crash_url);
		List<NameValuePair> nameValuePairs 		= new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("exception", this.exception));
		nameValuePairs.add(new BasicNameValuePair("class_method", this.clasMethod));
		nameValuePairs.add(new BasicNameValuePair("download_url", this.downloadUrl));
		nameValuePairs.add(new BasicNameValuePair("publisher_id", AlberenConstants.strPublisherId));
		// Zone falls back to the display-video zone whenever no zone was given for this report.
		if(zoneId.length()>0)
			nameValuePairs.add(new BasicNameValuePair("zone_id", this.zoneId));
		else
			nameValuePairs.add(new BasicNameValuePair("zone_id", AlberenConstants.strDisplayVideoZoineId));
			
		nameValuePairs.add(new BasicNameValuePair("extra_flag", this.extraFlag));
		nameValuePairs.add(new BasicNameValuePair("os", AlberenConstants.OS_version));
		nameValuePairs.add(new BasicNameValuePair("os_name", AlberenConstants.OS));
		nameValuePairs.add(new BasicNameValuePair("model", AlberenConstants.model));
		nameValuePairs.add(new BasicNameValuePair("manufacturer", AlberenConstants.brand));
		nameValuePairs.add(new BasicNameValuePair("ajv", AlberenConstants.ajv));
		nameValuePairs.add(new BasicNameValuePair("datetime", DebugTrack.getdateTime()));
		try 
		{
			// No charset is given here, so the library default encoding applies, unlike
			// FailureReportTask, which asks for UTF-8.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} 
		catch (UnsupportedEncodingException e) 
		{
			Thread.currentThread().getStackTrace()[2].getLineNumber();
		}
		try 
		{
			// Reading the entity consumes the reply; any failure while sending or reading is
			// swallowed below, with no retry.
			HttpResponse response 				= httpclient.execute(httppost);
			String ResponseText 				= EntityUtils.toString(response.getEntity()); 
		} 
		catch (IllegalStateException e1) 
		{

		} 
		catch (ClientProtocolException e) 
		{

		} 
		catch (IOException e) 
		{

		}
		catch(Exception e)
		{

		}
	}
}
