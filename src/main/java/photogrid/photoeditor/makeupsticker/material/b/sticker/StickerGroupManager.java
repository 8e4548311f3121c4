/*
 * Parses the getGroupMakeup JSON into one shared set of sticker group collections: every group in
 * data order, groups per category, and four lists picked by the is_m_banner, is_h_banner,
 * is_h_cell and is_rec flags. loadGroups either parses what JsonCache reads on the spot or starts
 * a fetch with StickerLoadCallback as listener, and that listener passes the content to
 * parseGroups. A status 1 response clears every list and the map before rebuilding them, while a
 * JSONException or an empty result requests the JSON again. The lists are handed out live, so
 * callers see each rebuild.
 */
package photogrid.photoeditor.makeupsticker.material.b.sticker;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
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

public class StickerGroupManager {

    private static volatile StickerGroupManager instance;

    /**
     * Each flag list holds a group only when its flag reads exactly 1, and a group can sit in
     * several lists at once; every list shares the same StickerGroup objects as allGroups.
     */
    private List<StickerGroup> mBannerGroups = new ArrayList<>();

    // Keep insert order
    private List<StickerGroup> allGroups = new ArrayList<>();

    private List<StickerGroup> recommendedGroups = new ArrayList<>();

    private List<StickerGroup> hBannerGroups = new ArrayList<>();

    private List<StickerGroup> hCellGroups = new ArrayList<>();

    /**
     * Keyed through StickerCategoryComparator, so categories with the same getMinor() collide and
     * the later category's groups replace the earlier ones here, while allGroups still holds every
     * group.
     */
    private Map<StickerVersion, List<StickerGroup>>
            groupsByCategory = new TreeMap<>(new StickerCategoryComparator());

    private StickerGroupManager() {

    }

    public static StickerGroupManager getInstance() {
        if (instance == null) {
            synchronized (StickerGroupManager.class) {
                if (instance == null) {
                    instance = new StickerGroupManager();
                }
            }
        }
        return instance;
    }

    void parseGroups(String result, final Context context) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                // Any status other than 1 keeps all lists as they are.
                if (obj.getInt("status") == 1) { //取出结果
                    allGroups.clear();
                    mBannerGroups.clear();
                    hBannerGroups.clear();
                    hCellGroups.clear();
                    recommendedGroups.clear();
                    groupsByCategory.clear();
                    JSONArray array = obj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) { //分类数组
                        JSONObject categoryObj = array.getJSONObject(i);
                        int version_id = readInt(categoryObj,"id");
                        String name = readString(categoryObj,"name");
                        String icon = readString(categoryObj,"icon");
                        int sortNum = readInt(categoryObj,"sort_num");
                        StickerVersion category = new StickerVersion(
                                name, version_id, sortNum);
                        category.setTitle(icon);
                        List<StickerGroup> groups = new ArrayList<>();
                        // Unlike the fields read through readInt and readString, a missing conf
                        // array or material object throws JSONException and stops the parse.
                        JSONArray infoArray = categoryObj.getJSONArray("conf");
                        for (int j = 0; j < infoArray.length(); j++) {
                            StickerGroup group = new StickerGroup();
                            JSONObject groupObj = infoArray.getJSONObject(j);
                            int is_m_banner = readInt(groupObj,"is_m_banner");
                            int is_h_banner = readInt(groupObj,"is_h_banner");
                            int is_h_cell = readInt(groupObj,"is_h_cell");
                            int is_rec = readInt(groupObj,"is_rec");
                            group.setIs_h_banner(is_h_banner);
                            group.setIs_m_banner(is_m_banner);
                            group.setIs_h_cell(is_h_cell);
                            group.setIs_rec(is_rec);
                            group.setIsLock(readInt(groupObj,"is_lock"));
                            group.setId(readString(groupObj,"uniqid"));
                            group.setGroupId(readInt(groupObj,"g_id"));
                            JSONObject material = groupObj.getJSONObject("material");
                            group.setIcon(readString(material,"icon"));
                            group.setBanner(readString(material,"banner"));
                            group.setImage(readString(material,"image"));
                            group.setDesc(readString(material,"desc"));
                            group.setName(readString(material,"name"));
                            group.setStickers_zip(readString(material,"data_zip"));
                            group.setSticker_number(readInt(material,"data_number"));
                            group.setThumbs(readString(material, "thumbs"));
                            groups.add(group);
                            allGroups.add(group);
                            if (is_m_banner == 1) {
                                mBannerGroups.add(group);
                            }
                            if (is_h_banner == 1) {
                                hBannerGroups.add(group);
                            }
                            if (is_h_cell == 1) {
                                hCellGroups.add(group);
                            }
                            if (is_rec == 1) {
                                recommendedGroups.add(group);
                            }
                        }
                        groupsByCategory.put(category, groups);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // org.json reports malformed text and values of the wrong type as JSONException,
                // so those cases end here and request the JSON again.
                new JsonCache(context).fetch(context, ApiUrls.getUrl("getGroupMakeup?statue=2"), 0L);
            }
        } else {
            new JsonCache(context).fetch(context, ApiUrls.getUrl("getGroupMakeup?statue=2"), 0L);
        }
    }

    /**
     * isNull is true both for a missing key and for a JSON null, and either case yields an empty
     * string instead of an exception.
     */
    private String readString(JSONObject obj,final String com) throws JSONException {
        if(obj.isNull(com)){
            return "";
        }
        else {
            return  obj.getString(com);
        }
    }

    /**
     * A missing or null field gives -1, which the is_* checks in parseGroups treat like any value
     * other than 1; a present non-numeric value still throws.
     */
    public int readInt(JSONObject obj,final String com) throws JSONException {
        if (obj.isNull(com)){
            return -1;
        }else {
            return obj.getInt(com);
        }
    }

    /**
     * Scans allGroups in insertion order and returns the first group whose id equals the argument,
     * so with repeated uniqid values the earliest group wins; a null or empty id, or no match,
     * gives null.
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

    public void loadGroups(Context context) {
        JsonCache cache = new JsonCache(context);
        cache.setListener(new StickerLoadCallback(this, context));
        // When hasCache reports false, whatever cache.read returns is parsed here on the calling
        // thread without starting a fetch; an empty read makes parseGroups request the JSON
        // itself.
        if (!cache.hasCache(context, ApiUrls.getUrl("getGroupMakeup?statue=2"))) {
            String content = cache.read(ApiUrls.getUrl("getGroupMakeup?statue=2"));
            parseGroups(content, context);
            return;
        }

        // Records status 1 for the URL when isValid holds and 0 otherwise, before the fetch
        // starts.
        if (cache.isValid(context, ApiUrls.getUrl("getGroupMakeup?statue=2"))) {
            cache.setStatus(ApiUrls.getUrl("getGroupMakeup?statue=2"), 1);
        } else {
            cache.setStatus(ApiUrls.getUrl("getGroupMakeup?statue=2"), 0);
        }
        cache.fetch(context, ApiUrls.getUrl("getGroupMakeup?statue=2"), 86400000L);
    }

    /**
     * Returns the live list; parseGroups empties and refills this same object on each status 1
     * response.
     */
    public List<StickerGroup> getRecommendedGroups() {
        return recommendedGroups;
    }
}
