package org.galmerix.lib.collagelib.template;

import org.galmerix.lib.collagelib.model.CollageInfo;
import org.galmerix.lib.io.BMFileLocation;

/**
 * A collage template read from a TemplateInfo.xml (see CollageTemplateParser): its name, how many
 * photos it holds and where its files are.
 */
public class CollageTemplate extends CollageInfo {
	private int photoCount;
	private BMFileLocation fileLocation = BMFileLocation.ASSERT;

	public int getPhotoCount() {
		return photoCount;
	}

	void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	public void setFileLocation(BMFileLocation fileLocation) {
		this.fileLocation = fileLocation;
	}
}
