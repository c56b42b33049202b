/*
 * Static helpers that send diagnostic reports on new background threads, plus the timestamp used
 * in report payloads.
 */
package alberen.sdk;

import java.text.DateFormat;
import java.util.Calendar;

public class DebugTrack 
{
	static void SendFailureReport()	
	{
		try
		{
			new Thread(new FailureReportTask()).start();
		}
		catch(Exception e)
		{
		}
	}

	public static void SendExceptionReport(String strException,String strClass,String strContentUrl,String strPubId,String strZoneId,String strRequestURL,String strActivity,int intDebugLevel)
	{
		try
		{
			// Reports start only while crash tracking is on; CrashReportTask reads the publisher
			// id itself from AlberenConstants.
			if(AlberenConstants.isCrashTrackingActive)
				new Thread(new CrashReportTask(strException,strClass,strContentUrl,strZoneId,strRequestURL)).start();
		}
		catch(Exception e)
		{
			SendExceptionReport(e.toString(), "SendExceptionReport()", "", "", "", "", "DebugTrack", 0);
		}
	}
	public static String getdateTime() 
	{
		String date_time=null;String date;
		try
		{
			// Uses the default locale's date-time style and returns null if formatting throws.
			DateFormat date_format=DateFormat.getDateTimeInstance();
		     Calendar cal		=Calendar.getInstance();
		     date				=date_format.format(cal.getTime());
			 date_time			= date.toString(); 
	    }
		catch(Exception ex)
		{
			
		}
	     return date_time; 
	}
}
