/*
 * run starts the zip download (or counts the zip part as done when the group has none) and then
 * the icon download. Every listener result and failure is posted to the main looper, so the two
 * completion flags held on the shared store are only read and written on that thread. The pair of
 * flags is what lets the second finished part, whichever it is, record the group, and a failure
 * clears both.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import com.solrario.libstickercollage.stickervertical.manager.group.StickerGroupManager;

import org.galmerix.lib.zip.ZipUtil;

import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

/**
 * Downloads a group's sticker zip (unpacked into <name>_material) and its icon (named by the md5
 * of its URL) into the sticker folder. Whichever finishes second records the group in the store
 * and reports completion once, on the main thread.
 */
class DownloadGroupTask implements Runnable {
	final StickerStore store;
	final StickerGroup group;
	final Context context;
	final StickerGroupManager downloader;
	final StickerStore.StickerDownloadCallback callback;
	/**
	 * Posting here puts progress, completion and failure on one thread, so the flag updates in
	 * finishOne and fail cannot interleave.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	DownloadGroupTask(StickerStore store, StickerGroup group, Context context, StickerGroupManager downloader,
			StickerStore.StickerDownloadCallback callback) {
		this.store = store;
		this.group = group;
		this.context = context;
		this.downloader = downloader;
		this.callback = callback;
	}

	/**
	 * The zip part sets store.loading and the icon part sets store.loaded. For example, if the
	 * icon finishes first only loaded is set and nothing else happens; when the zip then finishes
	 * both are true, so the flags are cleared, the group is recorded and onComplete fires once.
	 */
	private void finishOne(final boolean zipPart) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (zipPart) {
					store.loading = true;
				} else {
					store.loaded = true;
				}
				if (store.loading && store.loaded) {
					// Both flags are cleared before the group is recorded, so the next task on the
					// same store starts from neither part done.
					store.loading = false;
					store.loaded = false;
					store.addStickerGroup();
					if (callback != null) {
						callback.onComplete();
					}
				}
			}
		});
	}

	private void fail() {
		main.post(new Runnable() {
			@Override
			public void run() {
				// Clearing both flags keeps one task's finished half from pairing with a later
				// task's half.
				store.loading = false;
				store.loaded = false;
				if (callback != null) {
					callback.error();
				}
			}
		});
	}

	@Override
	public void run() {
		String dir = StickerStore.getStickerDir(context);
		String zip = group.getStickers_zip();
		try {
			if (TextUtils.isEmpty(zip)) {
				finishOne(true);
			} else {
				// The file name is the text after the last slash, e.g. "a/b/pack.zip" gives dir +
				// "pack.zip"; with no slash, lastIndexOf is -1 and the whole string is used.
				final String zipPath = dir + zip.substring(zip.lastIndexOf("/") + 1);
				final String materialDir = dir + group.getName() + "_material/";
				// A path that leaves the sticker folder throws here, before anything is
				// downloaded, and the catch below turns it into fail().
				requireInside(dir, zipPath);
				requireInside(dir, materialDir);
				downloader.download(zip, zipPath, new FileDownloader.DownloadListener() {
					@Override
					public void onProgress(final int loaded, final int total) {
						if (callback != null) {
							main.post(new Runnable() {
								@Override
								public void run() {
									// The callback receives total first, then loaded.
									callback.onProgress(total, loaded);
								}
							});
						}
					}

					@Override
					public void onSuccess() {
						// Unpacking comes before finishOne, so the group is recorded only once its
						// files are in place.
						ZipUtil.unzip(zipPath, materialDir);
						finishOne(true);
					}
				});
			}
			downloader.download(group.getIcon(), dir + ConfigStore.md5(group.getIcon()), new FileDownloader.DownloadListener() {
				@Override
				public void onSuccess() {
					finishOne(false);
				}
			});
		} catch (Exception e) {
			fail();
		}
	}

	/**
	 * Both paths must lie strictly below the sticker folder.
	 */
	private static void requireInside(String base, String path) throws IOException {
		// Canonical paths resolve ".." and links. The appended separator makes a sibling such as
		// "stickers2" fail to match "stickers", and the folder itself fails too. A trailing slash
		// on the path, as on materialDir, is dropped by getCanonicalPath, so "<dir>x_material/"
		// still passes.
		String baseDir = new File(base).getCanonicalPath() + File.separator;
		if (!new File(path).getCanonicalPath().startsWith(baseDir)) {
			throw new IOException("Path outside of " + baseDir + ": " + path);
		}
	}
}
