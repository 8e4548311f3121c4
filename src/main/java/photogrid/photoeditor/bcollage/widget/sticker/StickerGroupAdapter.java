/*
 * Builds the row of sticker group icons and a shared table of per-group counts in units of ten
 * stickers. For type 0 the row starts with the first sticker of each of the three bundled sets,
 * and each downloaded store item then adds an icon read from its group_icon.pdata file. The static
 * groupCounts list starts with 2, 3 and 2, which match the bundled sets' 20, 24 and 20 stickers
 * divided by ten and rounded up. It gains one entry for each store item whose directory can be
 * listed, and getGroupItemCount reads it. Every construction clears and rebuilds that static list,
 * so the most recently built adapter decides the counts.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class StickerGroupAdapter implements BMWBResList {
    private int type;

    private List<BMWBRes> items = new ArrayList<BMWBRes>();

    private Context context;

    /**
     * Static, so it is shared by every instance and read by getGroupItemCount without an adapter
     * reference.
     */
    private static List<Integer> groupCounts = new ArrayList<Integer>();

    public StickerGroupAdapter(Context context, int type, List<OnlineStoreItem> ds) {
        this.context = context;
        this.type = type;
        items.clear();
        groupCounts.clear();
        groupCounts.add(2);
        groupCounts.add(3);
        groupCounts.add(2);

        // the built-in groups are added only for type 0
        if (this.type == 0) {
            items.add(createResource(this.context, "emoji_0000", "stickers/emoji/icons/icon_1.png", "stickers/emoji/1.png"));
            items.add(createResource(this.context, "heart_0000", "stickers/heart/icons/icon_1.png", "stickers/heart/1.png"));
            items.add(createResource(this.context, "cute_0000", "stickers/cute/icons/icon_1.png", "stickers/cute/1.png"));
        }

        if (ds != null) {
            for (OnlineStoreItem item : ds) {
                addDownloadedGroup(item);


                File cache = new File(item.getLocalDir());
                String files[] = cache.list();
                if (files != null) {

                    int size = 0;

                    for (String file : files) {
                        if (isNumeric(file)) {
                            size++;
                        }
                    }

                    // ten stickers per unit, rounded up
                    float count = size / 10.0f;

                    // Rounds up by truncating and then adding one for any fraction. For example,
                    // 24 folders give 2.4, truncated to 2 and raised to 3; exactly 20 gives 2.0
                    // and stays 2; no numeric folders give 0.
                    int result = (int)count;
                    if (count > result) {
                        result += 1;
                    }
                    groupCounts.add(result);

                }


            }
        }
    }



    /**
     * Uses the same group_icon.pdata file as both icon and image, switched to cache location.
     * Items not yet downloaded get no icon.
     */
    private void addDownloadedGroup(OnlineStoreItem item) {
        if (item.isDownloaded()) {

            StickerImageRes icon = createResource(context, item.getUniqueName() + "_group_icon",
                    item.getLocalDir()
                            + "/group_icon.pdata", item.getLocalDir() + "/group_icon.pdata");
            icon.setImageType(BMWBRes.LocationType.CACHE);
            icon.setIconType(BMWBRes.LocationType.CACHE);
            items.add(icon);
        }
    }


    private boolean isNumeric(String string) {
        int i = string.length();

        while (--i >= 0) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to 2 when the position is past the table; for example, position 5 with only four
     * entries returns 2.
     */
    public static int getGroupItemCount(int position) {
        if (groupCounts.size() > position) {
            return groupCounts.get(position);
        }
        return 2;

    }

    @Override
    public BMWBRes getRes(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    protected StickerImageRes createResource(Context context, String name,
                                               String iconFileName, String fileName) {
        StickerImageRes image = new StickerImageRes();
        image.setContext(this.context);
        image.setName(name);
        image.setIconFileName(iconFileName);
        image.setIconType(BMWBRes.LocationType.ASSERT);
        image.setImageFileName(fileName);
        image.setImageType(BMWBRes.LocationType.ASSERT);
        return image;
    }

}
