/*
 * Builds the list of background group icons for the group strip and, as a side effect, records how
 * many pages each group spans in a static list read through getGroupCount. The three built-in
 * groups come first, as asset icons, followed by one icon for each downloaded store group, taken
 * from that group's local folder. A downloaded group's page count is the number of all-digit
 * entries in its folder, at ten to a page, rounded up.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

/**
 * Description:background provider
 */
public class BgResourceProvider implements BMWBResList {
    // number of pages for each group
    private static List<Integer> groupCounts = new ArrayList<>();
    private List<BMWBRes> resources = new ArrayList<>();
    private Context context;
    private int mode;

    public BgResourceProvider(Context context, int mode, List<OnlineStoreItem> downloadedGroups) {
        this.context = context;
        this.resources.clear();

        // groupCounts is static, so each new instance resets the page counts for every caller of
        // getGroupCount. The first three values belong to the three built-in groups.
        this.groupCounts.clear();
        groupCounts.add(3);
        groupCounts.add(2);
        groupCounts.add(2);

        if (this.mode == 0) {
            // The built-in icons are added first, so strip positions 0 to 2 match
            // BgPresetProvider's built-in types 0 to 2.
            resources.add(createAssetResource(context, "gradient", "bg/total/gradient.png", "bg/total/grid.png"));
            resources.add(createAssetResource(context, "color", "bg/total/color.png", "bg/total/color.png"));
            resources.add(createAssetResource(context, "dot", "bg/total/basic.png", "bg/total/basic.png"));
        }
        if (downloadedGroups != null) {
            for (OnlineStoreItem item: downloadedGroups) {
                addDownloadedGroup(item);

                // A page count is added only when the folder can be listed; File.list returns null
                // otherwise.
                String[] files = new File(item.getLocalPath()).list();
                if (files != null) {
                    int totalCount = 0;
                    for (String file: files) {
                        if (isNumeric(file)) {
                            totalCount++;
                        }
                    }
                    // ten items per page
                    float count = totalCount / 10.0f;
                    int groupCount = (int)count;
                    if (count > groupCount) {
                        groupCount++;
                    }
                    groupCounts.add(groupCount);
                }
            }
        }
    }


    /**
     * Groups that are not yet downloaded get no icon; a downloaded one uses its group_icon.pdata
     * file for both the icon and the image, read from CACHE.
     */
    private void addDownloadedGroup(OnlineStoreItem item) {
        if (item.isDownloaded()) {
            BackgroundResource res = createAssetResource(context, item.getName() + "_group_icon",
                    item.getLocalPath() + "/group_icon.pdata",
                    item.getLocalPath() + "/group_icon.pdata");
            res.setImageType(BMWBRes.LocationType.CACHE);
            res.setIconType(BMWBRes.LocationType.CACHE);
            resources.add(res);
        }
    }

    private boolean isNumeric(String str){
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Page count for a group position; positions past the end of the list, including any call
     * before a provider has been built, fall back to 2.
     */
    public static int getGroupCount(int mode) {
        if (groupCounts.size() > mode) {
            return groupCounts.get(mode);
        }
        return 2;
    }

    @Override
    public BMWBRes getResource(int index) {
        return resources.get(index);
    }

    protected BackgroundResource createAssetResource(Context context, String name, String iconPath, String imagePath) {
        BackgroundResource res = new BackgroundResource();
        res.setContext(this.context);
        res.setName(name);
        res.setIconFileName(iconPath);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setImageFileName(imagePath);
        res.setImageType(BMWBRes.LocationType.ASSERT);
        return res;
    }

    @Override
    public int getCount() {
        return resources.size();
    }
}
