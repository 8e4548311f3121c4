/*
 * Builds the ordered list of stickers for one group chosen by an integer type and exposes it
 * through getRes and getCount. Types 0, 1 and 2 fill the list with bundled asset stickers (20, 24
 * and 20 entries). Any other type indexes the downloaded store list at type minus 3 and reads that
 * item's numbered sticker folders from its local directory. Every entry is made by createResource
 * with asset locations, and downloaded entries are then switched to cache locations. The list is
 * filled once in the constructor and never changed afterwards. With a null store list, or a type
 * past its end, it stays empty and getCount returns 0.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class StickerAdapter implements BMWBResList {
    /**
     * Group selector kept from the constructor; only the constructor reads it, to pick the
     * downloaded item at index type minus 3.
     */
    private int type;

    /**
     * Stickers in display order, filled only by the constructor; every entry is a StickerImageRes.
     */
    private List<BMWBRes> items = new ArrayList<BMWBRes>();

    /**
     * Context given to every created resource; createResource sets this field, not its own context
     * argument.
     */
    private Context context;

    /**
     * The store list ds is only consulted when type is not 0, 1 or 2. It may be null, in which
     * case such a type yields an empty adapter.
     */
    public StickerAdapter(Context context, int type, List<OnlineStoreItem> ds) {
        this.context = context;
        this.items.clear();
        this.type = type;

        // Built-in emoji set. Names count from emoji_0000 while file numbers count from 1, so
        // emoji_0000 pairs icons/icon_1.png with 1.png and emoji_0019 pairs icon_20.png with
        // 20.png.
        if (type == 0) {
            items.add(createResource(this.context, "emoji_0000", "stickers/emoji/icons/icon_1.png", "stickers/emoji/1.png"));
            items.add(createResource(this.context, "emoji_0001", "stickers/emoji/icons/icon_2.png", "stickers/emoji/2.png"));
            items.add(createResource(this.context, "emoji_0002", "stickers/emoji/icons/icon_3.png", "stickers/emoji/3.png"));
            items.add(createResource(this.context, "emoji_0003", "stickers/emoji/icons/icon_4.png", "stickers/emoji/4.png"));
            items.add(createResource(this.context, "emoji_0004", "stickers/emoji/icons/icon_5.png", "stickers/emoji/5.png"));
            items.add(createResource(this.context, "emoji_0005", "stickers/emoji/icons/icon_6.png", "stickers/emoji/6.png"));
            items.add(createResource(this.context, "emoji_0006", "stickers/emoji/icons/icon_7.png", "stickers/emoji/7.png"));
            items.add(createResource(this.context, "emoji_0007", "stickers/emoji/icons/icon_8.png", "stickers/emoji/8.png"));
            items.add(createResource(this.context, "emoji_0008", "stickers/emoji/icons/icon_9.png", "stickers/emoji/9.png"));
            items.add(createResource(this.context, "emoji_0009", "stickers/emoji/icons/icon_10.png", "stickers/emoji/10.png"));

            items.add(createResource(this.context, "emoji_0010", "stickers/emoji/icons/icon_11.png", "stickers/emoji/11.png"));
            items.add(createResource(this.context, "emoji_0011", "stickers/emoji/icons/icon_12.png", "stickers/emoji/12.png"));
            items.add(createResource(this.context, "emoji_0012", "stickers/emoji/icons/icon_13.png", "stickers/emoji/13.png"));
            items.add(createResource(this.context, "emoji_0013", "stickers/emoji/icons/icon_14.png", "stickers/emoji/14.png"));
            items.add(createResource(this.context, "emoji_0014", "stickers/emoji/icons/icon_15.png", "stickers/emoji/15.png"));
            items.add(createResource(this.context, "emoji_0015", "stickers/emoji/icons/icon_16.png", "stickers/emoji/16.png"));
            items.add(createResource(this.context, "emoji_0016", "stickers/emoji/icons/icon_17.png", "stickers/emoji/17.png"));
            items.add(createResource(this.context, "emoji_0017", "stickers/emoji/icons/icon_18.png", "stickers/emoji/18.png"));
            items.add(createResource(this.context, "emoji_0018", "stickers/emoji/icons/icon_19.png", "stickers/emoji/19.png"));
            items.add(createResource(this.context, "emoji_0019", "stickers/emoji/icons/icon_20.png", "stickers/emoji/20.png"));

        } else if (type == 1) {
            // Built-in heart set of 24 entries, with the same zero-based names and one-based file
            // numbers, ending at heart_0023 for icon_24.png and 24.png.
            items.add(createResource(this.context, "heart_0000", "stickers/heart/icons/icon_1.png", "stickers/heart/1.png"));
            items.add(createResource(this.context, "heart_0001", "stickers/heart/icons/icon_2.png", "stickers/heart/2.png"));
            items.add(createResource(this.context, "heart_0002", "stickers/heart/icons/icon_3.png", "stickers/heart/3.png"));
            items.add(createResource(this.context, "heart_0003", "stickers/heart/icons/icon_4.png", "stickers/heart/4.png"));
            items.add(createResource(this.context, "heart_0004", "stickers/heart/icons/icon_5.png", "stickers/heart/5.png"));
            items.add(createResource(this.context, "heart_0005", "stickers/heart/icons/icon_6.png", "stickers/heart/6.png"));
            items.add(createResource(this.context, "heart_0006", "stickers/heart/icons/icon_7.png", "stickers/heart/7.png"));
            items.add(createResource(this.context, "heart_0007", "stickers/heart/icons/icon_8.png", "stickers/heart/8.png"));
            items.add(createResource(this.context, "heart_0008", "stickers/heart/icons/icon_9.png", "stickers/heart/9.png"));
            items.add(createResource(this.context, "heart_0009", "stickers/heart/icons/icon_10.png", "stickers/heart/10.png"));

            items.add(createResource(this.context, "heart_0010", "stickers/heart/icons/icon_11.png", "stickers/heart/11.png"));
            items.add(createResource(this.context, "heart_0011", "stickers/heart/icons/icon_12.png", "stickers/heart/12.png"));
            items.add(createResource(this.context, "heart_0012", "stickers/heart/icons/icon_13.png", "stickers/heart/13.png"));
            items.add(createResource(this.context, "heart_0013", "stickers/heart/icons/icon_14.png", "stickers/heart/14.png"));
            items.add(createResource(this.context, "heart_0014", "stickers/heart/icons/icon_15.png", "stickers/heart/15.png"));
            items.add(createResource(this.context, "heart_0015", "stickers/heart/icons/icon_16.png", "stickers/heart/16.png"));
            items.add(createResource(this.context, "heart_0016", "stickers/heart/icons/icon_17.png", "stickers/heart/17.png"));
            items.add(createResource(this.context, "heart_0017", "stickers/heart/icons/icon_18.png", "stickers/heart/18.png"));
            items.add(createResource(this.context, "heart_0018", "stickers/heart/icons/icon_19.png", "stickers/heart/19.png"));
            items.add(createResource(this.context, "heart_0019", "stickers/heart/icons/icon_20.png", "stickers/heart/20.png"));

            items.add(createResource(this.context, "heart_0020", "stickers/heart/icons/icon_21.png", "stickers/heart/21.png"));
            items.add(createResource(this.context, "heart_0021", "stickers/heart/icons/icon_22.png", "stickers/heart/22.png"));
            items.add(createResource(this.context, "heart_0022", "stickers/heart/icons/icon_23.png", "stickers/heart/23.png"));
            items.add(createResource(this.context, "heart_0023", "stickers/heart/icons/icon_24.png", "stickers/heart/24.png"));

        } else if (type == 2) {
            // Built-in cute set of 20 entries, numbered the same way as the emoji set.
            items.add(createResource(this.context, "cute_0000", "stickers/cute/icons/icon_1.png", "stickers/cute/1.png"));
            items.add(createResource(this.context, "cute_0001", "stickers/cute/icons/icon_2.png", "stickers/cute/2.png"));
            items.add(createResource(this.context, "cute_0002", "stickers/cute/icons/icon_3.png", "stickers/cute/3.png"));
            items.add(createResource(this.context, "cute_0003", "stickers/cute/icons/icon_4.png", "stickers/cute/4.png"));
            items.add(createResource(this.context, "cute_0004", "stickers/cute/icons/icon_5.png", "stickers/cute/5.png"));
            items.add(createResource(this.context, "cute_0005", "stickers/cute/icons/icon_6.png", "stickers/cute/6.png"));
            items.add(createResource(this.context, "cute_0006", "stickers/cute/icons/icon_7.png", "stickers/cute/7.png"));
            items.add(createResource(this.context, "cute_0007", "stickers/cute/icons/icon_8.png", "stickers/cute/8.png"));
            items.add(createResource(this.context, "cute_0008", "stickers/cute/icons/icon_9.png", "stickers/cute/9.png"));
            items.add(createResource(this.context, "cute_0009", "stickers/cute/icons/icon_10.png", "stickers/cute/10.png"));

            items.add(createResource(this.context, "cute_0010", "stickers/cute/icons/icon_11.png", "stickers/cute/11.png"));
            items.add(createResource(this.context, "cute_0011", "stickers/cute/icons/icon_12.png", "stickers/cute/12.png"));
            items.add(createResource(this.context, "cute_0012", "stickers/cute/icons/icon_13.png", "stickers/cute/13.png"));
            items.add(createResource(this.context, "cute_0013", "stickers/cute/icons/icon_14.png", "stickers/cute/14.png"));
            items.add(createResource(this.context, "cute_0014", "stickers/cute/icons/icon_15.png", "stickers/cute/15.png"));
            items.add(createResource(this.context, "cute_0015", "stickers/cute/icons/icon_16.png", "stickers/cute/16.png"));
            items.add(createResource(this.context, "cute_0016", "stickers/cute/icons/icon_17.png", "stickers/cute/17.png"));
            items.add(createResource(this.context, "cute_0017", "stickers/cute/icons/icon_18.png", "stickers/cute/18.png"));
            items.add(createResource(this.context, "cute_0018", "stickers/cute/icons/icon_19.png", "stickers/cute/19.png"));
            items.add(createResource(this.context, "cute_0019", "stickers/cute/icons/icon_20.png", "stickers/cute/20.png"));
        } else if (ds != null && type < ds.size() + 3) {
            // downloaded groups follow the three built-in ones
            addDownloadedStickers(ds.get(this.type - 3));
        }
    }

    /**
     * Adds nothing unless the item reports it is downloaded. Each sticker lives in a subfolder of
     * the item's local directory named only by digits, holding icon.pdata and main.pdata; other
     * entries in that directory are skipped. If the directory cannot be listed because it is
     * missing or not a directory, list returns null and no stickers are added.
     */
    private void addDownloadedStickers(OnlineStoreItem item) {
        if (item.isDownloaded()) {

            File cache = new File(item.getLocalDir());
            String files[] = cache.list();
            List<Integer> list = new ArrayList<Integer>();

            if (files != null) {

                for (String file : files) {
                    // Only digit names are parsed; a digit name too large for an int would make
                    // Integer.valueOf throw NumberFormatException out of the constructor.
                    if (isNumeric(file)) {
                        list.add(Integer.valueOf(file));
                    }
                }

                // Sorting the parsed numbers rather than the names keeps numeric order. Entries
                // 10, 2, 1 and icons become 1, 2, 10, whereas a string sort would put 10 before 2.
                Collections.sort(list);

                for (int file : list) {
                    // Names combine the store item's unique name with the folder number. For
                    // example, folder 7 gives uniqueName_name_7 with paths localDir/7/icon.pdata
                    // and localDir/7/main.pdata.
                    StickerImageRes shape = createResource(context, item.getUniqueName() + "_name_" + file,
                            item.getLocalDir() + "/" + file
                                    + "/icon.pdata", item.getLocalDir() + "/" + file + "/main.pdata");
                    // createResource marks both files as assets, so both types must be switched to
                    // CACHE for StickerImageRes to read them from the file system.
                    shape.setImageType(BMWBRes.LocationType.CACHE);
                    shape.setIconType(BMWBRes.LocationType.CACHE);
                    items.add(shape);
                }
            }
        }
    }

    /**
     * True when every character is a digit, checked from the last character back to the first. An
     * empty string has no character to fail and returns true. Character.isDigit also accepts
     * non-ASCII Unicode digits.
     */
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
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    @Override
    public BMWBRes getRes(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Makes a sticker whose icon and image are both marked as asset files. The context argument is
     * not read; the adapter's own context is set instead.
     */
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
