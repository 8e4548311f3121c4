package org.galmerix.lib.media;

/**
 * One item of the device's media: the file it lives in. The camera item is the placeholder a photo
 * grid shows first to open the camera; it has no file.
 */
public class BMMediaItemRes {
	private String path;
	private boolean cameraItem = false;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isCameraItem() {
		return cameraItem;
	}

	public void setCameraItem(boolean cameraItem) {
		this.cameraItem = cameraItem;
	}
}
