// Stand-in for the DalteNix cloud-recognition SDK: receives what DalteNixCamera.takePicture() captures.
package com.daltenix;

public interface DalteNixImageHandler {

	void requestImageReceived(DalteNixImage image);

	void requestImageError(String error);
}
