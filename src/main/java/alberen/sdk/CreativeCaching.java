/*
 * Downloads the next pending creative of one type, with its optional 50 and 250 banner variants,
 * into the app's private files directory and records progress in Database. run calls
 * preparetoCachingStart, which reads the creative row and calls pathDefination for each variant
 * not yet at status "3". pathDefination reuses a file whose size matches the length saved in
 * default SharedPreferences, or downloads it, following 302s through redirectUrl, and passes the
 * open connection to startCaching. Failures go to cachingStop, which schedules the next attempt.
 * When all three variants of a campaign reach "3", the creative path is recorded, after unzipping
 * .zip files.
 */
package alberen.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import alberen.sdk.mraid.Decompress;

public class CreativeCaching implements Runnable
{
	boolean		boolShouldStoreBanner	=	false;
	/**
	 * Passed to Database.getNextCreativeToDownload and compared with "web" and "video" to choose
	 * which AlberenAdSDK download flag to set.
	 */
	String 		strCreativeType			=	"";
	static ArrayList<String>	arrayofSongs	= new ArrayList<String>();
	public static boolean		video_dowloading= false;
	static boolean 				boolErrorOccured=false;
	static int 	video_counter				= 0;
	public 		CreativeCaching(String strType)
	{
		strCreativeType		=	strType;

	}
	public String getLocalPath()
	{
		// Gives the absolute files-directory path, or an empty string if the lookup throws, for
		// example without a context.
		String path	=	"";
		try
		{
			path		=	"" + AlberenConstants.appContext.getFilesDir().getAbsolutePath().toString();
		}
		
		catch(Exception e)
		{
		}
		return 		path;
	}
	public void run()
	{
		// Exceptions are swallowed so that a caching thread ends quietly.
		try
		{
			preparetoCachingStart(strCreativeType);	
		}
		catch(Exception e)
		{
			
		}
	}
	private void preparetoCachingStart(final String strType)
	{
		Cursor cur1		=	null;
		String strZoneId=	"",imageOtherCampain50="",imageOtherCampain250="";
		String img		=	"",imageAdFrom="",imageCampaignID="",imageContentType="";
		Cursor cur		=	null;
		String strImageType	=	"";
		boolean shouldCache	=	false;
		try
		{

			// Get the creative url to download
		    cur 		= 	Database.getInstance().getNextCreativeToDownload(strType);
		    // With no pending row the fields stay empty and shouldCache stays false, but the
		    // campaign lookup below still runs with an empty id.
		    int		introws		= 	cur.getCount();

		    if(introws>0)
		    {
			    cur.moveToFirst();
			    img 				= 	cur.getString(cur.getColumnIndex("Creative_url")).toString();
			    // The Md5 column serves as the campaign id for all later Database and
			    // SharedPreferences lookups.
			    imageCampaignID 	= 	cur.getString(cur.getColumnIndex("Md5")).toString();
			    imageAdFrom 		= 	cur.getString(cur.getColumnIndex("image_ad_from")).toString();
			    strZoneId 			= 	cur.getString(cur.getColumnIndex("image_zoneId")).toString();
			    imageContentType	= 	cur.getString(cur.getColumnIndex("image_content_type")).toString();
			    imageOtherCampain50	= 	cur.getString(cur.getColumnIndex("campain50")).toString();
			    imageOtherCampain250= 	cur.getString(cur.getColumnIndex("campain250")).toString();
			    strImageType		=	cur.getString(cur.getColumnIndex("image_type"));
			    shouldCache			=   true;
		    }
		    String strCampaignId =	 imageCampaignID;
		    cur1 		= 			 Database.getInstance().getCreative(strCampaignId);
		    if(cur1.getCount()>0)
		    {
		    	cur1.moveToFirst();
		    	String str50		=	cur1.getString(cur1.getColumnIndex("cmp50status")).toString();
		    	String str250		=	cur1.getString(cur1.getColumnIndex("cmp250status")).toString();
		    	String strMain		=	cur1.getString(cur1.getColumnIndex("cmpmainstatus")).toString();
		    	String strContentType50	=	cur1.getString(cur1.getColumnIndex("content_type50")).toString();
		    	String strContentType250=	cur1.getString(cur1.getColumnIndex("content_type250")).toString();
		    	
		    	try
		    	{
		    		// A variant URL shorter than 10 characters counts as absent and is marked "3"
		    		// with an empty path, so it cannot hold back the all-three check in
		    		// startCaching.
		    		if(imageOtherCampain50.length()<10)
		    		Database.getInstance().updateCampinionBannerPath("", strCampaignId, 3, "banner50");
		    		if(imageOtherCampain250.length()<10)
		    		Database.getInstance().updateCampinionBannerPath("", strCampaignId, 3, "banner250");
		    		
		    		// Banner variants go before the main creative, and each download runs
		    		// synchronously, so the main-banner step, which sets the AlberenAdSDK flags,
		    		// always comes last.
		    		if(imageOtherCampain50.length()>10 && !str50.equalsIgnoreCase("3"))
		    		{
		    				pathDefination(strType, imageOtherCampain50, strCampaignId, strZoneId, strContentType50, shouldCache, "banner50",strImageType,0);
		    		}	
		    		if(imageOtherCampain250.length()>10 && !str250.equalsIgnoreCase("3"))
		    		{
		    			pathDefination(strType, imageOtherCampain250, strCampaignId, strZoneId, strContentType250, shouldCache, "banner250",strImageType,1);
		    		}	
		    		if(!strMain.equalsIgnoreCase("3"))
		    		pathDefination(strType, img, strCampaignId, strZoneId, imageContentType, shouldCache, "mainBanner",strImageType,2);
		    		
		    	}
		    	catch(Exception e)
		    	{
		    		
		    	}

		    }
	    	
	    } 
		
		catch(Exception ex)
		{
			// The download flag for the type is raised here as well, so it is set even when no
			// download ran.
			DebugTrack.SendExceptionReport(ex.toString(), "preparetoCachingStart()+ Type"+strType+"creativeUrl "+img, "", "", "", "", "CreativeCaching",0);
			if(strType.equalsIgnoreCase("web"))
			{
				AlberenAdSDK.downloadStatusWeb	=	true;
			}
			if(strType.equalsIgnoreCase("video"))
			{
				AlberenAdSDK.downloadStatusVideo=	true;
			}
			
		}
		finally
		{
			// Both cursors are closed on every path, including when the first lookup found no
			// rows.
			if(cur1!=null)
				cur1.close();
			
			if(cur!=null)
			cur.close();
		}
	}
	/*
	 * Downloads the creative from "httpConn" into the app's files directory and
	 * updates its caching status in the database.
	 */
	@SuppressWarnings("deprecation")
	private void startCaching(final String strType,final String CreativeUrl,final String path,final String strCampaignId,final String strZoneId,final String strContentType,final String strFileName,HttpURLConnection httpConn,FileOutputStream fStream,final String 
			bannerString,final String strAdType) throws IOException
	{
		Cursor cur		=	null;
		ByteArrayOutputStream bstream		=	null;
		try
		{
			try
			{
				// httpConn has already been connected by pathDefination or redirectUrl and
				// answered 200.
				InputStream in 		= 	httpConn.getInputStream();
				DataInputStream dis	= 	new DataInputStream(in);
				bstream 			= 	new ByteArrayOutputStream();
				// Reads chunks of up to 25000 bytes; after each chunk openFileOutput reopens and
				// truncates the file, which is rewritten with all bytes received so far. A
				// 60000-byte body read as 25000, 25000 and 10000 leaves 25000, then 50000, then
				// 60000 bytes. The name matches the path built in pathDefination, since both
				// resolve inside getFilesDir.
				byte[] buffer 		= 	new byte[25000];
				int len			 	=   0;
				while ((len = dis.read(buffer, 0, 25000)) != -1)
				{
					 bstream.write(buffer, 0, len);
					 buffer 		= 	new byte[25000];
					 if(fStream!=null)fStream.close();
					 fStream 		= 	AlberenConstants.appContext.openFileOutput(strFileName+"."+strContentType, Context.MODE_PRIVATE);
					 fStream.write(bstream.toByteArray());
				 }
				
				 // For an empty body the loop never runs and the stream opened in pathDefination
				 // is flushed, leaving an empty file.
				 bstream.flush();
				 fStream.flush();
				
				// This variant's status is written before the campaign row is re-read, so the
				// check below sees it.
				if(bannerString.equalsIgnoreCase("banner50"))
					Database.getInstance().updateCampinionBannerPath(path, strCampaignId, 3, "banner50");
				
				if(bannerString.equalsIgnoreCase("banner250"))
					Database.getInstance().updateCampinionBannerPath(path, strCampaignId, 3, "banner250");
				
				if(bannerString.equalsIgnoreCase("mainBanner"))
				Database.getInstance().updateCampinionBannerPath(path, strCampaignId, 3, "mainBanner");
				
				cur	=	Database.getInstance().getCreative(strCampaignId);
				 
				 if(cur.getCount()>0)
				 {
					
					 cur.moveToFirst();
					 
					 String str50		=	"";
					 str50	=	 cur.getString(cur.getColumnIndex("cmp50status")).toString();
					 String str250		=	 cur.getString(cur.getColumnIndex("cmp250status")).toString();
					 String strMain		=	 cur.getString(cur.getColumnIndex("cmpmainstatus")).toString();
				
					 // Only the download that completes the last of the three variants finishes
					 // the campaign; earlier ones stop after updating their own status.
					 if(str50.equalsIgnoreCase("3") && str250.equalsIgnoreCase("3") && strMain.equalsIgnoreCase("3"))
					 {
						 
						 // Only video/mp4 and audio/mp3 fire the completion event, matching the
						 // start event in pathDefination; the map is cleared first so that it
						 // holds only this ad type.
						 if((strAdType.equalsIgnoreCase("video") && strContentType.equalsIgnoreCase("mp4")) || (strAdType.equalsIgnoreCase("audio") && strContentType.equalsIgnoreCase("mp3"))) 
							{
								AlberenConstants.adCachingCompleted.clear();
								AlberenConstants.adCachingCompleted.put("adType", strAdType);
								AlberenAdSDK.OnTackingChecked("cc");	
							}
						  Database.getInstance().updateCounterZoneTable(strCampaignId);
						 // A zip creative is extracted beside its archive, for example
						 // files/abc.zip to files/abc, and that folder becomes the creative path;
						 // unzip errors are caught so the path is still written.
						 if(path.contains(".zip"))
						 {
							
							String zipfiles					=	path.replace(".zip", "");
							
							try
							{
								 new Decompress(path,zipfiles).unzip();
							}
							catch(NoClassDefFoundError ee)
							{
								
							}
							catch(Exception e)
							{
								
							}
							
							Database.getInstance().updateCreativePath(zipfiles, strCampaignId, 3);
							
						 }
						 else
						 {
							
							Database.getInstance().updateCreativePath(path, strCampaignId, 3);
						 }
						 
					 }
				 }
								
					// Only the main banner, handled last by preparetoCachingStart, raises the
					// download flags.
					if(bannerString.equalsIgnoreCase("mainBanner"))
					{
						if(strType.equalsIgnoreCase("web"))
						{
							AlberenAdSDK.downloadStatusWeb	=	true;
						}
						if(strType.equalsIgnoreCase("video"))
						{
							AlberenAdSDK.downloadStatusVideo=	true;
						}
					}
			}
			catch(Exception e)
			{
				
				DebugTrack.SendExceptionReport(e.toString(), "startCaching()", "", "", "", "", "CreativeCaching",0);
			
				// Any read, write or database failure schedules the next attempt through
				// cachingStop.
				cachingStop(strType, strCampaignId,1,CreativeUrl,strZoneId,bannerString);

			}
		    long maxMemoryUsedInt	= 	Long.parseLong(AlberenConstants.strMaxMemoryUsed);
		    long totalMemoryUsed	=   dirSize(AlberenConstants.appContext.getFilesDir());
		}
	
	    
		catch(Exception ex)
		{
			DebugTrack.SendExceptionReport(ex.toString(), "startCaching()+1", "", "", "", "", "CreativeCaching",0);
			
          
		}
		finally
		{
			// fStream is the last stream opened in the loop, or the one passed in if no chunk
			// arrived.
			if(fStream!=null)fStream.close();
			if(bstream!=null)bstream.close();
			if(cur!=null)cur.close();
		}
	}
	private void pathDefination(final String strType,final String CreativeUrl,final String strCampaignId,final String strZoneId,final String strContentType,final boolean shouldCache,final String bannerString,final String strImageType,final int ia)
	{
		 
		String tempFileName			= "";
		String strMD5_encryptedUrl  = "";
		
		try
		{
			// The start event fires before the shouldCache and network checks, so it is sent even
			// when no download follows.
			if((strImageType.equalsIgnoreCase("video") && strContentType.equalsIgnoreCase("mp4")) || (strImageType.equalsIgnoreCase("audio") && strContentType.equalsIgnoreCase("mp3"))) 
			{
				AlberenConstants.adCachingStart.clear();
				AlberenConstants.adCachingStart.put("adType", strImageType);
				AlberenAdSDK.OnTackingChecked("cs");	
			}
			
			 
			if(shouldCache && AlberenConstants.isNetworkAvailable(AlberenConstants.appContext))
			{
				try
				{
					String localPath		= getLocalPath();
					// The file name is the md5 of the URL's last path segment plus the content
					// type, so .../media/clip.mp4 of type mp4 maps to files/<md5 of clip.mp4>.mp4;
					// URLs ending in the same segment share one file.
					strMD5_encryptedUrl		= Parameter.md5(CreativeUrl.substring(CreativeUrl.lastIndexOf("/")+1));
				   
				    tempFileName			=	localPath + "/" + strMD5_encryptedUrl;
			    
				    // The saved length is keyed by campaign id alone, so all three variants share
				    // one entry, holding the length of whichever download started last.
				    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
					final SharedPreferences.Editor editor = preferences.edit();
            		
					int lengthsStored 			= preferences.getInt(strCampaignId, 0); // content length stored by the last download
					String str					=	tempFileName + "."+strContentType;
	        		
        		   	File bfile 					=    new File(str);	
        		   	// length() is 0 for a missing file, so exists() is needed to stop it matching
        		   	// a default of 0; an existing empty file with no saved length does match.
        		   	long actualFileLength		=    bfile.length();
        		   	
        		   	if(bfile.exists() && lengthsStored==actualFileLength)// already fully cached: update status to 3
        		   	{
        		   		
        		   		// The entry is cleared once the file is accepted, so the next call for
        		   		// this campaign starts without a saved length.
        		   		editor.remove(strCampaignId);
    					editor.commit();
    					if(bannerString.equalsIgnoreCase("banner50"))
						Database.getInstance().updateCampinionBannerPath(str, strCampaignId, 3, "banner50");
    					
    					else if(bannerString.equalsIgnoreCase("banner250"))
			        	Database.getInstance().updateCampinionBannerPath(str, strCampaignId, 3, "banner250");
    					else
    					{
    						
    						// Same unzip-and-record step as in startCaching, but an exception from
    						// unzip is not caught here and reaches the catch below, which calls
    						// cachingStop.
    						if(str.contains(".zip"))
    						{
    							String zipfiles					=	str.replace(".zip", "");
    							Decompress d 					=	new Decompress(str,zipfiles);
    						    d.unzip();
    						    str=zipfiles;
    						}
    						Database.getInstance().updateCounterZoneTable(strCampaignId);
    						Database.getInstance().updateCreativePath(str, strCampaignId, 3);
			        		
    					}
    						
        		   	}
        		   	else
					{
						editor.remove(strCampaignId);
						editor.commit();
						HttpURLConnection httpConn= null;
						
						URL url  					= new URL(CreativeUrl.replaceAll(" ", "%20"));
						httpConn					= (HttpURLConnection) url.openConnection();
						httpConn.setRequestMethod("GET");
		        		
						// Reading a header connects the request; with default redirect handling a
						// 302 only shows up here when HttpURLConnection does not follow it, such
						// as a switch between http and https.
						String strRedirectionLink	= httpConn.getHeaderField("location");
						int iResponseCode	    	= httpConn.getResponseCode();
		            
						 if(strRedirectionLink!=null && iResponseCode==302)
			        		{
			        			httpConn=redirectUrl(strRedirectionLink,httpConn);
			        		}
						// The expected length is saved before writing; if the server sends none,
						// -1 is stored, which no file length equals, so the file is downloaded
						// again next time.
						editor.putInt(strCampaignId, httpConn.getContentLength()).commit();
						// Creating the stream creates or truncates the target file before the
						// status is checked.
						FileOutputStream fStream 	= new FileOutputStream(bfile); 
						if(httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
						{
							startCaching(strType,CreativeUrl,str,strCampaignId,strZoneId,strContentType,strMD5_encryptedUrl,httpConn,fStream,bannerString,strImageType);							
						}
						else // update the retry counter and the next refresh interval
						{
							 
							cachingStop(strType, strCampaignId,1,CreativeUrl,strZoneId,bannerString);
						}
					}
    			
				}
				catch(Exception e)
				{
					
					// Stack traces print only when strDebugMode parses as true.
					if(Boolean.parseBoolean(AlberenConstants.strDebugMode))
					{
						e.printStackTrace();
					}
					cachingStop(strType, strCampaignId,1,CreativeUrl,strZoneId,bannerString);
					
				}
				
				
			}
		}
		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(), "pathDefination()", "", "", "", "", "CreativeCaching",0);
		}
	}
	/**
	 * Follows 302 Location headers recursively and returns the last redirect target's connection.
	 */
	private HttpURLConnection redirectUrl(final String strRedirectionLink, HttpURLConnection httpUrlConnection)
	{
		HttpURLConnection httpConn  = null;
		try
		{
			// Each hop opens a new GET connection with automatic redirects off, reads its Location
			// header and status, and recurses on another 302, so the result is the first
			// connection that answers with some other status.
			URL changedUrl			= new URL(strRedirectionLink.replace(" ", "%20"));
			httpConn				= (HttpURLConnection) changedUrl.openConnection();
    		httpUrlConnection		= httpConn;
			// Automatic redirects are turned off for this connection only.
			httpConn.setInstanceFollowRedirects(false);
    		httpConn.setRequestMethod("GET");
    		 
            String locationff 		=  httpConn.getHeaderField("location");
            
            httpConn.connect();
            
            int iResponseCodeinner 	= httpConn.getResponseCode();
            
            if(locationff!=null && iResponseCodeinner==302)
            {
            	httpUrlConnection = redirectUrl(locationff,httpUrlConnection);
            }
			
		}
		catch(Exception ex)
		{
			DebugTrack.SendExceptionReport(ex.toString(), "run()", "", "", "", "", "TrackingProcessor",0);
			
		}
		// On failure this returns the newest connection opened, or the caller's connection if none
		// was opened.
		return httpUrlConnection;
	}
	
	private void cachingStop(final String strType, final String strCampaignId,final int intStopCaching,final String contenrURL,final String strZoneId,final String bannerString)
	{
		Cursor cur 	= null;
		try
		{
		
			DebugTrack.SendExceptionReport("Url Not Found ", "cachingStop()", contenrURL, AlberenConstants.strPublisherId, strZoneId, "", "CreativeCaching", 0);
			
			 cur 				= 	Database.getInstance().getfailedcreativeCounter(strCampaignId);
			 // strRetryForDownload is a comma-separated list of delays that the failure counter
			 // cycles through.
			 String inArray[]	= 	AlberenConstants.strRetryForDownload.split(",");
			 // On a fresh cursor moveToNext moves to the first row; an empty result makes
			 // getString throw, which the catch below reports.
			 cur.moveToNext();
			 String Counter 	= 	cur.getString(cur.getColumnIndex("Counter")); // Failed Attempts.
			 // The counter picks a delay by modulo: with three delays, Counter 4 gives index 1 and
			 // Counter 5 gives index 2, and index 2 or more marks the creative as failing; with
			 // fewer than three delays that never happens.
			 int rowCounter		= 	Integer.parseInt(Counter) % inArray.length;
			 
			 if(rowCounter >= 2)
				 Database.getInstance().markCreativeFailing(strCampaignId); 
			 // The delay is added to the current time in milliseconds and stored as text as the
			 // next attempt time.
			 long refreshInterval = Long.parseLong(inArray[rowCounter]) + System.currentTimeMillis();
			 Database.getInstance().updateCounterAndRefreshInetervalCreative(refreshInterval + "", strCampaignId);
			 // As in startCaching, only the main banner raises the download flags.
			 if(bannerString.equalsIgnoreCase("mainBanner"))
				{
				    if(strType.equalsIgnoreCase("web"))
				    {
					AlberenAdSDK.downloadStatusWeb		   	= true;
				    }
					if(strType.equalsIgnoreCase("video"))
					{
					AlberenAdSDK.downloadStatusVideo		   	= true;
					 
					}
				}
			 
		}
		catch(Exception ex)
		{
			DebugTrack.SendExceptionReport(ex.toString(), "cachingStop()", "", "", "", "", "CreativeCaching", 0);
			 
		}
		finally
		{
			if(cur != null)
				cur.close();
		}
	}
	
	public static String getAvailableInternalMemorySize()
	{
		long availableBlocks = 0, blockSize = 0;
		File path;
		try
		{
			// Free space is available blocks times block size on the data partition; if StatFs
			// throws, both stay 0 and the result is "0".
			path 		   				= Environment.getDataDirectory();
			StatFs stat    				= new StatFs(path.getPath());
			blockSize      				= stat.getBlockSize();
			availableBlocks				= stat.getAvailableBlocks();
			
		}
		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(), "getAvailableInternalMemorySize()", "", "", "", "", "CreativeCaching",0);
		}
		return formatSize(availableBlocks * blockSize);
	}

	
	public static String formatSize(long size)
	{
		   String suffix = null;
		   StringBuilder new_str		=	null;
		   try
		   {
			    // Divides by 1024 at most twice with truncation, so the unit never goes beyond MB:
			    // 1500000000 bytes becomes 1464843 KB and then 1430 MB.
			    if (size >= 1024)
			    {
			        suffix 				= "KB";
			        size 			   /= 1024;
			        if (size >= 1024)
			        {
			            suffix 			= "MB";
			            size 		   /= 1024;
			        }
			    }

			    new_str 				= new StringBuilder(Long.toString(size));

			    // A comma goes in every three digits from the right, so "1430" becomes "1,430" and
			    // the result "1,430MB"; three or fewer digits get none.
			    for (int i = new_str.length() - 3; i > 0; i-=3)
			    {
			        new_str.insert(i, ',');
			    }
			    
			    if (suffix != null) new_str.append(suffix);
			    
		   }
		   catch(Exception e)
		   {
			   
		   }
		   
		   return new_str.toString();
	}
	
	private static long dirSize(File dir) 
	{
		// Sums file lengths recursively; any exception, such as listFiles returning null for an
		// unreadable directory, sets the whole total to 0.
		long result			=	0;
		try
		{
			if(dir.exists())
			{
		        File[] fileList = dir.listFiles();
		         
		        for(int i = 0; i < fileList.length; i++)
		        {
		            if(fileList[i].isDirectory())
		            {
		                result 	+= dirSize(fileList[i]);
		            }
		            else
		            {
		                result += fileList[i].length();
		            }
		        }
			}
		}
		catch(Exception e)
		{
			result =0;
		}
		return result;
    }
}
