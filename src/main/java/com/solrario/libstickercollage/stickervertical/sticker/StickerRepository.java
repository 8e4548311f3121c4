/*
 * A singleton with no state of its own: each call reads through to the StickerDataManager
 * singleton, so the results follow that manager's current data.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import java.util.List;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;

/**
 * The sticker groups the server lists, as the app's StickerDataManager loaded them.
 */
public class StickerRepository {

	private static final StickerRepository INSTANCE = new StickerRepository();

	public static StickerRepository getInstance() {
		return INSTANCE;
	}

	public List<StickerGroup> getGroups() {
		return StickerDataManager.getInstance().getAllGroups();
	}

	/**
	 * What comes back for an unknown or null id is decided by StickerDataManager.
	 */
	public StickerGroup findById(String id) {
		return StickerDataManager.getInstance().findGroupById(id);
	}
}
