/*
 * Builds the ordered list of sticker groups shown in the panel and gives each group a contiguous
 * block of pager pages. setOnLoadedListener starts the load. Downloaded makeup groups arrive
 * through StickerLoadCallback, which then appends not-yet-downloaded recommended groups and the
 * groups listed in a bundled asset JSON file, and finally notifies the listener. Every group
 * passes through createItem, which advances a running page counter. Because of that, list order
 * and page order match, and findGroupIndex can map any page back to its group. getRes and getCount
 * expose the list to the strip adapter.
 */
package photogrid.photoeditor.makeupsticker.mupstickerui;

import android.content.Context;
import android.content.pm.PackageInfo;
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
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;
import photogrid.photoeditor.makeupsticker.stickervertical.StickerItem;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

public class StickerDataManager implements BMWBResList {
    private Context context;
    /**
     * Used by addNewGroups to check which recommended groups are already downloaded; loadStickers
     * fetches with a separate instance.
     */
    MakeupStickerManager cacheManager;
    /**
     * Groups in display order, filled by StickerLoadCallback, addNewGroups and parseStickersJson
     * in that order.
     */
    List<StickerItem> stickers = new ArrayList();
    /**
     * Sum of the page counts of every item created so far; the next item created starts at this
     * page.
     */
    private int pageCount = 0;

    /**
     * Called once the whole list, fetched and appended groups alike, has been built.
     */
    interface OnLoadedListener {
        void onLoaded();
    }

    public StickerDataManager(Context context) {
        this.context = context;
        cacheManager = new MakeupStickerManager(context);
    }

    /**
     * Installed app version code, compared with each asset entry's version in parseStickersJson.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Empties the list and asks a new MakeupStickerManager for the downloaded groups. The rest of
     * the build happens in StickerLoadCallback, on success as well as on error.
     */
    private void loadStickers(Context context, OnLoadedListener listener) {
        if (this.stickers != null) {
            this.stickers.clear();
        }
        new MakeupStickerManager(context).fetchMakeups(new StickerLoadCallback(this, context, listener));
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Icons are cached in the makeup directory under the MD5 of the icon address. A download is
     * queued only when that file does not exist yet, so later loads reuse the cached file.
     */
    private void downloadIcon(StickerGroup group) {
        String stickerPath = MakeupStickerManager.getMakeupDir(context) + FileCache.md5(group.getIcon());
        if (!new File(stickerPath).exists()) {
            FileDownloader downloader = new FileDownloader();
            AsyncExecutorProvider.getExecutor().execute(new IconDownloadTask(this, downloader, group, stickerPath));
        }
    }

    /**
     * Appends one item per element of the stickers_data array in the asset file. The keys icon,
     * name, image, stickers, position, sticker_number and version are required, while isLock is
     * optional and defaults to 0. Any parsing error ends the loop silently and keeps the items
     * already added.
     */
    final void parseStickersJson(Context context) {
        String content = readAssetJson(context);
        if (content != null) {
            try {
                JSONArray array = new JSONObject(content).getJSONArray("stickers_data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String iconFileName = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    String imageFileName = jsonObject.getString("image");
                    String stickerFileName = jsonObject.getString("stickers");
                    int position = jsonObject.getInt("position");
                    int stickersNum = jsonObject.getInt("sticker_number");
                    int version = jsonObject.getInt("version");
                    int isLock = 0;
                    if (jsonObject.has("isLock")) {
                        isLock = jsonObject.getInt("isLock");
                    }

                    // An entry is new only if its version is at least the app version code and no
                    // sticker_native_newtag preference exists for its name. For example, version
                    // 12 against app version 10 with no preference stored gives a new item.
                    if (version < getVersionCode(context) || PrefsHelper.getValue(this.context, "sticker_native_newtag", name) != null) {
                        // By position, the icon name fills both the icon and sticker file slots,
                        // the stickers value becomes images, position becomes gid, and
                        // sticker_number becomes the count.
                        stickers.add(createItem(name, iconFileName, iconFileName, stickerFileName, position, stickersNum, isLock, false, true, BMWBRes.LocationType.ONLINE));
                    } else {
                        stickers.add(createItem(name, iconFileName, iconFileName, stickerFileName, position, stickersNum, isLock, true, true, BMWBRes.LocationType.ONLINE));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads native_makeup_json.json from assets in 4 KB chunks. On an IO error it logs the error
     * and returns only the bytes read so far.
     */
    private static String readAssetJson(Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(context.getAssets().open("native_makeup_json.json"));
            byte[] buffer = new byte[4096];
            while (true) {
                int n = bufferedInputStream.read(buffer);
                // read returns -1 at the end of the stream; a return of 0 also ends the loop.
                if (n <= 0) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            // Runs on both success and failure, and ignores any error from closing the stream.
            closeQuietly(bufferedInputStream);
        }
        return out.toString();
    }


    /**
     * For each recommended group not yet downloaded, starts its icon download and appends a
     * placeholder item. The item points at the cached icon path, has a count of 1 (so one page),
     * uses the CACHE location and is flagged as recommended.
     */
    final void addNewGroups() {
        for (StickerGroup group : StickerGroupManager.getInstance().getRecommendedGroups()) {
            if (!cacheManager.isDownloaded(group)) {
                downloadIcon(group);
                StickerItem item = createItem(group.getName(), MakeupStickerManager.getMakeupDir(context) + FileCache.md5(group.getIcon()), MakeupStickerManager.getMakeupDir(context) + FileCache.md5(group.getIcon()), "", 0, 1, 0, false, false, BMWBRes.LocationType.CACHE);
                item.setRecommended(true);
                stickers.add(item);
            }
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns null for an empty list; otherwise position must be within the list, or get throws.
     */
    @Override
    public StickerItem getRes(int position) {
        if (stickers == null || stickers.size() <= 0) {
            return null;
        }
        return stickers.get(position);
    }

    /**
     * Linear search for the first item with a matching name, returning -1 when none matches; name
     * must not be null.
     */
    public int indexOfName(String name) {
        int index = -1;
        for (StickerItem item : this.stickers) {
            index++;
            if (name.equals(item.getName())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Builds an item and gives it the next block of pages, sized at eight stickers per page.
     */
    protected StickerItem createItem(String name, String iconFileName, String stickerFileName, String images, int gid,
                         int count, int lock, boolean isNew, boolean isOverrideVipResIcon, BMWBRes.LocationType iconType) {
        StickerItem item = new StickerItem();

        item.setContext(context);
        item.setName(name);
        item.setIconType(iconType);
        item.setOverrideVipResIcon(isOverrideVipResIcon);

        item.setIconFileName(iconFileName);
        item.setStickerFileName(stickerFileName);

        item.setImages(images);
        item.setStickerCount(count);
        item.setGid(gid);

        // Only the value 1 locks the item; any other value leaves it unlocked.
        if (lock == 1) {
            item.setLocked(true);
        } else {
            item.setLocked(false);
        }
        item.setNew(isNew);

        // eight stickers per page
        int maxGroupsCount = count % 8 > 0 ? (count / 8) + 1 : count / 8;
        // Pages are the count divided by 8, rounded up. For example, count 17 gives 2 full pages
        // plus a remainder, so 3 pages; with pageCount 4 beforehand the item covers pages 4–6 and
        // pageCount becomes 7. Count 0 gives 0 pages.
        item.setPageCount(maxGroupsCount);
        item.setStartPage(pageCount);
        pageCount += maxGroupsCount;
        return item;
    }

    /**
     * Registering the listener is what starts loading; each call clears the list and fetches
     * again.
     */
    public void setOnLoadedListener(OnLoadedListener listener) {
        loadStickers(context, listener);
    }

    /**
     * Returns the index of the first group whose range, from its start page to start + pages - 1,
     * contains position. For example, groups of 2 and 3 pages cover pages 0–1 and 2–4, so page 3
     * gives 1. When no group matches, the result equals the list size.
     */
    public int findGroupIndex(int position) {
        int index = 0;
        for (StickerItem item : this.stickers) {
            int min = item.getStartPage();
            int max = (item.getStartPage() + item.getPageCount()) - 1;
            if (position >= min && position <= max) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public int getCount() {
        if (stickers != null) {
            return stickers.size();
        }
        return 0;
    }
}
