// Stand-in for the DalteNix cloud-recognition SDK: receives the answers of CRSConnect's requests
// (called on CRSConnect's worker thread). Request id 0 is a connect, any other id a search.
package com.daltenix;

import org.json.JSONObject;

public interface CRSConnectHandler {

	void requestCompletedResponse(int requestId, int statusCode, JSONObject responseBody);

	void requestFailedResponse(int requestId, Exception requestException);
}
