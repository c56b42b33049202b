// Stand-in for the DalteNix cloud-recognition SDK: what the app hears back from the cloud
// recognition (called on the main thread).
package com.daltenix;

import java.util.ArrayList;

public interface DalteNixResponseHandler {

	void connectCompleted();

	void searchCompleted(ArrayList<DalteNixItem> items);

	void requestFailedResponse(int requestId, DalteNixCloudRecognitionError error);
}
