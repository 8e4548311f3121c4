/*
 * Singleton that holds the sticker group catalogue from the getGroupStickers?statue=2 endpoint,
 * served through JsonCache. loadData parses the cached reply at once while it is fresh; otherwise
 * it asks JsonCache to load the reply and parses it in the listener. On a status 1 reply,
 * parseJson rebuilds every list: each group goes into allGroups, into each list whose flag is 1,
 * and into its category's list in groupsBySort. The getters return the live lists, so callers such
 * as MakeupStickerManager see later rebuilds.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photogrid.photoeditor.makeupsticker.api.ApiUrls;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.material.bean.StickerVersion;
import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

public class StickerDataManager {

    private static volatile StickerDataManager instance;
    private List<StickerGroup> mediumBannerGroups = new ArrayList<>();
    private List<StickerGroup> allGroups = new ArrayList<>();
    private List<StickerGroup> recommendedGroups = new ArrayList<>();
    private List<StickerGroup> homeBannerGroups = new ArrayList<>();
    private List<StickerGroup> cellGroups = new ArrayList<>();
    /**
     * Keys are ordered and matched by getMinor alone. Two categories whose StickerVersion has the
     * same minor value therefore count as one key, and the later put replaces the earlier list.
     */
    private Map<StickerVersion, List<StickerGroup>> groupsBySort = new TreeMap<StickerVersion, List<StickerGroup>>(
            new Comparator<StickerVersion>() {
                @Override
                public int compare(StickerVersion lhs, StickerVersion rhs) {
                    if (lhs.getMinor() > rhs.getMinor()) {
                        return 1;
                    } else if (lhs.getMinor() < rhs.getMinor()) {
                        return -1;
                    }
                    return 0;
                }
            });

    private StickerDataManager() {
    }

    public static StickerDataManager getInstance() {
        if (instance == null) {
            synchronized (StickerDataManager.class) {
                if (instance == null) {
                    instance = new StickerDataManager();
                }
            }
        }

        return instance;
    }

    /**
     * Each getter returns the live list, which every successful parse clears and refills.
     */
    public List<StickerGroup> getMediumBannerGroups() {
        return mediumBannerGroups;
    }

    public List<StickerGroup> getAllGroups() {
        return allGroups;
    }

    public List<StickerGroup> getRecommendedGroups() {
        return recommendedGroups;
    }

    public List<StickerGroup> getHomeBannerGroups() {
        return homeBannerGroups;
    }

    public Map<StickerVersion, List<StickerGroup>> getGroupsBySort() {
        return groupsBySort;
    }

    /**
     * An expired cache calls loadJson with 1 when isCacheValid holds and 0 otherwise. A fresh
     * cache is parsed at once on the calling thread.
     */
    public void loadData(final Context context) {
        Log.i("devbug009","sticker getData");
        final JsonCache cache = new JsonCache(context);
        //set listener
        cache.setListener(new JsonCache.CacheListener() {
            @Override
            public void onJsonLoaded(String json) {
                Log.i("devbug009",json!=null?"jsonDown json:"+json.length():"jsonDown null");
                // Caches with a one-day lifetime (DAY_IN_MILLIS, 86,400,000 ms) before parsing, so
                // parseJson's zero lifetime for a bad reply stands.
                cache.cacheJson(context, ApiUrls.getUrl("getGroupStickers?statue=2"), DateUtils.DAY_IN_MILLIS);
                parseJson(json, context);
            }

            @Override
            public void onJsonError() {
                // A failed load only logs, leaving the lists as they were.
                Log.i("devbug009", "jsonDown dataError");
            }
        });

        if (cache.isExpired(context, ApiUrls.getUrl("getGroupStickers?statue=2"))) {
            Log.i("devbug009", "cache isExpires");
            if (cache.isCacheValid(context, ApiUrls.getUrl("getGroupStickers?statue=2"))) {
                cache.loadJson(ApiUrls.getUrl("getGroupStickers?statue=2"), 1);
            } else {
                cache.loadJson(ApiUrls.getUrl("getGroupStickers?statue=2"), 0);
            }
        } else {
            Log.i("devbug009", "cache not isExpires");
            // An empty cached value sends parseJson down its zero-lifetime branch.
            parseJson(cache.getCachedJson(ApiUrls.getUrl("getGroupStickers?statue=2")),context);
        }
    }

    /**
     * Only status 1 touches the lists; any other status leaves both them and the cache lifetime as
     * they were. Empty json and any JSONException both cache the URL again with a 0L lifetime.
     * Because the lists are cleared before the loop, an exception partway through leaves them
     * partly filled.
     */
    private void parseJson(String json,Context context) {
        Log.i("devbug009",  "sticker data wrapper parseJson");
        Log.i("devbug009",json!=null?"sticker data wrapper parseJson:"+json.length():"sticker data wrapper parseJson:null");
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                // A reply without a status field throws and goes to the catch block.
                final int status = object.getInt("status");
                if (status == 1) {
                    JSONArray array = object.getJSONArray("data");
                    allGroups.clear();
                    mediumBannerGroups.clear();
                    homeBannerGroups.clear();
                    cellGroups.clear();
                    recommendedGroups.clear();
                    Log.i("devbug009", "stickerWithGroup.clear()");
                    groupsBySort.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObj = array.getJSONObject(i);
                        // getJsonInt gives -1 for a null or missing field, so a missing flag below
                        // never equals 1.
                        int id = getJsonInt(itemObj,"id");
                        String name = getJsonString(itemObj,"name");
                        // The category's icon value is stored as the StickerVersion's title.
                        String title = getJsonString(itemObj,"icon");
                        StickerVersion sortGroup = new StickerVersion(name
                                , id
                                , getJsonInt(itemObj,"sort_num"));
                        sortGroup.setTitle(title);
                        // One list per category, shared by every put for that category below.
                        List<StickerGroup> groups = new ArrayList<StickerGroup>();
                        JSONArray groupArray = itemObj.getJSONArray("conf");
                        for (int j = 0; j < groupArray.length(); j++) {
                            StickerGroup group = new StickerGroup();
                            JSONObject singleObj = groupArray.getJSONObject(j);
                            // fetch banner number status mark.
                            int is_m_banner = getJsonInt(singleObj,"is_m_banner");
                            int is_h_banner = getJsonInt(singleObj,"is_h_banner");
                            // fetch cell number status mark
                            int is_h_cell = getJsonInt(singleObj,"is_h_cell");
                            // fetch recommend number status mark
                            int recommend = getJsonInt(singleObj,"is_rec");

                            group.setIs_h_banner(is_h_banner);
                            group.setIs_m_banner(is_m_banner);
                            group.setIs_h_cell(is_h_cell);
                            group.setIs_rec(recommend);

                            // lock mark
                            group.setIsLock(getJsonInt(singleObj,"is_lock"));
                            // id
                            group.setId(getJsonString(singleObj,"uniqid"));
                            group.setGroupId(getJsonInt(singleObj,"g_id"));
                            // materials
                            JSONObject materialObj = singleObj.getJSONObject("material");
                            group.setIcon(getJsonString(materialObj,"icon"));
                            group.setBanner(getJsonString(materialObj,"banner"));
                            group.setImage(getJsonString(materialObj,"image"));
                            group.setDesc(getJsonString(materialObj,"desc"));
                            group.setName(getJsonString(materialObj,"name"));
                            group.setStickers_zip(getJsonString(materialObj,"data_zip"));
                            group.setSticker_number(getJsonInt(materialObj,"data_number"));
                            group.setThumbs(getJsonString(materialObj,"thumbs"));

                            groups.add(group);
                            allGroups.add(group);
                            // A group can sit in several flagged lists at once, and each flag is
                            // compared with 1 only.
                            if (is_m_banner == 1) {
                                mediumBannerGroups.add(group);
                            }

                            if (is_h_banner == 1) {
                                homeBannerGroups.add(group);
                            }

                            if (is_h_cell == 1) {
                                cellGroups.add(group);
                            }
                            if (recommend == 1) {
                                recommendedGroups.add(group);
                            }
                            // Runs once per group with the same key and list, so a category whose
                            // conf array is empty gets no entry.
                            groupsBySort.put(sortGroup, groups);
                            Log.i("devbug009", "stickerWithGroup.put");
                        }
                    }
                }
            } else {
                final JsonCache cache = new JsonCache(context);
                cache.cacheJson(context, ApiUrls.getUrl("getGroupStickers?statue=2"), 0L);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("devbug009",  "JSONException");
            Log.i("devbug009","Data Error e:"+e.toString());
            final JsonCache cache = new JsonCache(context);
            cache.cacheJson(context, ApiUrls.getUrl("getGroupStickers?statue=2"), 0L);
        }
    }

    /**
     * Null and absent keys both give empty text, since isNull is true for either.
     */
    private String getJsonString(JSONObject object,String name) throws JSONException {
        if(object.isNull(name)){
            return "";
        }else{
            return object.getString(name);
        }
    }

    /**
     * Null or absent gives -1; a present value that is not a number throws JSONException.
     */
    public int getJsonInt(JSONObject object,String name) throws JSONException {
        if(object.isNull(name)){
            return -1;
        }else{
            return object.getInt(name);
        }
    }

    /**
     * Matches against ids set from each group's uniqid, and the first match wins. An empty or null
     * id, or no match, gives null.
     */
    public StickerGroup findGroupById(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (StickerGroup group : allGroups) {
                if (id.equals(group.getId())) {
                    return group;
                }
            }
        }
        return null;
    }

}
