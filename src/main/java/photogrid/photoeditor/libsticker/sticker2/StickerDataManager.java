/*
 * Builds and holds the single list of sticker groups that the adapters show. The constructor reads
 * the bundled asset JSON first, then the online config stored in preferences. It turns each entry
 * into a StickerItem and inserts it at its position. Locked entries not yet recorded in
 * preferences start the download helper on the first pass. The new badge comes from preferences: a
 * native entry is new once per name when its version is at least the app's version code, and an
 * online entry is new when its name is missing from the config saved on the previous run.
 */
package photogrid.photoeditor.libsticker.sticker2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.galmerix.lib.util.PreferencesUtil;

import photogrid.photoeditor.libsticker.online.StickerDownloadHelper;
import photogrid.photoeditor.libsticker.config.StickerPreferenceKeys;

public class StickerDataManager implements BMWBResList {
    /**
     * Stays true until downloadIfNeeded starts the helper, so the helper is set up at most once
     * per instance.
     */
    private boolean initialLoad = true;
    private Context context;
    private StickerListener listener;
    /**
     * Native entries are inserted before online ones, and each insert clamps its index to the
     * current list end.
     */
    private List<StickerItem> stickers = new ArrayList<>();
    /**
     * Created on the first getInstance call; later calls return it and ignore the Context they
     * pass.
     */
    private static StickerDataManager instance;
    private StickerDownloadHelper resourceHelper;


    /**
     * When called through getInstance the helper is null, so downloadIfNeeded does nothing and
     * canShow returns false.
     */
    private StickerDataManager(Context c, StickerDownloadHelper downloadHelper) {
        context = c;
        if (downloadHelper != null) {
            resourceHelper = downloadHelper;
        }
        final JSONObject stickerJson;
        String json = StickerDataManager.readAssetJson(context);
        if (json != null) {
            try {
                stickerJson = new JSONObject(json);
                // Each element needs icon, name, image, stickers, position, sticker_number and
                // version. A missing key throws, which ends the whole loop but keeps the entries
                // already added.
                JSONArray stickersArray = stickerJson.getJSONArray("stickers_data");
                for (int i = 0; i < stickersArray.length(); i++) {
                    JSONObject singleStickerJson = stickersArray.getJSONObject(i);
                    String stickerIcon = singleStickerJson.getString("icon");
                    String stickerName = singleStickerJson.getString("name");
                    // The image value is read only so that the key is required; below, the icon
                    // name is used for both the icon and the image file name.
                    singleStickerJson.getString("image");
                    String subStickers = singleStickerJson.getString("stickers");
                    int position = singleStickerJson.getInt("position");
                    int stickerNumber = singleStickerJson.getInt("sticker_number");
                    int version = singleStickerJson.getInt("version");
                    // isLock is optional and defaults to 0; only the value 1 counts as locked.
                    int isLock = 0;
                    if (singleStickerJson.has("isLock")) {
                        isLock = singleStickerJson.getInt("isLock");
                    }
                    if (initialLoad) {
                        downloadIfNeeded(isLock == 1 ? true : false, stickerName);
                    }
                    // The entry is new only if its version is at least the installed version code
                    // and its name is not yet saved under sticker_native_newtag. For example,
                    // version 12 with version code 10 shows as new on the first run only, because
                    // the name is saved right after.
                    if (version >= getVersionCode(c) && PreferencesUtil.get(context, "sticker_native_newtag", stickerName) == null) {
                        // The insert index is clamped. Position 5 in a list of 2 items appends at
                        // index 2, while a smaller position shifts the later items right.
                        this.stickers.add(position > this.stickers.size() ? this.stickers.size() : position, createSticker(stickerName,
                                stickerIcon,
                                stickerIcon,
                                subStickers,
                                position,
                                stickerNumber,
                                isLock,
                                true,
                                true));
                        // remember the sticker so it is marked as new only once
                        PreferencesUtil.save(context, "sticker_native_newtag", stickerName, stickerName);
                    } else {
                        // An entry already seen, or older than the app, is added as native but not
                        // new.
                        this.stickers.add(position > this.stickers.size() ? this.stickers.size() : position, createSticker(stickerName,
                                stickerIcon,
                                stickerIcon,
                                subStickers,
                                position,
                                stickerNumber,
                                isLock,
                                false,
                                true));
                    }
                }
            } catch (Exception e) {
                Log.e("initsticker native fail", e.toString());
            }
        }


        // The online config saved on the previous run. If it is missing or fails to parse it
        // becomes null, and every online entry below is then created as new.
        String oldJson = PreferencesUtil.get(context, "config", "stickerconfigold");
        JSONArray oldStickersArray;
        if (oldJson != null) {
            try {
                JSONObject oldConfig = new JSONObject(oldJson);
                oldStickersArray = oldConfig.getJSONArray("stickers_data");
            } catch (Exception e) {
                oldStickersArray = null;
            }
        } else {
            oldStickersArray = null;
        }


        String newJson = PreferencesUtil.get(context, StickerPreferenceKeys.PREF_NAME, StickerPreferenceKeys.CONFIG_KEY);
        if (newJson != null) {
            try {
                final JSONObject newConfig = new JSONObject(newJson);
                // Online entries use the same keys except version and are created as not native.
                JSONArray stickersArray = newConfig.getJSONArray("stickers_data");
                for (int i = 0; i < stickersArray.length(); i++) {
                    JSONObject singleStickerJson = stickersArray.getJSONObject(i);
                    String stickerIcon = singleStickerJson.getString("icon");
                    String stickerName = singleStickerJson.getString("name");
                    singleStickerJson.getString("image");
                    String subStickers = singleStickerJson.getString("stickers");
                    int position = singleStickerJson.getInt("position");
                    int stickerNumber = singleStickerJson.getInt("sticker_number");
                    int isLock = 0;
                    if (singleStickerJson.has("isLock")) {
                        isLock = singleStickerJson.getInt("isLock");
                    }
                    if (initialLoad) {
                        downloadIfNeeded(isLock == 1 ? true : false, stickerName);
                    }
                    if (oldStickersArray != null) {
                        String oldStickerName = null;
                        // Searches the previous config for the same name; a match adds the entry
                        // as not new and stops the search.
                        for (int j = 0; j < oldStickersArray.length(); j++) {
                            JSONObject oldSingleStickerJson = oldStickersArray.getJSONObject(j);
                            oldStickerName = oldSingleStickerJson.getString("name");
                            if (stickerName.equals(oldStickerName)) {
                                this.stickers.add(position > this.stickers.size() ? this.stickers.size() : position, createSticker(stickerName,
                                        stickerIcon,
                                        stickerIcon,
                                        subStickers,
                                        position,
                                        stickerNumber,
                                        isLock,
                                        false,
                                        false));
                                Log.e("initsticker", "1");
                                break;
                            }
                        }
                        // After the search, oldStickerName holds the match or the last name seen,
                        // so an unequal value means no match. With an empty previous array it
                        // stays null and the entry is added as new.
                        if (!stickerName.equals(oldStickerName)) {
                            this.stickers.add(position > this.stickers.size() ? this.stickers.size() : position, createSticker(stickerName,
                                    stickerIcon,
                                    stickerIcon,
                                    subStickers,
                                    position,
                                    stickerNumber,
                                    isLock,
                                    true,
                                    false));
                            Log.e("initsticker", "2");
                        }
                    } else {
                        this.stickers.add(position > this.stickers.size() ? this.stickers.size() : position, createSticker(stickerName,
                                stickerIcon,
                                stickerIcon,
                                subStickers,
                                position,
                                stickerNumber,
                                isLock,
                                true,
                                false));
                        Log.e("initsticker", "3");
                    }

                }
                // Saved only when the whole online config parsed without error, so the next run
                // compares against this list.
                PreferencesUtil.save(context, "config", "stickerconfigold", newJson);
            } catch (Exception p) {
                Log.e("initsticker fail", p.toString());
            }
        }

    }

    public static StickerDataManager getInstance(Context c) {
        if (instance == null) {
            instance = new StickerDataManager(c, null);
        }

        return instance;
    }

    /**
     * Ignores an IOException from close so that a failed close cannot replace the read result.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

    /**
     * Starts the helper only when a helper exists, the sticker is locked and its name has no entry
     * in the sticker preferences. Clearing initialLoad makes every later entry skip this call.
     */
    private void downloadIfNeeded(boolean isLock, String stickerName) {
        if (resourceHelper != null && PreferencesUtil.get(context, StickerPreferenceKeys.PREF_NAME, stickerName) == null && isLock) {
            //每次启动应用加载一次名称时，发现没有在sp里面存着，去请求在线贴纸
            initialLoad = false;
            resourceHelper.init(context);
            resourceHelper.setLoadCallback(new StickerDataCallback(this));
        }
    }

    public static int getVersionCode(Context ctx) {
        return getPackageInfo(ctx).versionCode;
    }

    /**
     * Reads the whole native_sticker_json.json asset in 4096-byte chunks and decodes it with the
     * default charset. On an IOException it logs and returns whatever was read, which is empty if
     * the open failed; the constructor's catch then logs the parse error.
     */
    private static String readAssetJson(Context context) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(context.getAssets().open("native_sticker_json.json"));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = bufferedInputStream.read(buffer)) > 0) {
                buf.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(bufferedInputStream);
        }

        return buf.toString();
    }

    /**
     * Returns null when the lookup throws; the exception is only printed.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinfo;
    }

    @Override
    public StickerItem getSticker(int index) {
        // An empty list gives null for any index. Otherwise the index must be between 0 and count
        // minus one, or get throws.
        if (this.stickers != null && this.stickers.size() > 0) {
            return this.stickers.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.stickers != null ? this.stickers.size() : 0;
    }

    /**
     * The icon location is set to ONLINE for every entry, native or not. title becomes the icon
     * file name, fileName becomes the image file name, and an isLock of 1 maps to locked.
     */
    protected StickerItem createSticker(String productName, String title, String fileName, String subStickers, int position, int stickerNumber, int isLock, boolean isNew, boolean isNative) {
        StickerItem sticker = new StickerItem();
        sticker.setContext(context);
        sticker.setName(productName);
        sticker.setIconType(BMWBRes.LocationType.ONLINE);
        sticker.setNative(isNative);

        sticker.setIconFileName(title);
        sticker.setImageFileName(fileName);
        sticker.setStickers(subStickers);
        sticker.setStickerNumber(stickerNumber);
        sticker.setPosition(position);
        sticker.setLock(isLock == 1 ? true : false);
        sticker.setNew(isNew);
        return sticker;
    }


    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when no download helper was given, and otherwise defers to the helper.
     */
    public boolean canShow(Activity activity) {
        if (resourceHelper == null) {
            return false;
        }
        return resourceHelper.canShow(activity);
    }


    public interface StickerListener {

    }

}
