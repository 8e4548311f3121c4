/*
 * Holds the ordered list of sticker groups shown as tabs and maps them onto one continuous run of
 * grid pages. A load clears the list, then the repository callback fills it from the bundled JSON
 * asset, stored entries and recommended groups. Each createSticker call reserves ceil(count / 8)
 * pages and advances nextPageStart, so a group's page start is the sum of the pages of the groups
 * before it. getPageCount and findGroupForPosition read that layout back for the pager.
 */
package photogrid.photoeditor.makeupsticker.stickervertical;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

public class StickerManager implements BMWBResList {

	private Context context;

	List<StickerItem> stickers = new ArrayList<StickerItem>();

	/**
	 * Repository used to check whether recommended groups are already downloaded.
	 */
	photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager store;

	/**
	 * Running total of pages reserved by createSticker, returned by getPageCount. Only
	 * loadStickers resets it to zero, so groups must be created in display order after a reset.
	 */
	private int nextPageStart = 0;

	public StickerManager(Context context) {
		this.context = context;
		this.store = new photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager(context);
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	/**
	 * The list is cleared and page starts count again from zero.
	 */
	private void loadStickers(Context context, OnStickersLoadedListener l) {
		if (stickers != null) {
			stickers.clear();
		}
		nextPageStart = 0;
		// The callback appends the groups and fires the listener on both success and error.
		new photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager(context)
				.loadStickers(new StickerLoadCallback(this, context, l));
	}

	private static void closeQuietly(Closeable stream) {
		if (stream == null)
			return;
		try {
			stream.close();
		} catch (IOException e) {
			// ignore
		}
	}

	private void downloadIcon(StickerGroup group) {
		// The icon file name is the MD5 of the icon URL inside the sticker directory, so the same
		// URL always maps to the same file, and an existing file means no download is started.
		String savePath = photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager.getStickerDir(context)
				+ FileCache.md5(group.getIcon());
		if (!new File(savePath).exists()) {
			final FileDownloader loader = new FileDownloader();
			AsyncExecutorProvider.getExecutor().execute(
					new IconSaveTask(this, loader, group, savePath));
		}
	}

	private static String readAssetJson(Context context) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(context.getAssets().open(
					"native_sticker_json.json"));

			// Copies the asset in 4 KB chunks. On IOException the bytes read so far are returned;
			// an empty or cut-off result then fails JSON parsing and adds no groups.
			byte[] buffer = new byte[4 * 1024];
			int length = 0;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}

		} catch (IOException e) {
			Log.e("", "IOException :" + e.getMessage());
		} finally {
			closeQuietly(in);
		}

		return out.toString();
	}

	final void refreshStickers() {
		List<StickerGroup> newGroups = StickerDataManager.getInstance()
				.getRecommendedGroups();
		// Only groups that are not yet downloaded are added. Each becomes a one-page recommended
		// tab whose icon path is the MD5-named file that downloadIcon may still be fetching.
		for (StickerGroup g : newGroups) {
			if (!store.isGroupDownloaded(g)) {
				downloadIcon(g);
				StickerItem item = createSticker(
						g.getName(),
						photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager.getStickerDir(context)
								+ FileCache.md5(g.getIcon()),
						photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager.getStickerDir(context)
								+ FileCache.md5(g.getIcon()), "", 0, 1, 0,
						false, false, BMWBRes.LocationType.CACHE);
				item.setRecommended(true);
				stickers.add(item);
			}
		}
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();

			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	final void parseStickers(Context context) {
		String json = readAssetJson(context);
		if (json != null) {
			try {
				// Any JSON error jumps to the catch and stops parsing, and groups added before the
				// error stay in the list.
				JSONObject object = new JSONObject(json);
				JSONArray stickerArray = object.getJSONArray("stickers_data");
				for (int i = 0; i < stickerArray.length(); i++) {
					JSONObject sticker = stickerArray.getJSONObject(i);
					String icon = sticker.getString("icon");
					String name = sticker.getString("name");
					sticker.getString("image"); // 原图
					String stickers = sticker.getString("stickers");
					int position = sticker.getInt("position");
					int stickerNumber = sticker.getInt("sticker_number");
					int version = sticker.getInt("version");
					int isLock = sticker.has("isLock") ? sticker
							.getInt("isLock") : 0; // 默认为0,非锁定
					StickerItem item = null;
					// A group is marked new when its JSON version is at least the app's version
					// code and no "sticker_native_newtag" preference is stored under its name.
					if (version >= getVersionCode(context)
							&& PrefsHelper
									.get(this.context,
											"sticker_native_newtag",
											name) == null) {
						item = createSticker(name, icon, icon, stickers,
								position, stickerNumber, isLock, true, true,
								BMWBRes.LocationType.ONLINE);
					} else {
						item = createSticker(name, icon, icon, stickers,
								position, stickerNumber, isLock, false, true,
								BMWBRes.LocationType.ONLINE);
					}
					this.stickers.add(item);
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}

	public int getPageCount() {
		return nextPageStart;
	}

	public int indexOfName(String stickerName) {
		// Walks the list with a running index and returns the first position whose name matches,
		// or -1. stickerName must not be null, because equals is called on it.
		int index = -1;
		for (BMWBRes sticker : stickers) {
			index++;
			if (stickerName.equals(sticker.getName())) {
				return index;
			}
		}
		return -1;
	}

	@Override
	public StickerItem getSticker(int index) {
		return (stickers != null && stickers.size() > 0) ? stickers.get(index)
				: null;
	}

	protected StickerItem createSticker(String name, String iconFilepath,
			String name2, String stickers, int position, int stickerNumber,
			int isLock, boolean isNew, boolean inAssets,
			BMWBRes.LocationType newLocationType) {
		StickerItem item = new StickerItem();
		item.setContext(context);
		item.setName(name);
		item.setIconType(newLocationType);
		item.setInAssets(inAssets);
		item.setIconFileName(iconFilepath);
		item.setGroupIconFileName(name2);
		item.setStickerPrefix(stickers);
		item.setStickerNumber(stickerNumber);
		item.setPosition(position);
		item.setLocked(isLock == 1);
		item.setNew(isNew);
		int pageCount = 0;
		// Pages = ceil(stickerNumber / 8): 8 stickers give 1 page, 9 give 2 and 0 give 0.
		if (stickerNumber % 8 > 0) {
			pageCount = stickerNumber / 8 + 1;
		} else {
			pageCount = stickerNumber / 8;
		}
		item.setPageCount(pageCount);
		// Example: groups of 9 and 3 stickers get page starts 0 and 2, which leaves nextPageStart
		// at 3.
		item.setPageStart(nextPageStart);
		nextPageStart += pageCount;
		return item;
	}

	public void setOnLoadedListener(OnStickersLoadedListener l) {
		// Setting the listener also clears the list and starts a full reload.
		loadStickers(context, l);
	}

	public int findGroupForPosition(int numberPosition) {
		// Returns the index of the first group whose range from start to start + count − 1 holds
		// the page. With the groups above, page 2 gives index 1. If no group matches, the list
		// size is returned. A zero-page group ends before it starts and never matches.
		int index = 0;
		for (StickerItem group : stickers) {
			int groupStart = group.getPageStart();
			int groupEnd = group.getPageStart() + group.getPageCount()
					- 1;
			if (numberPosition >= groupStart && numberPosition <= groupEnd) {
				break;
			}
			++index;
		}
		return index;
	}

	@Override
	public int getCount() {
		return (stickers != null) ? stickers.size() : 0;
	}

	static interface OnStickersLoadedListener {
		public void onLoaded();
	}
}
