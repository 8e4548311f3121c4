/*
 * Tracks sticker groups downloaded into the app's sticker folder and records each one in a JSON
 * config whose "sticker" array holds one object per group. Parsing fills the shared stickers list,
 * adds each entry's file listing and image, and reports through tasks posted to the main-thread
 * executor. Downloads and refreshes run as tasks on background executors. downloadGroup records
 * currentGroup, which saveConfig later prepends to the config, and setFilter records the name that
 * removeSticker deletes.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

public class StickerManager extends FileCache {

    boolean loading = false;

    boolean ready = false;

    List<StickerEntry> stickers = new ArrayList<>();

    private String stickerDir;

    private StickerGroup currentGroup;

    private String filterName;


    public StickerManager(Context context) {
        // The folder passed to the superclass, stickerDir and getStickerDir all build the same
        // path ending in "/", so file names are appended to it directly.
        super(context, new File(CACHE_DIR + context.getPackageName() + "/sticker/"), "sticker.config");
        stickerDir = CACHE_DIR + context.getPackageName() + "/sticker/";
    }

    public static String getStickerDir(Context context) {
        return CACHE_DIR + context.getPackageName() + "/sticker/";
    }


    public interface LoadListener {
        void onLoaded(List<StickerEntry> entities);

        void error();
    }

    /**
     * Runs synchronously on the calling thread. When a listener is given, it is reached only
     * through tasks posted to the main-thread executor, and passing null just refreshes the
     * stickers list.
     */
    void parseStickers(final LoadListener loadListener) {
        String stickerConfig = read();
        if (!TextUtils.isEmpty(stickerConfig)) {
            try {
                stickers.clear();
                JSONArray array = new JSONObject(stickerConfig).getJSONArray("sticker");
                for (int i = 0; i < array.length(); i++) {
                    StickerEntry entity = StickerEntry.fromJson(array.getJSONObject(i).toString());
                    if (entity != null) {
                        stickers.add(entity);
                    }
                }
                for (StickerEntry entity : stickers) {
                    // path + material, for example stickerDir + "Cats_material", names the
                    // unpacked folder. When that folder is missing, the entry's stickers field
                    // stays null.
                    String dirPath = entity.getPath() + entity.getMaterial();
                    File file = new File(dirPath);
                    if (file.exists() && file.isDirectory()) {
                        String[] materials = file.list();
                        entity.setStickers(materials);
                    }
                }
                // Each entry takes the image of the first group whose name equals its own, and
                // entries with no matching group keep a null image.
                List<StickerGroup> list = StickerDataManager.getInstance().getAllGroups();
                for (int i = 0; i < stickers.size(); i++) {
                    for (StickerGroup group : list) {
                        if (group.getName().equals(stickers.get(i).getName())) {
                            stickers.get(i).setImage(group.getImage());
                            break;
                        }
                    }
                }
                if (loadListener != null) {
                    AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new NotifyLoadedTask(this, loadListener));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                clear();
                if (loadListener != null) {
                    AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new NotifyErrorTask(this, loadListener));
                }
            }
        } else {
            // An empty or null config is reported through a separate failure task, not the error
            // task.
            if (loadListener != null) {
                AsyncExecutorProvider.MainThreadExecutor.getInstance().execute(new NotifyFailureTask(this, loadListener));
            }
        }
    }

    public void loadStickers(final LoadListener loadListener) {
        AsyncExecutorProvider.getExecutor().execute(new NotifySuccessTask(this, loadListener));
    }

    public boolean isGroupDownloaded(StickerGroup group) {
        if (group != null) {
            String path = group.getStickers_zip();
            // Takes the last segment of the download path, so "a/b/pack.zip" gives "pack.zip", the
            // same name saveConfig records.
            String zip = TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf("/") + 1);
            String materialName = group.getName();
            String zipPath = stickerDir + zip;
            File zipFile = new File(zipPath);
            File materialFile = new File(stickerDir + materialName + "_material");
            File iconFile = new File(stickerDir + md5(group.getIcon()));
            // list() is checked for null first so the later list().length cannot throw. The group
            // counts as downloaded only when the zip, the md5-named icon and a non-empty material
            // folder all exist.
            return materialFile.list() != null && zipFile.exists() && iconFile.exists() && materialFile.exists() && materialFile.list().length > 0;
        }
        return false;
    }

    public interface DownloadListener {
        void onProgress(int progress, int max);

        void onComplete();

        void error();
    }

    /**
     * group must not be null. Nothing is downloaded when the md5-named icon file already exists.
     */
    public void downloadIcon(final StickerGroup group) {
        String iconFile = stickerDir + md5(group.getIcon());
        if (!new File(iconFile).exists()) {
            final FileDownloader downloader = new FileDownloader();
            AsyncExecutorProvider.getExecutor().execute(new IconDownloadTask(this, downloader, group, iconFile));
        }
    }

    public void downloadGroup(final Context context, final StickerGroup entity, final DownloadListener downloadListener) {
        if (entity == null) {
            return;
        }

        // Set before the download task starts, so a later saveConfig writes this group, and a
        // second call replaces it.
        currentGroup = entity;
        final FileDownloader downloader = new FileDownloader();
        downloader.setSaveDir(CACHE_DIR + context.getPackageName() + "/sticker/");
        AsyncExecutorProvider.getExecutor().execute(new GroupDownloadTask(this, entity, context, downloader, downloadListener));
    }

    public void setFilter(String name) {
        this.filterName = name;
        // The name stays in filterName for removeSticker to use, and the refresh itself runs on
        // EXECUTOR.
        EXECUTOR.execute(new StickerRefreshTask(this));
    }

    protected void removeSticker() {
        // Reloads the list from the config without notifying anyone, so the removal works on what
        // is currently on disk.
        parseStickers(null);
        for (int i = 0; i < stickers.size(); i++) {
            // Only the first entry whose name equals filterName is removed, and an empty or null
            // filterName removes nothing.
            if (!TextUtils.isEmpty(filterName) && filterName.equals(stickers.get(i).getName())) {
                StickerEntry entity = stickers.remove(i);
                File zip = new File(entity.getPath() + entity.getZip());
                File icon = new File(entity.getPath() + entity.getIcon());
                File dir = new File(entity.getPath() + entity.getMaterial());
                deleteRecursive(zip);
                deleteRecursive(icon);
                deleteRecursive(dir);
                // If all three paths still exist after deletion, the config is left unchanged and
                // keeps listing the entry.
                if (zip.exists() && icon.exists() && dir.exists()) {
                    return;
                }
                // rewrite the config from the remaining entries
                try {
                    Map<String, Object> infos = new HashMap<>();
                    List<Map<String, Object>> stickerList = new ArrayList<>();
                    for (StickerEntry e : stickers) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("icon", e.getIcon());
                        map.put("name", e.getName());
                        map.put("path", e.getPath());
                        String z = e.getZip();
                        if (TextUtils.isEmpty(z)) {
                            z = "";
                        }
                        map.put("zip", z);
                        map.put("material", e.getMaterial());
                        stickerList.add(map);
                    }
                    infos.put("sticker", stickerList);
                    JSONObject j = new JSONObject(infos);
                    // With no entries left, the config file is deleted rather than kept holding an
                    // empty array.
                    if (stickers.size() != 0) {
                        write(j.toString());
                    } else {
                        file.delete();
                    }
                    Log.e("tag", j.toString());
                } catch (Exception ignored) {

                }
                break;
            }
        }
    }

    /**
     * Does nothing until downloadGroup has set currentGroup. The icon, zip and material names are
     * built the same way isGroupDownloaded looks them up.
     */
    public void saveConfig() {
        if (currentGroup != null) {
            try {
                String config = read();
                JSONObject info = new JSONObject();
                info.put("icon", md5(currentGroup.getIcon()));
                info.put("name", currentGroup.getName());
                info.put("path", stickerDir);
                String zip = currentGroup.getStickers_zip();
                zip = TextUtils.isEmpty(zip) ? "" : zip.substring(zip.lastIndexOf("/") + 1);
                info.put("zip", zip);
                info.put("material", currentGroup.getName() + "_material");
                String json = info.toString();
                // FileWriter with append set to false truncates the file, so the whole config text
                // is written anew through an 8 MB buffer.
                writer = new BufferedWriter(new FileWriter(file, false), 1024 * 1024 * 8);
                if (TextUtils.isEmpty(config)) {
                    config = "{\"sticker\":[" + json + "]}";
                } else {
                    // insert the new entry at the front of the sticker array
                    String[] strings = config.split("\\[");
                    // Splitting {"sticker":[A]} on "[" gives {"sticker": and A]}, which rejoin as
                    // {"sticker":[new,A]}. If the text holds any other "[", the split does not
                    // give two parts and the old config is written back without the new entry.
                    if (strings.length == 2) {
                        config = strings[0] + "[" + json + "," + strings[1];
                    }
                }
                writer.write(config);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                    writer = null;
                }
            }
        }
    }

}
