/*
 * Sends a failure report of publisher, device and OS fields to AlberenConstants.Failure_url, run
 * on the thread that DebugTrack.SendFailureReport starts.
 */
package alberen.sdk;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

class FailureReportTask implements Runnable	
{
	public void run()
	{
		
		// A URL of four characters or fewer counts as unset, and nothing is sent.
		if(AlberenConstants.Failure_url.length()>4)
		{
			HttpPost httppost 	= 	new HttpPost(AlberenConstants.Failure_url);
			try
			{
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("publisher_id", AlberenConstants.strPublisherId));
				// A failure report has no zone, so zone_id is always sent empty.
				nameValuePairs.add(new BasicNameValuePair("zone_id", ""));
				nameValuePairs.add(new BasicNameValuePair("os", AlberenConstants.OS_version));
				nameValuePairs.add(new BasicNameValuePair("os_name", AlberenConstants.OS));
				nameValuePairs.add(new BasicNameValuePair("model", AlberenConstants.model));
				nameValuePairs.add(new BasicNameValuePair("manufacturer", AlberenConstants.brand));
				nameValuePairs.add(new BasicNameValuePair("ajv", AlberenConstants.ajv));
				nameValuePairs.add(new BasicNameValuePair("datetime", DebugTrack.getdateTime()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
				// The reply is ignored and every exception is swallowed, so each report is sent
				// once with no retry.
				new DefaultHttpClient().execute(httppost);
			}
			catch (UnsupportedEncodingException e) 
			{

			}
			catch (Exception e) 
			{
				

			}
		}
	}
}
