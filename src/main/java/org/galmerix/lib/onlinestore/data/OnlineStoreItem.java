package org.galmerix.lib.onlinestore.data;

import java.io.File;

/**
 * One material group downloaded from the online store: a folder holding group_icon.pdata and one
 * numbered folder per item. Extra data (for example the fit type of backgrounds) comes from the
 * "extraData" array of the folder's JSONInfo.txt.
 */
public class OnlineStoreItem {
	private final String type;
	private final File dir;
	private final Object[] extraData;

	public OnlineStoreItem(String type, File dir, Object[] extraData) {
		this.type = type;
		this.dir = dir;
		this.extraData = extraData;
	}

	public String getName() {
		return dir.getName();
	}

	/** The name with its type, unique across all store items. */
	public String getUniqueName() {
		return type + "_" + dir.getName();
	}

	public String getPath() {
		return dir.getAbsolutePath();
	}

	public String getLocalPath() {
		return getPath();
	}

	public String getLocalDir() {
		return getPath();
	}

	public String getContentFilePath() {
		return getPath();
	}

	/** Whether the folder is there with files in it. */
	public boolean isDownloaded() {
		String[] files = dir.list();
		return files != null && files.length > 0;
	}

	public boolean isAvailable() {
		return isDownloaded();
	}

	public boolean isContentDownloaded() {
		return isDownloaded();
	}

	public Object[] getExtraData() {
		return extraData;
	}

	public Object[] getParams() {
		return extraData;
	}
}
