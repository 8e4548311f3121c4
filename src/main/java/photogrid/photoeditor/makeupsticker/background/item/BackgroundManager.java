/*
 * Builds the fixed catalogue of picker backgrounds at construction: a top row of entries and, for
 * each group head, the list of backgrounds it opens. The constructor restarts the shared id
 * counter, then adds Photo, Blur, Gradient, Cartoon, Memphis, Fresh, Emoji and Lovely in that
 * order, which is the order getTopItems returns. Each group is keyed by its head item, and
 * numberItems titles its members with a letter and their position. getGroup answers lookups by
 * head, and Photo and Blur open no group.
 */
package photogrid.photoeditor.makeupsticker.background.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundManager {

    /**
     * Static and shared by every manager: it is null until the first constructor runs, and each
     * new manager restarts it at 0, so ids are unique only among items made since the last
     * construction.
     */
    public static AtomicInteger idCounter;

    /**
     * Keyed by head item; none of the shown item classes override equals or hashCode, so lookups
     * match by object identity.
     */
    private Map<BackgroundItem, List<BackgroundItem>> groups = new HashMap<>();
    /**
     * Entries in picker order; group heads here are the same objects used as keys in groups.
     */
    private List<BackgroundItem> topItems = new ArrayList<>();

    public BackgroundManager() {
        groups.clear();
        topItems.clear();
        // Reset before any item is made, so the first assignId below gives the Photo item id 1.
        idCounter = new AtomicInteger(0);

        // The call order fixes both the id order and the top-row order.
        addCameraItem();
        addBlurItem();
        addGradientGroup();
        addCartoonGroup();
        addMemphisGroup();
        addFreshGroup();
        addEmojiGroup();
        addLovelyGroup();
    }

    // Titles each item with the prefix and its 1-based position
    private void numberItems(String prefix, List<BackgroundItem> items) {
        // For example, prefix "C" over seven items gives titles C1 to C7; an empty list titles
        // nothing.
        for (int i = 0; i < items.size(); ++i) {
            BackgroundItem item = items.get(i);
            item.setTitle(prefix + (i + 1));
        }
    }

    /**
     * Gives an item the next id only if it has none yet, so a second call on the same item keeps
     * its first id, and null passes through. Returns the same item so it can be used inline. A
     * constructor must have set the counter first.
     */
    public static <T extends BackgroundItem> T assignId(T item) {
        if (item != null && item.getUniqueId() == -1) {
            item.setUniqueId(idCounter.incrementAndGet());
        }
        return item;
    }

    private void addCartoonGroup() {
        List<BackgroundItem> items = new ArrayList<>();
        // The head uses the same asset for picture and thumbnail and takes its id before the seven
        // members, so its id is one below the first member's.
        AssetBackgroundItem headerItem = new AssetBackgroundItem("common_bg/headerGroupicon/bg_select_cartoon.png", "common_bg/headerGroupicon/bg_select_cartoon.png");
        headerItem.setTitle("Cartoon");
        assignId(headerItem);
        headerItem.setHeader(true);

        AssetBackgroundItem backgroundItem = new AssetBackgroundItem("common_bg/cartoon/1.png", "common_bg/cartoon/icon/1.png");
        assignId(backgroundItem);
        // Members are added in file order, and list position later fixes each title.
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/2.png", "common_bg/cartoon/icon/2.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/3.png", "common_bg/cartoon/icon/3.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/4.png", "common_bg/cartoon/icon/4.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/5.png", "common_bg/cartoon/icon/5.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/6.png", "common_bg/cartoon/icon/6.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/cartoon/7.png", "common_bg/cartoon/icon/7.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        // The head is registered in groups and the top row, then numberItems names the members C1
        // to C7.
        groups.put(headerItem, items);
        topItems.add(headerItem);
        numberItems("C", items);
    }

    private void addMemphisGroup() {
        List<BackgroundItem> items = new ArrayList<>();

        // Same shape as the Cartoon group: head id first, then six members titled M1 to M6.
        AssetBackgroundItem headerItem = new AssetBackgroundItem("common_bg/headerGroupicon/bg_select_memphis.png", "common_bg/headerGroupicon/bg_select_memphis.png");
        headerItem.setTitle("Memphis");
        assignId(headerItem);
        headerItem.setHeader(true);

        AssetBackgroundItem backgroundItem = new AssetBackgroundItem("common_bg/memphis/1.png", "common_bg/memphis/icon/1.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/memphis/2.png", "common_bg/memphis/icon/2.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/memphis/3.png", "common_bg/memphis/icon/3.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/memphis/4.png", "common_bg/memphis/icon/4.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/memphis/5.png", "common_bg/memphis/icon/5.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        backgroundItem = new AssetBackgroundItem("common_bg/memphis/6.png", "common_bg/memphis/icon/6.png");
        assignId(backgroundItem);
        items.add(backgroundItem);

        // Stored only after all members are added, so the group list is complete when registered.
        groups.put(headerItem, items);
        topItems.add(headerItem);
        numberItems("M", items);
    }

    private void addCameraItem() {
        // A full asset URL, since UrlBackgroundItem passes its string to Glide unchanged.
        UrlBackgroundItem cameraItem = new UrlBackgroundItem("file:///android_asset/common_bg/headerGroupicon/bg_select_camera.png");
        cameraItem.setTitle("Photo");
        assignId(cameraItem);
        // Photo is a top entry with no group, so getGroup returns null for it.
        topItems.add(cameraItem);
    }

    private void addGradientGroup() {
        List<BackgroundItem> items = new ArrayList<>();
        // Gradient items come from BgGradientRes, and no assignId call is made on them here.
        items.addAll(BgGradientRes.getItems());

        // The first gradient serves as the group header
        if (items.size() > 1) {
            // The head is taken out of the list so it is not also a member of its own group.
            BackgroundItem header = items.remove(0);
            header.setTitle("Gradient");
            groups.put(header, items);
            topItems.add(header);
            numberItems("G", items);
        }
    }

    private void addBlurItem() {
        // Blur is a top entry with no group, added second, so its id is 2.
        BlurItem blur = new BlurItem("file:///android_asset/common_bg/headerGroupicon/bg_select_blur.png");
        blur.setTitle("Blur");
        assignId(blur);
        topItems.add(blur);
    }

    private void addFreshGroup() {
        // Fresh, Emoji and Lovely use AssetUrlBackgroundItem with full file URLs and add their
        // head to the top row before building members; the resulting top-row order is the same as
        // adding it afterwards.
        AssetUrlBackgroundItem headerItem = new AssetUrlBackgroundItem("file:///android_asset/common_bg/headerGroupicon/bg_select_fresh.png", "file:///android_asset/common_bg/headerGroupicon/bg_select_fresh.png");
        headerItem.setHeader(true);
        headerItem.setTitle("Fresh");
        assignId(headerItem);
        topItems.add(headerItem);

        List<BackgroundItem> items = new ArrayList<>();

        // Members take consecutive ids after the head's, in list order.
        AssetUrlBackgroundItem item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/1.png", "file:///android_asset/common_bg/fresh/icon/1.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/2.png", "file:///android_asset/common_bg/fresh/icon/2.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/3.png", "file:///android_asset/common_bg/fresh/icon/3.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/4.png", "file:///android_asset/common_bg/fresh/icon/4.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/5.png", "file:///android_asset/common_bg/fresh/icon/5.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/6.png", "file:///android_asset/common_bg/fresh/icon/6.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/fresh/7.png", "file:///android_asset/common_bg/fresh/icon/7.png");
        assignId(item);
        items.add(item);

        groups.put(headerItem, items);
        // Seven members become F1 to F7.
        numberItems("F", items);
    }

    private void addEmojiGroup() {
        AssetUrlBackgroundItem headerItem = new AssetUrlBackgroundItem("file:///android_asset/common_bg/headerGroupicon/bg_select_emoji1.png", "file:///android_asset/common_bg/headerGroupicon/bg_select_emoji1.png");
        headerItem.setHeader(true);
        headerItem.setTitle("Emoji");
        // The head's id is taken before any member is built, keeping head ids below their
        // members'.
        assignId(headerItem);
        topItems.add(headerItem);

        List<BackgroundItem> items = new ArrayList<>();

        // Backgrounds here are JPEG and thumbnails PNG, so the two paths differ in extension as
        // well as folder.
        AssetUrlBackgroundItem item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/1.jpg", "file:///android_asset/common_bg/emoji1/icon/1.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/2.jpg", "file:///android_asset/common_bg/emoji1/icon/2.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/3.jpg", "file:///android_asset/common_bg/emoji1/icon/3.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/4.jpg", "file:///android_asset/common_bg/emoji1/icon/4.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/5.jpg", "file:///android_asset/common_bg/emoji1/icon/5.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/6.jpg", "file:///android_asset/common_bg/emoji1/icon/6.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/7.jpg", "file:///android_asset/common_bg/emoji1/icon/7.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/8.jpg", "file:///android_asset/common_bg/emoji1/icon/8.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/9.jpg", "file:///android_asset/common_bg/emoji1/icon/9.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/10.jpg", "file:///android_asset/common_bg/emoji1/icon/10.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/11.jpg", "file:///android_asset/common_bg/emoji1/icon/11.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/12.jpg", "file:///android_asset/common_bg/emoji1/icon/12.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/13.jpg", "file:///android_asset/common_bg/emoji1/icon/13.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji1/14.jpg", "file:///android_asset/common_bg/emoji1/icon/14.png");
        assignId(item);
        items.add(item);

        // Fourteen members, titled E1 to E14.
        groups.put(headerItem, items);
        numberItems("E", items);
    }

    private void addLovelyGroup() {
        AssetUrlBackgroundItem headerItem = new AssetUrlBackgroundItem("file:///android_asset/common_bg/headerGroupicon/bg_select_emoji2.png", "file:///android_asset/common_bg/headerGroupicon/bg_select_emoji2.png");
        headerItem.setHeader(true);
        headerItem.setTitle("Lovely");
        assignId(headerItem);
        topItems.add(headerItem);

        List<BackgroundItem> items = new ArrayList<>();

        // Same file layout as Emoji, from the emoji2 folder.
        AssetUrlBackgroundItem item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/1.jpg", "file:///android_asset/common_bg/emoji2/icon/1.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/2.jpg", "file:///android_asset/common_bg/emoji2/icon/2.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/3.jpg", "file:///android_asset/common_bg/emoji2/icon/3.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/4.jpg", "file:///android_asset/common_bg/emoji2/icon/4.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/5.jpg", "file:///android_asset/common_bg/emoji2/icon/5.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/6.jpg", "file:///android_asset/common_bg/emoji2/icon/6.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/7.jpg", "file:///android_asset/common_bg/emoji2/icon/7.png");
        assignId(item);
        items.add(item);

        item = new AssetUrlBackgroundItem("file:///android_asset/common_bg/emoji2/8.jpg", "file:///android_asset/common_bg/emoji2/icon/8.png");
        assignId(item);
        items.add(item);

        // Eight members, titled L1 to L8; Lovely is built last, so its items hold the highest ids
        // this manager hands out.
        groups.put(headerItem, items);
        numberItems("L", items);
    }

    public List<BackgroundItem> getTopItems() {
        // Returns the live list, so changes made by a caller show up in this manager.
        return topItems;
    }

    public List<BackgroundItem> getGroup(BackgroundItem item) {
        // Null for a null argument and also for any item that heads no group, such as Photo or
        // Blur.
        if (item == null) {
            return null;
        }

        return groups.get(item);
    }
}
