/*
 * Keeps a local list of downloaded makeup sticker groups in a JSON config file, and downloads new
 * groups into a makeup folder under CACHE_DIR. fetchMakeups runs loadMakeupList on the background
 * executor. That method parses the config, fills each entry's sticker file names from its material
 * folder and its image from StickerDataManager's groups, then posts the result or an error to the
 * main thread. downloadMakeup records the group in currentGroup and starts a StickerDownloadTask,
 * which downloads the zip and the icon. The zipReady and iconReady flags make whichever finishes
 * second call saveMakeupConfig and onReady. isDownloaded checks the files on disk under basePath.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.zip.ZipUtil;

import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider;
import photogrid.photoeditor.makeupsticker.application.AsyncExecutorProvider.MainThreadExecutor;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.data.FileCache;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerEntry;
import photogrid.photoeditor.makeupsticker.material.download.FileDownloader;

public class MakeupStickerManager extends FileCache {

    private String basePath;
    /**
     * Set once the zip is unzipped, or at once when the group has no zip. It is read together with
     * iconReady, and both go back to false when a download completes, so the next one starts
     * clear.
     */
    boolean zipReady = false;
    /**
     * Set when the icon download completes; whichever of the two flags is set second triggers the
     * save and onReady.
     */
    boolean iconReady = false;
    /**
     * Replaced by a new list on each load, and the list built by a load is the instance passed to
     * its onLoaded.
     */
    List<StickerEntry> makeupItems = new ArrayList<>();
    /**
     * The group saveMakeupConfig writes. Each downloadMakeup call sets it, so a save records
     * whichever group was passed last, not necessarily the one whose download just finished.
     */
    private StickerGroup currentGroup;

    /**
     * basePath starts as the same folder handed to FileCache, with the config name makeup.config.
     * setBasePath changes only basePath, while downloads keep writing to the CACHE_DIR folder.
     */
    public MakeupStickerManager(Context context) {
        super(context, new File(CACHE_DIR + context.getPackageName() + "/makeup/"), "makeup.config");
        basePath = CACHE_DIR + context.getPackageName() + "/makeup/";
    }

    /**
     * Receives progress of the zip download only, onReady once both zip and icon are done, and
     * error when building a path or starting a download throws. onReady and error are posted to
     * the main thread; onProgress comes straight from the downloader's listener.
     */
    public interface MakeupDownloadCallback {
        void onProgress(int downloaded, int total);

        void onReady();

        void error();
    }

    /**
     * Every call on this listener is posted through MainThreadExecutor. error covers both an empty
     * config and one that fails to parse.
     */
    public interface MakeupListCallback {
        void onLoaded(List<StickerEntry> stickerEntries);

        void error();
    }

    /**
     * The folder that isDownloaded reads and saveMakeupConfig records as the materials' path.
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Gives the same default folder the constructor uses, without needing an instance, and ignores
     * any later setBasePath.
     */
    public static String getMakeupDir(Context ctx) {
        return CACHE_DIR + ctx.getPackageName() + "/makeup/";
    }

    /**
     * Rejects a path whose canonical form is not strictly below base. The appended separator keeps
     * sibling folders out: with base /c/makeup, /c/makeup/../x.zip becomes /c/x.zip, and
     * /c/makeupX/a does not start with /c/makeup/, so both throw. The base folder itself also
     * throws.
     */
    private static void requireInside(String base, String path) throws IOException {
        String baseDir = new File(base).getCanonicalPath() + File.separator;
        String target = new File(path).getCanonicalPath();
        if (!target.startsWith(baseDir)) {
            throw new IOException("Path outside of " + baseDir + ": " + path);
        }
    }

    /**
     * Background entry point used by fetchMakeups; the load itself posts its result back to the
     * main thread.
     */
    private class GroupDispatchTask implements Runnable {

        private final MakeupListCallback callback;

        GroupDispatchTask(MakeupListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            loadMakeupList(callback);
        }

    }

    /**
     * Posted when the config text is present but fails JSON parsing.
     */
    private class ErrorCallbackTask implements Runnable {

        private final MakeupListCallback callback;

        ErrorCallbackTask(MakeupListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.error();
        }
    }

    /**
     * Posted when the config read is empty; it reports through the same error() as a parse
     * failure.
     */
    private class FailureCallbackTask implements Runnable {

        private final MakeupListCallback callback;

        FailureCallbackTask(MakeupListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.error();
        }
    }

    private class SuccessCallbackTask implements Runnable {

        private final MakeupListCallback callback;

        /**
         * Initialized when the task is constructed, which loadMakeupList does only after filling
         * the list.
         */
        private final List<StickerEntry> items = makeupItems;

        SuccessCallbackTask(MakeupListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onLoaded(items);
        }
    }

    /**
     * Reads all makeup entries from the config file.
     */
    void loadMakeupList(MakeupListCallback callback) {
        // The inherited read() supplies the config text; null or empty goes to the failure branch
        // below.
        String content = read();
        if (!TextUtils.isEmpty(content)) {
            try {
                // Replaced before parsing, so a parse failure leaves the list empty or partly
                // filled.
                makeupItems = new ArrayList<>();
                JSONObject object = new JSONObject(content);
                // A config without a makeup array throws JSONException and takes the error branch.
                JSONArray array = object.getJSONArray("makeup");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is serialized again and handed to StickerEntry.fromJson; a null
                    // result is dropped rather than failing the load.
                    StickerEntry stickerEntry = StickerEntry.fromJson(array.getJSONObject(i)
                            .toString());
                    if (stickerEntry != null) {
                        makeupItems.add(stickerEntry);
                    }
                }
                for (StickerEntry entry : makeupItems) {
                    // saveMakeupConfig stores path as basePath and material as the group name plus
                    // _material. With basePath left at its default, this is the folder the
                    // download unzipped into. A missing folder leaves the entry's stickers unset.
                    File stickerDir = new File(entry.getPath() + entry.getMaterial());
                    if (stickerDir.exists() && stickerDir.isDirectory()) {
                        entry.setStickers(stickerDir.list());
                    }
                }
                // Copies the image of the first group in StickerDataManager's list whose name
                // equals the entry's. Entries with no match keep the image fromJson gave them, and
                // that list stays empty until StickerDataManager has parsed data.
                List<StickerGroup> list = StickerDataManager.getInstance().getAllGroups();
                for (int i = 0; i < makeupItems.size(); i++) {
                    for (StickerGroup group : list) {
                        if (group.getName().equals(makeupItems.get(i).getName())) {
                            makeupItems.get(i).setImage(group.getImage());
                            break;
                        }
                    }
                }
                // With a null callback the list is still rebuilt, but nothing is posted.
                if (callback != null) {
                    MainThreadExecutor.getInstance().execute(
                            new SuccessCallbackTask(callback));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The inherited clear() runs on this background thread before the error is posted.
                clear();
                if (callback != null) {
                    MainThreadExecutor.getInstance().execute(
                            new ErrorCallbackTask(callback));
                }
            }
        } else {
            if (callback != null) {
                MainThreadExecutor.getInstance().execute(
                        new FailureCallbackTask(callback));
            }
        }
    }

    /**
     * Returns without any callback when group is null. The downloader saves into the CACHE_DIR
     * makeup folder, not into basePath.
     */
    public void downloadMakeup(final Context context, StickerGroup group, final MakeupDownloadCallback callback) {
        if (group == null) {
            return;
        }

        this.currentGroup = group;
        FileDownloader downloader = new FileDownloader();
        downloader.setSaveDir(CACHE_DIR + context.getPackageName() + "/makeup/");
        AsyncExecutorProvider.getExecutor().execute(
                new StickerDownloadTask(group, context, downloader, callback));
    }

    /**
     * Runs on the background executor. The zip branch and the icon branch each start a download,
     * and the shared flags let the later completion finish the job.
     */
    private class StickerDownloadTask implements Runnable {

        private final Context context;
        private final FileDownloader downloader;
        private final StickerGroup group;
        private final MakeupDownloadCallback callback;

        StickerDownloadTask(StickerGroup group, Context context, FileDownloader downloader, final MakeupDownloadCallback callback) {
            this.group = group;
            this.context = context;
            this.downloader = downloader;
            this.callback = callback;
        }

        @Override
        public void run() {
            String zip = group.getStickers_zip();
            if (!TextUtils.isEmpty(zip)) {
                try {
                    // Keeps the text after the last slash: a/b/c.zip gives c.zip, and a value with
                    // no slash is kept whole because lastIndexOf returns -1.
                    final String zipName = zip.substring(zip.lastIndexOf("/") + 1);
                    final String zipPath = CACHE_DIR + context.getPackageName() + "/makeup/" + zipName;
                    final String materialDir = CACHE_DIR + context.getPackageName()
                            + "/makeup/" + group.getName() + "_material/";
                    final String makeupDir = CACHE_DIR + context.getPackageName() + "/makeup/";
                    // Both paths are built from the group's zip address and name. One that climbs
                    // out of the makeup folder throws here and goes to the error branch before
                    // anything is downloaded.
                    requireInside(makeupDir, zipPath);
                    requireInside(makeupDir, materialDir);
                    // Progress reaches the callback only from this zip download.
                    downloader.download(group.getStickers_zip(), zipPath,
                            new FileDownloader.DownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    // Set on the main thread after the unzip, where the ready
                                    // check runs.
                                    AsyncExecutorProvider.getExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unzipping runs on the background executor, not on
                                            // the downloader's callback; the flag change is then
                                            // posted to the main thread.
                                            ZipUtil.unzip(zipPath, materialDir);
                                            MainThreadExecutor.getInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    zipReady = true;
                                                    // zipReady was just set, so this reduces to whether
                                                    // the icon has already finished.
                                                    if (zipReady && iconReady) {
                                                        // Both flags are reset before saving, so the next
                                                        // download starts from false.
                                                        zipReady = false;
                                                        iconReady = false;
                                                        saveMakeupConfig();
                                                        if (callback != null) {
                                                            callback.onReady();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }

                                @Override
                                public void onDownloadProgress(int downloaded, int total) {
                                    if (callback != null) {
                                        callback.onProgress(downloaded, total);
                                    }
                                }
                            });

                } catch (Exception e) {
                    // This error is reported, but the icon download below still runs, and its
                    // completion can still set iconReady.
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.error();
                            }
                        }
                    });
                }
            } else {
                // With no zip there is nothing to wait for, so the flag is set directly on this
                // background thread and only the icon completion is left.
                zipReady = true;
            }

            try {
                // The icon is stored under the md5 of its address, the same name that isDownloaded
                // and saveMakeupConfig use.
                String iconName = CACHE_DIR + context.getPackageName() + "/makeup/" + md5(group.getIcon());
                downloader.download(group.getIcon(), iconName, new FileDownloader.DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                iconReady = true;
                                // Mirrors the zip check: if the zip side has already finished,
                                // this completion saves the config and calls onReady.
                                if (zipReady) {
                                    zipReady = false;
                                    iconReady = false;
                                    saveMakeupConfig();
                                    if (callback != null) {
                                        callback.onReady();
                                    }
                                }
                            }
                        });
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                // Posted when the icon download fails to start; a zip download already under way
                // is not stopped.
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.error();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns immediately; the result arrives later on the main thread through the callback.
     */
    public void fetchMakeups(MakeupListCallback callback) {
        AsyncExecutorProvider.getExecutor().execute(new GroupDispatchTask(callback));
    }

    /**
     * True only when the zip file, the icon file and a non-empty material folder all exist under
     * basePath. A null group gives false.
     */
    public boolean isDownloaded(StickerGroup group) {
        if (group == null) {
            return false;
        }

        String zip = group.getStickers_zip();
        // With no zip the name is empty, so the file below is basePath itself, which exists
        // whenever that folder does.
        String zipName = TextUtils.isEmpty(zip) ? "" : zip.substring(zip.lastIndexOf("/") + 1);
        String materialDir = group.getName();
        File file = new File(basePath + zipName);
        File dir = new File(basePath + materialDir + "_material");
        String iconName = basePath + md5(group.getIcon());
        File iconFile = new File(iconName);
        // The zip must still be on disk next to its unzipped folder, and the folder only has to
        // hold at least one entry.
        if (file.exists() && iconFile.exists() && dir.exists() && dir.list().length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Prepends one entry for currentGroup to the makeup array and rewrites the whole config file.
     * It does nothing until a download has set currentGroup. Each call adds an entry without
     * looking for an earlier one with the same name. Any exception is printed and swallowed.
     */
    public void saveMakeupConfig() {
        if (currentGroup == null) {
            return;
        }

        try {
            // Read before the writer opens, because opening FileWriter with append false empties
            // the file.
            String content = read();
            JSONObject object = new JSONObject();
            object.put("icon", md5(currentGroup.getIcon()));
            object.put("name", currentGroup.getName());
            object.put("path", basePath);
            String zip = currentGroup.getStickers_zip();
            object.put("zip", TextUtils.isEmpty(zip) ? "" : zip.substring(zip.lastIndexOf("/") + 1));
            object.put("material", currentGroup.getName() + "_material");
            // writer and file are fields inherited from FileCache; the buffer holds 8 * 1024 *
            // 1024 = 8,388,608 chars.
            writer = new BufferedWriter(new FileWriter(file, false), 8 * 1024 * 1024);
            String dataContent = "";
            // An empty config starts a new document that holds just this entry.
            if (TextUtils.isEmpty(content)) {
                dataContent += "{\"makeup\":[";
                dataContent += object.toString();
                dataContent += "]}";
            } else {
                String beforeContent = content;
                // Relies on exactly one [ in the text. For example, {"makeup":[{A}]} splits into
                // {"makeup": and {A}]}, which are rejoined as {"makeup":[{new},{A}]}.
                String[] splits = beforeContent.split("\\[");
                if (splits.length == 2) {
                    dataContent += splits[0];
                    dataContent += "[";
                    dataContent += object.toString();
                    dataContent += ",";
                    dataContent += splits[1];
                } else {
                    // Any other count of [ writes the content back unchanged, so the new entry is
                    // not added.
                    dataContent = beforeContent;
                }
            }
            writer.write(dataContent);
            writer.flush();
            writer.close();
            // Setting the field to null after closing keeps the finally block from closing it a
            // second time.
            writer = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                writer = null;
            }
        }
    }

}
