package com.alratia.alive.offers;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alratia.alive.iar.widget.ContentWebView;
import com.alratia.alive.iar.widget.WebViewListener;

class GenericWebViewClient implements WebViewListener
{
   final GenericTemplateActivity activity;
   
   GenericWebViewClient(GenericTemplateActivity a)
   {
      activity = a;
   }
   @Override
   public void onPageStarted(ContentWebView view)
   {
         
   }

   @Override
   @TargetApi(13)
   public void onPageFinished(ContentWebView view)
   {
      // Content becomes visible only once loading completes, before the screen is measured.
      activity.progressBar.setVisibility(View.GONE);
      activity.webContainer.setVisibility(View.VISIBLE);
      // Determine the screen size.
      Point size = new Point();
      WindowManager w = activity.getWindowManager();
      // The newer branch uses Display.getSize and the older one uses the deprecated getWidth and
      // getHeight; both yield pixels and store them on the activity.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

          w.getDefaultDisplay().getSize(size);
          activity.screenWidth = size.x;
          activity.screenHeight = size.y;

      } else {

          Display d = w.getDefaultDisplay(); 
          activity.screenWidth = d.getWidth();
          activity.screenHeight = d.getHeight();

      }

      // Both values go through AliveApi.toDp and are passed as quoted strings, height first and
      // then width. For example, a 1080x1920 screen calls
      // setWindowHeight('toDp(1920)','toDp(1080)').
      activity.webView.loadUrl("javascript:setWindowHeight('" + AliveApi.toDp(activity.screenHeight) + "','" + AliveApi.toDp(activity.screenWidth) + "');");
   }

   @Override
   public void onReceivedError(ContentWebView view, int errorCode, String description, String failingUrl)
   {
      // The notice is built inline and loaded as data, so the error code, description and failing
      // URL are not shown.
      StringBuilder html = new StringBuilder();
      html.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");

 
      html.append("<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>");
      activity.webView.loadData(html.toString(), "text/html", "UTF-8");
   }
   @TargetApi(13)
   @Override
   public boolean shouldOverrideUrlLoading(ContentWebView view, String url)
   {
      // Starts as true, so the method returns true for a URL that matches no scheme below (for
      // example mailto:). It also returns true when handling throws before processed is
      // reassigned.
      boolean processed = true;
      try
      {
         if(url.startsWith("console://"))
         {
            String message = Uri.parse(url).getQuery();
            System.out.println("Alive: " + message);
            processed = true;
         }
         else
            if(url.startsWith("gsl://"))
            {
               // Every branch reparses the URL and compares its authority case-insensitively, and
               // the handler's boolean becomes the result. A null authority throws here and lands
               // in the catch, leaving processed true.
               if(Uri.parse(url).getAuthority().equalsIgnoreCase("cam"))
               {
                  processed = activity.handleCameraUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("ind"))
               {
                  processed = activity.handleProgressUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("di"))
               {
                  processed = activity.handleDeviceInfoUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("alt"))
               {
                  processed = activity.handleDialogUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("inj"))
               {
                  processed = activity.handleImageUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("vid"))
               {
                  processed = activity.handleMediaUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("aud"))
               {
                  processed = activity.handleAudioUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("sv"))
               {
                  processed = activity.handleUploadUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("fv"))
               {
                  processed = activity.handleSaveUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("sh"))
               {
                  processed = activity.handleShareUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("cl"))
               {
                  processed = activity.handleCloseUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("op"))
               {
                  processed = activity.handleOpenUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("sz"))
               {
                  processed = activity.handleScreenUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("sl"))
               {
                  processed = activity.handleMediaPickUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("mic"))
               {
                  processed = activity.handleRecordUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("ev"))
               {
                  processed = activity.handleCalendarUrl(url);
               }
               else  if(Uri.parse(url).getAuthority().equalsIgnoreCase("sp"))
               {
                  processed = activity.handleLocationUrl(url);
               }
               else
               {
                  processed = false;
               }
            }
            else 
               if(url.startsWith("http://") || url.startsWith("https://"))
               {
                  // http and https URLs return false.
                  processed = false;
               }
      }
      catch(Exception e)
      {
         // Only the message is printed, and the method still returns whatever processed held at
         // that point.
         System.out.println("Exception: " + e.getMessage());
      }

      return processed;
   }
}
