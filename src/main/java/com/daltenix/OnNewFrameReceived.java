/*
 * Receives preview and frame sizes once, then each frame's YUV and RGB data with rotation.
 */
package com.daltenix;

interface OnNewFrameReceived {
	public void onPreviewInitialized(int previewImgW, int previewImgH,int frameImgW, int frameImgH);
	public void receiveNewFrame(byte[] yuvimg, int[] rgbimg, int frameImgW, int frameImgH, float rotationValue);
	
}
