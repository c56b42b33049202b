/*
 * Downloads a URL to a local file in one of two ways. downloadInBackground starts a DownloadThread
 * and returns at once without a result; downloadFile does the same copy on the calling thread and
 * returns true only if at least one byte was written and the file closed, false for an empty
 * response or any exception. Unlike DownloadThread, downloadFile leaves AliveApi.isSyncing alone.
 */
package com.alratia.alive.offers;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class FileDownloader {

	public void downloadInBackground(Context context, String url, String destPath){
		
		DownloadThread downloadThread = new DownloadThread(context, url, destPath);
		
		downloadThread.start();
	}
	
	/**
	 * Blocks on network I/O, so on Android it must not be called on the main thread.
	 */
	public static boolean downloadFile(Context context, String url, String destPath){
		boolean isDownloaded = false;
		
		InputStream in = null;
		 try {
	            URL u = new URL(url);
	            DataInputStream stream = new DataInputStream(u.openStream());
	            in = stream;
	 
	            byte[] buffer = new byte[8192];
	            DataOutputStream fos = null;
	            int read;
	            while((read = stream.read(buffer)) != -1){
	            	if(read > 0){
	            		if(fos == null)
	            			fos = new DataOutputStream(new FileOutputStream(new File(destPath)));
	            		fos.write(buffer, 0, read);
	            	}
	            }
	            stream.close();
	 
	            if(fos!=null){
	            
	            fos.flush();
	            fos.close();
	            isDownloaded = true;
	            }else{
	            	isDownloaded = false;
	            }
	 
	        }catch (Exception e) {
	        	isDownloaded= false;
	            e.printStackTrace();
	        }finally {
	        	
	        	if(in!=null){
	            	try{
	            		in.close();
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
	            }
			}
		return isDownloaded;
	}
}
