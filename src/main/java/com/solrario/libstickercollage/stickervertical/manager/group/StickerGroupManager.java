package com.solrario.libstickercollage.stickervertical.manager.group;

import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

/**
 * Downloads a sticker group's files into the sticker folder; see FileDownloader.
 */
public class StickerGroupManager extends FileDownloader {

	public void setDir(String dir) {
		setSaveDir(dir);
	}
}
