// Stand-in for the android-googleplaces library: base of a Places web service answer, holding its "status".
package org.gmarz.googleplaces.models;

import org.json.JSONObject;

public abstract class Result {

	public enum StatusCode {
		OK, ZeroResults, OverQueryLimit, RequestDenied, InvalidRequest, Unknown
	}

	private final StatusCode statusCode;

	protected Result(JSONObject json) {
		statusCode = toStatusCode(json.optString("status", ""));
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}

	private static StatusCode toStatusCode(String status) {
		if ("OK".equals(status)) {
			return StatusCode.OK;
		} else if ("ZERO_RESULTS".equals(status)) {
			return StatusCode.ZeroResults;
		} else if ("OVER_QUERY_LIMIT".equals(status)) {
			return StatusCode.OverQueryLimit;
		} else if ("REQUEST_DENIED".equals(status)) {
			return StatusCode.RequestDenied;
		} else if ("INVALID_REQUEST".equals(status)) {
			return StatusCode.InvalidRequest;
		}
		return StatusCode.Unknown;
	}
}
