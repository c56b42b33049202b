// Stand-in for the DalteNix cloud-recognition SDK: the cloud recognition API. The SDK's own
// ImplDalteNixCloudRecognition (project file) implements it; CraftARSDK.getCloudRecognition()
// hands out that implementation.
package com.daltenix;

import android.graphics.Bitmap;

import java.io.File;

public abstract class DalteNixCloudRecognition {

	public abstract void setCRSConnect(CRSConnect crsConnect);

	public abstract void setRequestBBoxes(boolean requestBBoxes);

	public abstract void setEmbedCustom(boolean embedCustom);

	public abstract void setCollectionToken(String collectionToken);

	public abstract void setSearchUrl(String searchUrl);

	public abstract void setConnectUrl(String connectUrl);

	public abstract void setItemsFactory(DalteNixItemFactory itemsFactory);

	public abstract void startFinding();

	public abstract void stopFinding();

	public abstract void searchWithImage(String collectionToken, DalteNixImage image);

	public abstract void searchWithImage(String collectionToken, File image);

	public abstract void searchWithImage(String collectionToken, Bitmap image);

	public abstract void connect(String collectionToken);

	public abstract void setResponseHandler(DalteNixResponseHandler responseHandler);

	public abstract boolean setFinderFramerate(float framerate);
}
