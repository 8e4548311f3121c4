/*
 * Builds the ordered list of sticker resources for one category code, chosen once in the
 * constructor. Fixed categories point at bundled files and use ASSERT location types. Codes from 6
 * up pick a downloaded store pack, whose numbered sub-folders are scanned, sorted and marked CACHE
 * so StickerImageRes decodes them from disk. After construction the list is only read, by
 * position, through getCount and getItem.
 */
package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class StickerResourceList implements BMWBResList {
    private Context context;
    /**
     * The order of the adds below is the order positions are served in; nothing in this class
     * changes the list after the constructor.
     */
    private List<BMWBRes> stickers = new ArrayList<BMWBRes>();
    /**
     * Judging by the folders used: 0 is emoji, 1 heart, 2 bigbang, 3 style, 4 boy and 5 dog.
     * Values from 6 up select a store pack.
     */
    private int type;

    /**
     * onlineStoreItems is read only when no fixed category matches. It may be null, which leaves
     * the list empty for such a type.
     */
    public StickerResourceList(Context context, int resType, List<OnlineStoreItem> onlineStoreItems) {
        this.context = context;

        this.stickers.clear();
        this.type = resType;
        if (this.type == 0) {
            // Emoji entries (32 of them) give the same PNG as both icon and main, so the thumbnail
            // is loaded from the full image file.
            this.stickers.add(createSticker(this.context, "emoji_01", "sticker/emoji/1.png", "sticker/emoji/1.png"));
            this.stickers.add(createSticker(this.context, "emoji_02", "sticker/emoji/2.png", "sticker/emoji/2.png"));
            this.stickers.add(createSticker(this.context, "emoji_03", "sticker/emoji/3.png", "sticker/emoji/3.png"));
            this.stickers.add(createSticker(this.context, "emoji_04", "sticker/emoji/4.png", "sticker/emoji/4.png"));
            this.stickers.add(createSticker(this.context, "emoji_05", "sticker/emoji/5.png", "sticker/emoji/5.png"));
            this.stickers.add(createSticker(this.context, "emoji_06", "sticker/emoji/6.png", "sticker/emoji/6.png"));
            this.stickers.add(createSticker(this.context, "emoji_07", "sticker/emoji/7.png", "sticker/emoji/7.png"));
            this.stickers.add(createSticker(this.context, "emoji_08", "sticker/emoji/8.png", "sticker/emoji/8.png"));
            this.stickers.add(createSticker(this.context, "emoji_09", "sticker/emoji/9.png", "sticker/emoji/9.png"));
            this.stickers.add(createSticker(this.context, "emoji_10", "sticker/emoji/10.png", "sticker/emoji/10.png"));
            this.stickers.add(createSticker(this.context, "emoji_11", "sticker/emoji/11.png", "sticker/emoji/11.png"));
            this.stickers.add(createSticker(this.context, "emoji_12", "sticker/emoji/12.png", "sticker/emoji/12.png"));
            this.stickers.add(createSticker(this.context, "emoji_13", "sticker/emoji/13.png", "sticker/emoji/13.png"));
            this.stickers.add(createSticker(this.context, "emoji_14", "sticker/emoji/14.png", "sticker/emoji/14.png"));
            this.stickers.add(createSticker(this.context, "emoji_15", "sticker/emoji/15.png", "sticker/emoji/15.png"));
            this.stickers.add(createSticker(this.context, "emoji_16", "sticker/emoji/16.png", "sticker/emoji/16.png"));
            this.stickers.add(createSticker(this.context, "emoji_17", "sticker/emoji/17.png", "sticker/emoji/17.png"));
            this.stickers.add(createSticker(this.context, "emoji_18", "sticker/emoji/18.png", "sticker/emoji/18.png"));
            this.stickers.add(createSticker(this.context, "emoji_19", "sticker/emoji/19.png", "sticker/emoji/19.png"));
            this.stickers.add(createSticker(this.context, "emoji_20", "sticker/emoji/20.png", "sticker/emoji/20.png"));
            this.stickers.add(createSticker(this.context, "emoji_21", "sticker/emoji/21.png", "sticker/emoji/21.png"));
            this.stickers.add(createSticker(this.context, "emoji_22", "sticker/emoji/22.png", "sticker/emoji/22.png"));
            this.stickers.add(createSticker(this.context, "emoji_23", "sticker/emoji/23.png", "sticker/emoji/23.png"));
            this.stickers.add(createSticker(this.context, "emoji_24", "sticker/emoji/24.png", "sticker/emoji/24.png"));
            this.stickers.add(createSticker(this.context, "emoji_25", "sticker/emoji/25.png", "sticker/emoji/25.png"));
            this.stickers.add(createSticker(this.context, "emoji_26", "sticker/emoji/26.png", "sticker/emoji/26.png"));
            this.stickers.add(createSticker(this.context, "emoji_27", "sticker/emoji/27.png", "sticker/emoji/27.png"));
            this.stickers.add(createSticker(this.context, "emoji_28", "sticker/emoji/28.png", "sticker/emoji/28.png"));
            this.stickers.add(createSticker(this.context, "emoji_29", "sticker/emoji/29.png", "sticker/emoji/29.png"));
            this.stickers.add(createSticker(this.context, "emoji_30", "sticker/emoji/30.png", "sticker/emoji/30.png"));
            this.stickers.add(createSticker(this.context, "emoji_31", "sticker/emoji/31.png", "sticker/emoji/31.png"));
            this.stickers.add(createSticker(this.context, "emoji_32", "sticker/emoji/32.png", "sticker/emoji/32.png"));
        } else if (this.type == 1) {
            // Heart has 40 entries, each with separate icon and main .pdata files in a numbered
            // folder. They keep the ASSERT types from createSticker, so they load through
            // BitmapUtils rather than from the file system.
            this.stickers.add(createSticker(this.context, "heart_001", "sticker/heart/1/icon.pdata", "sticker/heart/1/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_002", "sticker/heart/2/icon.pdata", "sticker/heart/2/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_003", "sticker/heart/3/icon.pdata", "sticker/heart/3/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_004", "sticker/heart/4/icon.pdata", "sticker/heart/4/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_005", "sticker/heart/5/icon.pdata", "sticker/heart/5/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_006", "sticker/heart/6/icon.pdata", "sticker/heart/6/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_007", "sticker/heart/7/icon.pdata", "sticker/heart/7/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_008", "sticker/heart/8/icon.pdata", "sticker/heart/8/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_009", "sticker/heart/9/icon.pdata", "sticker/heart/9/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_010", "sticker/heart/10/icon.pdata", "sticker/heart/10/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_011", "sticker/heart/11/icon.pdata", "sticker/heart/11/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_012", "sticker/heart/12/icon.pdata", "sticker/heart/12/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_013", "sticker/heart/13/icon.pdata", "sticker/heart/13/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_014", "sticker/heart/14/icon.pdata", "sticker/heart/14/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_015", "sticker/heart/15/icon.pdata", "sticker/heart/15/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_016", "sticker/heart/16/icon.pdata", "sticker/heart/16/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_017", "sticker/heart/17/icon.pdata", "sticker/heart/17/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_018", "sticker/heart/18/icon.pdata", "sticker/heart/18/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_019", "sticker/heart/19/icon.pdata", "sticker/heart/19/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_020", "sticker/heart/20/icon.pdata", "sticker/heart/20/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_021", "sticker/heart/21/icon.pdata", "sticker/heart/21/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_022", "sticker/heart/22/icon.pdata", "sticker/heart/22/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_023", "sticker/heart/23/icon.pdata", "sticker/heart/23/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_024", "sticker/heart/24/icon.pdata", "sticker/heart/24/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_025", "sticker/heart/25/icon.pdata", "sticker/heart/25/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_026", "sticker/heart/26/icon.pdata", "sticker/heart/26/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_027", "sticker/heart/27/icon.pdata", "sticker/heart/27/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_028", "sticker/heart/28/icon.pdata", "sticker/heart/28/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_029", "sticker/heart/29/icon.pdata", "sticker/heart/29/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_030", "sticker/heart/30/icon.pdata", "sticker/heart/30/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_031", "sticker/heart/31/icon.pdata", "sticker/heart/31/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_032", "sticker/heart/32/icon.pdata", "sticker/heart/32/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_033", "sticker/heart/33/icon.pdata", "sticker/heart/33/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_034", "sticker/heart/34/icon.pdata", "sticker/heart/34/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_035", "sticker/heart/35/icon.pdata", "sticker/heart/35/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_036", "sticker/heart/36/icon.pdata", "sticker/heart/36/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_037", "sticker/heart/37/icon.pdata", "sticker/heart/37/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_038", "sticker/heart/38/icon.pdata", "sticker/heart/38/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_039", "sticker/heart/39/icon.pdata", "sticker/heart/39/main.pdata"));
            this.stickers.add(createSticker(this.context, "heart_040", "sticker/heart/40/icon.pdata", "sticker/heart/40/main.pdata"));
        } else if (this.type == 3) {
            // Style folders run 1 to 37 and then 40 to 45, giving 43 entries. List positions
            // therefore match folder numbers minus one only up to position 36.
            this.stickers.add(createSticker(this.context, "style_001", "sticker/style/1/icon.pdata", "sticker/style/1/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_002", "sticker/style/2/icon.pdata", "sticker/style/2/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_003", "sticker/style/3/icon.pdata", "sticker/style/3/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_004", "sticker/style/4/icon.pdata", "sticker/style/4/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_005", "sticker/style/5/icon.pdata", "sticker/style/5/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_006", "sticker/style/6/icon.pdata", "sticker/style/6/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_007", "sticker/style/7/icon.pdata", "sticker/style/7/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_008", "sticker/style/8/icon.pdata", "sticker/style/8/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_009", "sticker/style/9/icon.pdata", "sticker/style/9/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_010", "sticker/style/10/icon.pdata", "sticker/style/10/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_011", "sticker/style/11/icon.pdata", "sticker/style/11/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_012", "sticker/style/12/icon.pdata", "sticker/style/12/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_013", "sticker/style/13/icon.pdata", "sticker/style/13/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_014", "sticker/style/14/icon.pdata", "sticker/style/14/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_015", "sticker/style/15/icon.pdata", "sticker/style/15/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_016", "sticker/style/16/icon.pdata", "sticker/style/16/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_017", "sticker/style/17/icon.pdata", "sticker/style/17/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_018", "sticker/style/18/icon.pdata", "sticker/style/18/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_019", "sticker/style/19/icon.pdata", "sticker/style/19/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_020", "sticker/style/20/icon.pdata", "sticker/style/20/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_021", "sticker/style/21/icon.pdata", "sticker/style/21/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_022", "sticker/style/22/icon.pdata", "sticker/style/22/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_023", "sticker/style/23/icon.pdata", "sticker/style/23/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_024", "sticker/style/24/icon.pdata", "sticker/style/24/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_025", "sticker/style/25/icon.pdata", "sticker/style/25/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_026", "sticker/style/26/icon.pdata", "sticker/style/26/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_027", "sticker/style/27/icon.pdata", "sticker/style/27/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_028", "sticker/style/28/icon.pdata", "sticker/style/28/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_029", "sticker/style/29/icon.pdata", "sticker/style/29/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_030", "sticker/style/30/icon.pdata", "sticker/style/30/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_031", "sticker/style/31/icon.pdata", "sticker/style/31/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_032", "sticker/style/32/icon.pdata", "sticker/style/32/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_033", "sticker/style/33/icon.pdata", "sticker/style/33/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_034", "sticker/style/34/icon.pdata", "sticker/style/34/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_035", "sticker/style/35/icon.pdata", "sticker/style/35/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_036", "sticker/style/36/icon.pdata", "sticker/style/36/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_037", "sticker/style/37/icon.pdata", "sticker/style/37/main.pdata"));
            // Worked example: position 36 is style_037 and position 37 is style_040, because
            // folders 38 and 39 have no entry.
            this.stickers.add(createSticker(this.context, "style_040", "sticker/style/40/icon.pdata", "sticker/style/40/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_041", "sticker/style/41/icon.pdata", "sticker/style/41/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_042", "sticker/style/42/icon.pdata", "sticker/style/42/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_043", "sticker/style/43/icon.pdata", "sticker/style/43/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_044", "sticker/style/44/icon.pdata", "sticker/style/44/main.pdata"));
            this.stickers.add(createSticker(this.context, "style_045", "sticker/style/45/icon.pdata", "sticker/style/45/main.pdata"));
        } else if (this.type == 2) {
            // Each branch tests one exact value, so type 2 coming after type 3 in the chain
            // changes nothing. Bigbang holds 15 PNG icon/main pairs.
            this.stickers.add(createSticker(this.context, "bigbang_001", "sticker/bigbang/1/icon.png", "sticker/bigbang/1/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_002", "sticker/bigbang/2/icon.png", "sticker/bigbang/2/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_003", "sticker/bigbang/3/icon.png", "sticker/bigbang/3/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_004", "sticker/bigbang/4/icon.png", "sticker/bigbang/4/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_005", "sticker/bigbang/5/icon.png", "sticker/bigbang/5/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_006", "sticker/bigbang/6/icon.png", "sticker/bigbang/6/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_007", "sticker/bigbang/7/icon.png", "sticker/bigbang/7/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_008", "sticker/bigbang/8/icon.png", "sticker/bigbang/8/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_009", "sticker/bigbang/9/icon.png", "sticker/bigbang/9/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_010", "sticker/bigbang/10/icon.png", "sticker/bigbang/10/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_011", "sticker/bigbang/11/icon.png", "sticker/bigbang/11/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_012", "sticker/bigbang/12/icon.png", "sticker/bigbang/12/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_013", "sticker/bigbang/13/icon.png", "sticker/bigbang/13/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_014", "sticker/bigbang/14/icon.png", "sticker/bigbang/14/main.png"));
            this.stickers.add(createSticker(this.context, "bigbang_015", "sticker/bigbang/15/icon.png", "sticker/bigbang/15/main.png"));
        } else if (this.type == 5) {
            // Dog (type 5) and boy (type 4) each add five PNG pairs from their own folders.
            this.stickers.add(createSticker(this.context, "dog_001", "sticker/dog/1/icon.png", "sticker/dog/1/main.png"));
            this.stickers.add(createSticker(this.context, "dog_002", "sticker/dog/2/icon.png", "sticker/dog/2/main.png"));
            this.stickers.add(createSticker(this.context, "dog_003", "sticker/dog/3/icon.png", "sticker/dog/3/main.png"));
            this.stickers.add(createSticker(this.context, "dog_004", "sticker/dog/4/icon.png", "sticker/dog/4/main.png"));
            this.stickers.add(createSticker(this.context, "dog_005", "sticker/dog/5/icon.png", "sticker/dog/5/main.png"));
        } else if (this.type == 4) {
            this.stickers.add(createSticker(this.context, "boy_001", "sticker/boy/1/icon.png", "sticker/boy/1/main.png"));
            this.stickers.add(createSticker(this.context, "boy_002", "sticker/boy/2/icon.png", "sticker/boy/2/main.png"));
            this.stickers.add(createSticker(this.context, "boy_003", "sticker/boy/3/icon.png", "sticker/boy/3/main.png"));
            this.stickers.add(createSticker(this.context, "boy_004", "sticker/boy/4/icon.png", "sticker/boy/4/main.png"));
            this.stickers.add(createSticker(this.context, "boy_005", "sticker/boy/5/icon.png", "sticker/boy/5/main.png"));
        } else if (this.type != 0) {
            // Other types map to downloaded store packs, offset by 6 in the store list
            if (onlineStoreItems != null && this.type < onlineStoreItems.size() + 6) {
                int index = this.type - 6;
                loadCustomStickers(onlineStoreItems.get(index));
            }
        }
    }

    /**
     * Adds one sticker per numeric sub-folder of a downloaded pack, in ascending numeric order.
     * Each sticker's icon.pdata and main.pdata live inside that sub-folder.
     */
    private void loadCustomStickers(OnlineStoreItem onlineStoreItem) {
        // A pack whose content is not downloaded adds nothing.
        if (onlineStoreItem.isContentDownloaded()) {
            File dirFiles = new File(onlineStoreItem.getContentFilePath());
            // File.list gives null when the path is not a readable directory. In that case nothing
            // is added.
            String[] files = dirFiles.list();
            List<Integer> customStickers = new ArrayList<>();
            if (files != null) {
                for (String fileName : files) {
                    // Only names made entirely of digits become stickers; any other file or folder
                    // in the content directory is ignored.
                    if (isNumeric(fileName)) {
                        // The folder name is turned into an int, and the paths below are rebuilt
                        // from that number. So a folder "07" becomes 7 and is looked up as
                        // ".../7/". A name too long for int range makes Integer.valueOf throw
                        // NumberFormatException.
                        Integer filteResID = Integer.valueOf(fileName);
                        customStickers.add(filteResID);
                    }
                }
                // Sorting the numbers puts "10" after "2". A plain string sort would not, and
                // File.list gives no order of its own.
                Collections.sort(customStickers);
                for (Integer resId : customStickers) {
                    // Example: a pack with unique name "pack" and folder 3 gives the name
                    // "pack_name_3" and the icon path "<content path>/3/icon.pdata".
                    StickerImageRes sticker = createSticker(this.context, onlineStoreItem.getUniqueName() + "_name_" + resId, onlineStoreItem.getContentFilePath() + "/" + resId + "/" + "icon.pdata", onlineStoreItem.getContentFilePath() + "/" + resId + "/" + "main.pdata");
                    // Overrides the ASSERT defaults from createSticker. StickerImageRes then reads
                    // both images with decodeSampledBitmap as absolute file paths.
                    sticker.setImageType(BMWBRes.LocationType.CACHE);
                    sticker.setIconType(BMWBRes.LocationType.CACHE);
                    this.stickers.add(sticker);
                }
            }
        }
    }

    private boolean isNumeric(String str) {
        // Scans from the last character back to the first. An empty string skips the loop and
        // counts as numeric. Character.isDigit accepts any Unicode decimal digit, not only ASCII
        // 0–9.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public BMWBRes getItem(int position) {
        // Valid positions are 0 to getCount() − 1. ArrayList.get throws IndexOutOfBoundsException
        // outside that range.
        return this.stickers.get(position);
    }

    /**
     * Gives the new resource the list's own context field and marks both icon and main as ASSERT.
     * Callers that need another location, as loadCustomStickers does, change the types afterwards.
     * Being protected, it can be overridden by subclasses.
     */
    protected StickerImageRes createSticker(Context context, String name, String iconFileName, String mainFileName) {
        StickerImageRes res = new StickerImageRes();
        res.setContext(this.context);
        res.setName(name);
        res.setIconFileName(iconFileName);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setImageFileName(mainFileName);
        res.setImageType(BMWBRes.LocationType.ASSERT);

        return res;
    }

}
