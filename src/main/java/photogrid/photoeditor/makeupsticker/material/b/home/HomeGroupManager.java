/*
 * Holds one shared map from home groups to their material lists, built from the getHomeWaterfall
 * JSON. loadGroups either parses what JsonCache reads on the spot or starts a fetch with
 * HomeLoadCallback as listener, and that listener passes the content to parseHomeGroups. A status
 * 1 response rebuilds the map. A parse failure restores the map as it stood before the call and
 * requests the JSON again. getGroups and getMaterials hand out the live map and its lists.
 */
package photogrid.photoeditor.makeupsticker.material.b.home;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photogrid.photoeditor.makeupsticker.api.ApiUrls;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeGroup;
import photogrid.photoeditor.makeupsticker.material.bean.home.HomeMaterialItem;
import photogrid.photoeditor.makeupsticker.material.data.JsonCache;

public class HomeGroupManager {

    /**
     * Iteration order is descending sort_num, then name. Keys are matched by sort_num and name, so
     * any HomeGroup with both the same finds the same list.
     */
    private Map<HomeGroup, List<HomeMaterialItem>> groups = new TreeMap<>(new HomeGroupDescComparator());

    private static volatile HomeGroupManager instance;

    private HomeGroupManager() {

    }

    void parseHomeGroups(String result, final Context context) {
        // A null or empty result parses nothing, leaves groups as they are and requests the JSON
        // again.
        if (TextUtils.isEmpty(result)) {
            new JsonCache(context).fetch(context, ApiUrls.getUrl("getHomeWaterfall?statue=2"), 0L);
            return;
        }

        // Snapshot of the current map, kept so that a failure partway through can restore exactly
        // the groups held before this call.
        Map<HomeGroup, List<HomeMaterialItem>> previous = new TreeMap<>(new HomeGroupDescComparator());
        previous.putAll(groups);
        try {
            JSONObject obj = new JSONObject(result);
            // Any status other than 1 leaves the existing groups untouched; only status 1 clears
            // them for the rebuild.
            if (obj.getInt("status") == 1) {
                groups.clear();
                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject groupObj = array.getJSONObject(i);
                    HomeGroup group = new HomeGroup();
                    // org.json getString and getInt throw when a key is missing, and getInt also
                    // throws on a non-number, so one bad field in any group or material sends the
                    // whole parse to the catch below.
                    group.setTitle_en(groupObj.getString("title_en"));
                    group.setTitle_zh_en(groupObj.getString("title_zh_cn"));
                    group.setTitle_zh_tw(groupObj.getString("title_zh_tw"));
                    group.setName(groupObj.getString("name"));
                    group.setIcon(groupObj.getString("icon"));
                    group.setAction_type(groupObj.getString("action_type"));
                    group.setAction_text(groupObj.getString("action_text"));
                    group.setType(groupObj.getString("type"));
                    group.setDisplay_type(groupObj.getString("display_type"));
                    group.setMin_version(groupObj.getString("min_version"));
                    group.setMax_version(groupObj.getString("max_version"));
                    group.setSort_num(groupObj.getInt("sort_num"));
                    group.setMaterial_num(groupObj.getInt("material_num"));
                    // Every group field is set before this call, because parseMaterials uses the
                    // group as a TreeMap key whose place depends on sort_num and name.
                    parseMaterials(group, groupObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing first drops the groups added before the failure, then the snapshot refills
            // the map.
            groups.clear();
            groups.putAll(previous);
            new JsonCache(context).fetch(context, ApiUrls.getUrl("getHomeWaterfall?statue=2"), 0L);
        }
    }

    /**
     * Builds the material list in JSON order and stores it under the group; the sort_num order is
     * applied only later, in getMaterials.
     */
    private void parseMaterials(HomeGroup group, JSONObject groupObj) throws JSONException {
        JSONArray materialArray = groupObj.getJSONArray("material");
        List<HomeMaterialItem> items = new ArrayList<>();
        for (int j = 0; j < materialArray.length(); j++) {
            HomeMaterialItem item = new HomeMaterialItem();
            JSONObject materialObj = materialArray.getJSONObject(j);
            item.setUniqid(materialObj.getString("uniqid"));
            item.setName(materialObj.getString("name"));
            item.setTitleEn(materialObj.getString("title_en"));
            item.setTitleZhTw(materialObj.getString("title_zh_tw"));
            item.setTitleZhCn(materialObj.getString("title_zh_cn"));
            item.setSmallImg(materialObj.getString("small_img"));
            item.setBigImg(materialObj.getString("big_img"));
            item.setType(materialObj.getString("type"));
            item.setDisplayType(materialObj.getString("display_type"));
            item.setActionText(materialObj.getString("action_text"));
            item.setActionType(materialObj.getString("action_type"));
            item.setMinVersion(materialObj.getString("min_version"));
            item.setMaxVersion(materialObj.getString("max_version"));
            item.setSortNum(materialObj.getInt("sort_num"));
            items.add(item);
        }
        // Two groups in the data with the same sort_num and name land on one key, so the later
        // group's list replaces the earlier one.
        groups.put(group, items);
    }

    public static HomeGroupManager getInstance() {
        if (instance == null) {
            synchronized (HomeGroupManager.class) {
                if (instance == null) {
                    instance = new HomeGroupManager();
                }
            }
        }
        return instance;
    }

    public List<HomeMaterialItem> getMaterials(HomeGroup group) {
        if (group == null) {
            return null;
        } else {
            List<HomeMaterialItem> list = groups.get(group);
            // Sorts the stored list itself, so the map keeps the ascending order afterwards and
            // the caller gets that same list, not a copy; Collections.sort is stable, so equal
            // sort_num items keep their JSON order.
            Collections.sort(list, new HomeMaterialComparator());
            return list;
        }
    }

    /**
     * Returns the live map, which parseHomeGroups clears and refills on each status 1 parse.
     */
    public Map<HomeGroup, List<HomeMaterialItem>> getGroups() {
        return groups;
    }

    public void loadGroups(Context context) {
        JsonCache cache = new JsonCache(context);
        cache.setListener(new HomeLoadCallback(this, context));
        // When hasCache reports false, the content from cache.read is parsed here on the calling
        // thread and no fetch starts from this method; an empty read makes parseHomeGroups request
        // the JSON itself.
        if (!cache.hasCache(context, ApiUrls.getUrl("getHomeWaterfall?statue=2"))) {
            String content = cache.read(ApiUrls.getUrl("getHomeWaterfall?statue=2"));
            parseHomeGroups(content, context);
            return;
        }

        // The status recorded for the URL is 1 when isValid holds and 0 otherwise, and it is set
        // before the fetch starts.
        if (cache.isValid(context, ApiUrls.getUrl("getHomeWaterfall?statue=2"))) {
            cache.setStatus(ApiUrls.getUrl("getHomeWaterfall?statue=2"), 1);
        } else {
            cache.setStatus(ApiUrls.getUrl("getHomeWaterfall?statue=2"), 0);
        }
        cache.fetch(context, ApiUrls.getUrl("getHomeWaterfall?statue=2"),
                43200000L);
    }

}
