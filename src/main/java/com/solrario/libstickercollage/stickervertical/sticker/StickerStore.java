/*
 * Tracks downloaded sticker groups in the JSON file sticker.config, stored under external storage
 * in picsjoin/<package>/sticker/ with the shape {"sticker":[...]}. loadStickers parses the file on
 * the io pool and hands the callback a copy of the entries. Each entry gets the file names in its
 * material folder and the image of the repository group with the same name. downloadGroup records
 * currentGroup and starts DownloadGroupTask; addStickerGroup puts an entry for currentGroup at the
 * front of the file. removeGroup queues removals on the shared serial executor, where
 * removeGroupEntry re-reads the file, deletes the group's files and rewrites the config.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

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

import com.solrario.libstickercollage.stickervertical.manager.group.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;

public class StickerStore extends ConfigStore {

    /**
     * Set once when the class loads.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picsjoin/";
    private StickerGroup currentGroup;
    private String filterGroupName;
    private String stickerDir;       //下载目录

    boolean loaded = false;
    boolean loading = false;

    /**
     * Rebuilt by parseStickers and changed by removeGroupEntry, both of which synchronize on this
     * store.
     */
    List<StickerStoreEntity> stickers = new ArrayList<>();

    /**
     * Same folder the constructor uses for the config file and for stickerDir.
     */
    public static String getStickerDir(Context context) {
        return storageRoot + context.getPackageName() + "/sticker/";
    }

    public StickerStore(Context context){
        super(context,new File(storageRoot+context.getPackageName()+"/sticker/"),"sticker.config");
        stickerDir = storageRoot+context.getPackageName()+"/sticker/";
    }

    private synchronized void parseStickers(StickerLoadCallback callback) {
        String config = readConfig();
        // An empty or unreadable file leaves the list unchanged and sends error to the callback.
        if(!TextUtils.isEmpty(config)) {
            try {

                // Cleared only once text exists; a JSON failure after this point leaves the list
                // partly filled.
                stickers.clear();

                JSONObject obj = new JSONObject(config);
                // A missing "sticker" array, or a group missing any of the five keys, throws
                // JSONException and sends the whole parse to the catch block below.
                JSONArray array = obj.getJSONArray("sticker");
                for(int j=0;j<array.length();j++) {
                    JSONObject item = array.getJSONObject(j);
                    StickerStoreEntity entity = StickerStoreEntity.fromJson(item.toString());
                    if(entity != null){
                        stickers.add(entity);
                    }
                }

                for (StickerStoreEntity sticker : stickers) {
                    // The stored path ends in a slash, so this names a folder such as
                    // .../sticker/Cats_material, whose file names become the entry's stickers.
                    File file = new File(sticker.getPath() + sticker.getMaterial());
                    if (file.exists() && file.isDirectory()) {

                        String[] list = file.list();
                        sticker.setStickers(list);
                    }
                }

                List<StickerGroup> groups = StickerRepository.getInstance().getGroups();

                for (int i = 0; i < stickers.size(); i++) {

                        for (StickerGroup group : groups) {
                            // The first repository group with an equal name wins; entries with no
                            // match keep a null image.
                            if(group.getName().equals(stickers.get(i).getName())){
                                stickers.get(i).setImage(group.getImage());
                                break;
                            }
                        }


                }

                if(callback != null) {
                    final List<StickerStoreEntity> snapshot = new ArrayList<>(stickers);
                    // The callback is called through StickerThreadPool, not directly on the
                    // parsing thread.
                    StickerExecutors.StickerThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A copy is passed, so a later parse does not change it.
                            callback.onLoaded(snapshot);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed config deletes the whole sticker folder, downloaded files included.
                clearDir();
                if(callback == null){
                    return;
                }

                StickerExecutors.StickerThreadPool.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.error();
                    }
                });
            }
        }else{
            if(callback == null)
                return;
            StickerExecutors.StickerThreadPool.get().execute(new Runnable() {
                @Override
                public void run() {
                    callback.error();
                }
            });
        }
    }

    /**
     * A null group is ignored and the callback is not called; the manager points at the same
     * sticker folder, and the work runs in DownloadGroupTask on the io pool.
     */
    public void downloadGroup(final Context context,final StickerGroup group,final StickerDownloadCallback callback) {
        if(group == null) {
            return;
        }

        // addStickerGroup reads this later to build the new entry.
        currentGroup = group;

        final StickerGroupManager stickerGroupManager = new StickerGroupManager();
        stickerGroupManager.setDir(storageRoot+context.getPackageName()+"/sticker/");

        StickerExecutors.io().execute(new DownloadGroupTask(this, group, context, stickerGroupManager, callback));
    }

    /**
     * With a null callback the file is still parsed, but nothing is posted.
     */
    public void loadStickers(final StickerLoadCallback callback) {
        StickerExecutors.io().execute(new Runnable() {
            @Override
            public void run() {
                parseStickers(callback);
            }
        });
    }

    /**
     * Counts as downloaded only when the zip, the md5-named icon and a non-empty "<name>_material"
     * folder all exist in stickerDir.
     */
    public boolean isGroupDownloaded(StickerGroup group) {
        if(group == null)
            return false;

        String stickers_zip = group.getStickers_zip();
        if (TextUtils.isEmpty(stickers_zip))
            stickers_zip = "";
        // Keeps the part after the last slash: "a/b/cats.zip" gives "cats.zip", and with no slash
        // lastIndexOf is -1, so the whole string stays. An empty name makes zipFile the sticker
        // folder itself.
        stickers_zip = stickers_zip.substring(stickers_zip.lastIndexOf("/")+1);
        String name = group.getName();
        File zipFile = new File(stickerDir + stickers_zip);
        File materialFile = new File(stickerDir + name + "_material");

        String iconPath = stickerDir + md5(group.getIcon());
        File iconFile = new File(iconPath);

        if (zipFile.exists() && iconFile.exists() && materialFile.exists() && materialFile.list().length >0)
            return true;
        else
            return false;
    }

    /**
     * Holds the same lock as parseStickers, so a load cannot interleave. Only the first entry
     * whose name equals filterGroupName is handled; an empty name does nothing.
     */
    protected synchronized void removeGroupEntry() {

        //先加载配置文件，为了获取stickers实例
        parseStickers(null);

        for(int i=0;i<stickers.size();i++) {
            if(TextUtils.isEmpty(filterGroupName))
                break;
            if(filterGroupName.equals(stickers.get(i).getName())) {
                // Removed from the list before the rewrite below, so the new file leaves it out.
                StickerStoreEntity entity = stickers.remove(i);

                //删除下载的文件
                File zip =  new File(entity.getPath() + entity.getZip());
                File icon =  new File(entity.getPath() + entity.getIcon());
                File material =  new File(entity.getPath() + entity.getMaterial());

                deleteRecursive(zip);
                deleteRecursive(icon);
                deleteRecursive(material);

                // If all three paths still exist after deletion, the config stays unchanged.
                if (zip.exists() && icon.exists() && material.exists()) {
                    return;
                }else{
                    try {
                        Map<String,Object> sticker = new HashMap<String, Object>();

                        List<Map<String,String>> list = new ArrayList<Map<String,String>>();
                        for (StickerStoreEntity that : stickers){
                            Map<String,String> data = new HashMap<String, String>();
                            data.put("icon", that.getIcon());
                            data.put("name", that.getName());
                            data.put("path", that.getPath());
                            String s = that.getZip();
                            if (TextUtils.isEmpty(s))
                                s = "";
                            data.put("zip", s);
                            data.put("material", that.getMaterial());
                            list.add(data);
                        }
                        sticker.put("sticker", list);
                        // Rebuilt from the remaining entries with the same five keys, writing a
                        // null zip as an empty string; any exception here is caught and ignored.
                        String jsonString = new JSONObject(sticker).toString();

                        if (stickers.size() != 0) {
                            writeConfig(jsonString);
                        }else {
                            // With no entries left, the config file is deleted instead of being
                            // written empty.
                            file.delete();
                        }
                    } catch (Exception e) {

                    }
                }
                return;
            }
        }
    }

    /**
     * Does nothing unless downloadGroup has set currentGroup.
     */
    public void addStickerGroup() {

        if(currentGroup == null)
            return;

        try {
            String config = readConfig();
            JSONObject jb = new JSONObject();
            // The icon is stored under its md5 name, which matches the icon file isGroupDownloaded
            // checks.
            jb.put("icon", md5(currentGroup.getIcon()));
            jb.put("name", currentGroup.getName());
            jb.put("path", stickerDir);
            String stickers_zip = currentGroup.getStickers_zip();
            if (TextUtils.isEmpty(stickers_zip))
                stickers_zip = "";
            else
                stickers_zip = stickers_zip.substring(stickers_zip.lastIndexOf("/") + 1);
            jb.put("zip", stickers_zip);
            jb.put("material", currentGroup.getName() + "_material");

            // Opening the writer truncates the file, which is why config is read first.
            writer = new BufferedWriter(new FileWriter(file, false), 8192 * 1024);
            String newJson = config;
            //原来的配置为空
            if(TextUtils.isEmpty(config)) {
                newJson = "{\"sticker\":[";
                newJson += jb.toString();
                newJson += "]}";
            }else{
                // {"sticker":[...]}
                String[] split = config.split("\\[");
                // The split works when the text holds exactly one "[": {"sticker":[{A}]} splits
                // into {"sticker": and {A}]} and is rebuilt as {"sticker":[{new},{A}]}, so the
                // newest group comes first. With any other count, the old config is written back
                // unchanged.
                if(split.length == 2) {
                    newJson = split[0]+"[";
                    newJson += jb.toString();
                    newJson += ",";
                    newJson += split[1];
                }
            }

            writer.write(newJson);
            writer.flush();
            writer.close();
            writer = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                writer = null;
            }
        }
    }

    public void removeGroup(String group) {
        // removeGroupEntry reads this field when it runs; each task sets it to its own group first.
        this.filterGroupName = group;
        // The shared serial executor runs removals one after another, in the order they were
        // called.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                filterGroupName = group;
                removeGroupEntry();
            }
        });
    }

    /**
     * error is sent when the file is empty, unreadable or not valid JSON.
     */
    public interface StickerLoadCallback {
        void onLoaded(List<StickerStoreEntity> stickers);
        void error();
    }

    /**
     * Handed on unchanged to DownloadGroupTask.
     */
    public interface StickerDownloadCallback {
        void onComplete();
        void onProgress(int max,int cur);
        void error();
    }
}
