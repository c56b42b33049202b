// Stand-in for the DalteNix cloud-recognition SDK: an error answered by the recognition server
// ({"code": int, "message": String}) or made from a local failure (code 14).
package com.daltenix;

import org.json.JSONObject;

public class DalteNixCloudRecognitionError extends Exception {

	private final int errorCode;
	private final String errorMessage;

	public DalteNixCloudRecognitionError(JSONObject error) {
		super(error == null ? null : error.optString("message", null));
		this.errorCode = error == null ? -1 : error.optInt("code", -1);
		this.errorMessage = error == null ? null : error.optString("message", null);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "DalteNixCloudRecognitionError " + errorCode + ": " + errorMessage;
	}
}
