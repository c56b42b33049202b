/*
 * Runs download() on its own thread: it streams the URL into the file at destPath in 8192-byte
 * chunks and sets AliveApi.isSyncing to the outcome, true only when at least one byte was written
 * and the file closed.
 */
package com.alratia.alive.offers;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

class DownloadThread extends Thread {
	
	Context context = null;
	String url = null;
	String destPath = null;

	public DownloadThread(Context context, String url, String destPath) {
		this.context = context;
		this.url = url;
		this.destPath = destPath;
	}

	@Override
	public void run() {
		download();
	}

	public boolean download() {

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
	            		// The file is opened only on the first non-empty chunk, so an empty
	            		// response creates no file and returns false.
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
	        	// Set false here and again after the finally block, where the final result is
	        	// copied into it.
	        	AliveApi.isSyncing = false;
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
		AliveApi.isSyncing = isDownloaded;
		return isDownloaded;
	}
}
