package com.solrario.libstickercollage.stickervertical.sticker;

import android.content.Context;

import photogrid.photoeditor.makeupsticker.material.data.repo.RecentStickerStore;

/**
 * Records which sticker groups are used, so the most recent come first in the sticker panels.
 */
public class StickerStatistics {

	private static final StickerStatistics INSTANCE = new StickerStatistics();

	public static StickerStatistics getInstance() {
		return INSTANCE;
	}

	public void recordApply(Context context, String groupName) {
		RecentStickerStore.getInstance().addRecent(context, groupName);
	}
}
