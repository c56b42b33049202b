// Stand-in for the DalteNix cloud-recognition SDK: the connection to the cloud recognition
// service (CRS). It posts for real, over HTTP, on one worker thread (requests run in order), and
// gives each answer to its CRSConnectHandler. Request id 0 is a connect, searches count up from 1.
//
// Requests (multipart/form-data POST):
//   search  -> searchUrl,  parts: token=<collection token>, image=<JPEG file "query.jpg">,
//              bbox=true|false (crsRequestBBoxes), embed_custom=true|false (crsEmbedCustom)
//   connect -> connectUrl, part: token=<collection token> (no image)
// The app names http://ir.arsearch.example/v1/search for both.
// Expected answer (JSON object; the status code is passed on):
//   search, 200:  {"results": [ {"item": {"uuid": "<item id>", "name": "...", "url": "...",
//                                          "custom": "...", "content": [...optional, AR only]},
//                                "score": 0.93}, ... ]}          (an empty array = nothing found)
//   connect, 200: any JSON object, e.g. {"results": []}
//   failure, any other status: {"error": {"code": <int>, "message": "..."}}
// A body that is not JSON gives, for a non-200 status, {"error": {"code": <status>, "message":
// "HTTP <status>"}}, and for a 200 a request failure. Network errors are request failures.
// clearPendingRequests() drops the answers of every request made before it; answers that arrive
// while the app is paused (onAppPause .. onAppResume) are dropped too.
package com.daltenix;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CRSConnect {

	static final int CONNECT_REQUEST_ID = 0;
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	public boolean crsRequestBBoxes = false;
	public boolean crsEmbedCustom = false;
	public String searchUrl;
	public String connectUrl;

	private CRSConnectHandler handler;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "CRSConnect");
			t.setDaemon(true);
			return t;
		}
	});
	private volatile int generation = 0;
	private volatile boolean paused = false;
	private int nextSearchId = 1;

	public CRSConnect() {
	}

	public void setCRSConnectHandler(CRSConnectHandler handler) {
		this.handler = handler;
	}

	public void clearPendingRequests() {
		generation++;
	}

	public void onAppPause() {
		paused = true;
	}

	public void onAppResume() {
		paused = false;
	}

	public void connect(String collectionToken) {
		submit(CONNECT_REQUEST_ID, connectUrl, collectionToken, null);
	}

	/** image: a DalteNixImage, a File (JPEG) or a Bitmap. */
	public void search(String collectionToken, Object image) {
		int id;
		synchronized (this) {
			id = nextSearchId++;
			if (nextSearchId <= 0) {
				nextSearchId = 1;
			}
		}
		byte[] jpeg;
		try {
			// The bytes are taken now: the caller may reuse its image object for the next frame.
			jpeg = imageBytes(image);
		} catch (Exception e) {
			deliverFailure(generation, id, e);
			return;
		}
		submit(id, searchUrl, collectionToken, jpeg);
	}

	private static byte[] imageBytes(Object image) throws IOException {
		byte[] bytes = null;
		if (image instanceof DalteNixImage) {
			bytes = ((DalteNixImage) image).getImageBytes();
		} else if (image instanceof File) {
			InputStream in = new FileInputStream((File) image);
			try {
				bytes = UtilsByte.streamToBytes(in);
			} finally {
				in.close();
			}
		} else if (image instanceof Bitmap) {
			bytes = UtilsImage.processPicture((Bitmap) image).toByteArray();
		}
		if (bytes == null || bytes.length == 0) {
			throw new IOException("No image to search with");
		}
		return bytes;
	}

	private void submit(final int requestId, final String url, final String token, final byte[] jpeg) {
		final int gen = generation;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (gen != generation) {
					return;
				}
				if (url == null || url.length() == 0) {
					deliverFailure(gen, requestId, new IllegalStateException(
							requestId == CONNECT_REQUEST_ID ? "No connect URL set" : "No search URL set"));
					return;
				}
				try {
					post(gen, requestId, url, token, jpeg);
				} catch (Exception e) {
					deliverFailure(gen, requestId, e);
				}
			}
		});
	}

	private void post(int gen, int requestId, String url, String token, byte[] jpeg)
			throws IOException, JSONException {
		String boundary = "----CRSConnect" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writeField(body, boundary, "token", token == null ? "" : token);
		if (jpeg != null) {
			writeField(body, boundary, "bbox", String.valueOf(crsRequestBBoxes));
			writeField(body, boundary, "embed_custom", String.valueOf(crsEmbedCustom));
			body.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"image\"; filename=\"query.jpg\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			body.write(jpeg);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] bytes = body.toByteArray();

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setRequestProperty("Accept", "application/json");
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(bytes);
			} finally {
				out.close();
			}

			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = "";
			if (in != null) {
				try {
					text = new String(UtilsByte.streamToBytes(in), "UTF-8");
				} finally {
					in.close();
				}
			}

			JSONObject json;
			try {
				json = new JSONObject(text);
			} catch (JSONException e) {
				if (status == 200) {
					throw e;
				}
				JSONObject error = new JSONObject();
				error.put("code", status);
				error.put("message", "HTTP " + status);
				json = new JSONObject();
				json.put("error", error);
			}
			deliverCompleted(gen, requestId, status, json);
		} finally {
			conn.disconnect();
		}
	}

	private static void writeField(ByteArrayOutputStream body, String boundary, String name, String value)
			throws IOException {
		body.write(("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ value + "\r\n").getBytes("UTF-8"));
	}

	private void deliverCompleted(int gen, int requestId, int status, JSONObject body) {
		CRSConnectHandler h = handler;
		if (h != null && gen == generation && !paused) {
			h.requestCompletedResponse(requestId, status, body);
		}
	}

	private void deliverFailure(int gen, int requestId, Exception e) {
		CRSConnectHandler h = handler;
		if (h != null && gen == generation && !paused) {
			h.requestFailedResponse(requestId, e);
		}
	}
}
