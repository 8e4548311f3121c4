/*
 * Builds the ordered list of background choices for one numeric type and serves it by index
 * through BMWBResList. Types 0, 1 and 2 fill the list with fixed gradients, solid colours and
 * tiled asset images; any higher type picks a downloaded store group and lists the numbered
 * sub-folders of its local folder. All work happens in the constructor, so getCount and
 * getResource only read the list afterwards. A null download list, or a type past the last
 * downloaded group, leaves the list empty.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galmerix.lib.onlinestore.data.OnlineStoreItem;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.syneno.bcollage.R;

/**
 * Description:background provider
 */
public class BgPresetProvider implements BMWBResList {
    /**
     * Insertion order is the display order and the index space used by getResource.
     */
    private List<BMWBRes> resources = new ArrayList<>();
    private Context context;
    /**
     * Selects the set that is built: 0 gradients, 1 solid colours, 2 asset images, 3 and up the
     * downloaded group at index type - 3.
     */
    private int type;

    /**
     * downloadedGroups may be null; it is consulted only when the type is none of 0, 1 or 2.
     */
    public BgPresetProvider(Context context, int type, List<OnlineStoreItem> downloadedGroups) {
        this.context = context;
        this.resources.clear();

        this.type = type;

        if (this.type == 0) {
            // Each gradient takes a name, an asset icon path, a start and an end colour resource,
            // a GradientDrawable orientation and a reCenter flag; the colours are turned into
            // colour values at once inside createGradientResource.
            resources.add(createGradientResource(
                    "gradient1", "gradient/1.png",
                    R.color.collage_bg_gradient_1_1, R.color.collage_bg_gradient_1_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resources.add(createGradientResource(
                    "gradient2", "gradient/2.png",
                    R.color.collage_bg_gradient_2_1, R.color.collage_bg_gradient_2_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0));
            // Here the second colour of the pair is passed first, so this gradient runs from _3_2
            // to _3_1 along the top-right to bottom-left diagonal; several later entries swap
            // their pair the same way.
            resources.add(createGradientResource(
                    "gradient3", "gradient/3.png",
                    R.color.collage_bg_gradient_3_2, R.color.collage_bg_gradient_3_1,
                    GradientDrawable.Orientation.TR_BL, 0));
            resources.add(createGradientResource(
                    "gradient4", "gradient/4.png",
                    R.color.collage_bg_gradient_4_1, R.color.collage_bg_gradient_4_2,
                    GradientDrawable.Orientation.TL_BR, 0));
            // Only this entry, gradient10 and gradient15 pass reCenter 1; every other gradient
            // passes 0.
            resources.add(createGradientResource(
                    "gradient5", "gradient/5.png",
                    R.color.collage_bg_gradient_5_2, R.color.collage_bg_gradient_5_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resources.add(createGradientResource(
                    "gradient6", "gradient/6.png",
                    R.color.collage_bg_gradient_6_1, R.color.collage_bg_gradient_6_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resources.add(createGradientResource(
                    "gradient7", "gradient/7.png",
                    R.color.collage_bg_gradient_7_1, R.color.collage_bg_gradient_7_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resources.add(createGradientResource(
                    "gradient8", "gradient/8.png",
                    R.color.collage_bg_gradient_8_2, R.color.collage_bg_gradient_8_1,
                    GradientDrawable.Orientation.TR_BL, 0));
            resources.add(createGradientResource(
                    "gradient9", "gradient/9.png",
                    R.color.collage_bg_gradient_9_1, R.color.collage_bg_gradient_9_2,
                    GradientDrawable.Orientation.TL_BR, 0));
            resources.add(createGradientResource(
                    "gradient10", "gradient/10.png",
                    R.color.collage_bg_gradient_10_2, R.color.collage_bg_gradient_10_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resources.add(createGradientResource(
                    "gradient11", "gradient/11.png",
                    R.color.collage_bg_gradient_11_1, R.color.collage_bg_gradient_11_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, 0));
            resources.add(createGradientResource(
                    "gradient12", "gradient/12.png",
                    R.color.collage_bg_gradient_12_1, R.color.collage_bg_gradient_12_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resources.add(createGradientResource(
                    "gradient13", "gradient/13.png",
                    R.color.collage_bg_gradient_13_2, R.color.collage_bg_gradient_13_1,
                    GradientDrawable.Orientation.TR_BL, 0));
            resources.add(createGradientResource(
                    "gradient14", "gradient/14.png",
                    R.color.collage_bg_gradient_14_1, R.color.collage_bg_gradient_14_2,
                    GradientDrawable.Orientation.TL_BR, 0));
            resources.add(createGradientResource(
                    "gradient15", "gradient/15.png",
                    R.color.collage_bg_gradient_15_2, R.color.collage_bg_gradient_15_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, 1));
            resources.add(createGradientResource(
                    "gradient16", "gradient/16.png",
                    R.color.collage_bg_gradient_16_1, R.color.collage_bg_gradient_16_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resources.add(createGradientResource(
                    "gradient17", "gradient/17.png",
                    R.color.collage_bg_gradient_17_1, R.color.collage_bg_gradient_17_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, 0));
            // BL_TR first appears here and again in gradient22; the entries before it cycle
            // through TOP_BOTTOM, LEFT_RIGHT, TR_BL and TL_BR.
            resources.add(createGradientResource(
                    "gradient18", "gradient/18.png",
                    R.color.collage_bg_gradient_18_1, R.color.collage_bg_gradient_18_2,
                    GradientDrawable.Orientation.BL_TR, 0));
            resources.add(createGradientResource(
                    "gradient19", "gradient/19.png",
                    R.color.collage_bg_gradient_19_1, R.color.collage_bg_gradient_19_2,
                    GradientDrawable.Orientation.TL_BR, 0));
            resources.add(createGradientResource(
                    "gradient20", "gradient/20.png",
                    R.color.collage_bg_gradient_20_1, R.color.collage_bg_gradient_20_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, 0));
            resources.add(createGradientResource(
                    "gradient21", "gradient/21.png",
                    R.color.collage_bg_gradient_21_1, R.color.collage_bg_gradient_21_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, 0));
            // Twenty-two gradients in all, so a type-0 provider reports getCount() == 22.
            resources.add(createGradientResource(
                    "gradient22", "gradient/22.png",
                    R.color.collage_bg_gradient_22_1, R.color.collage_bg_gradient_22_2,
                    GradientDrawable.Orientation.BL_TR, 0));

        } else if (this.type == 1) {
            // Solid colours start with white, then black. The names carry their own numbers, so
            // bg_fresh30 sits at index 1 and the index does not match the name's suffix.
            resources.add(createColorResource("bg_fresh0", R.color.white));
            resources.add(createColorResource("bg_fresh30", R.color.black));
            resources.add(createColorResource("bg_fresh1", R.color.collage_bg_fresh1));
            resources.add(createColorResource("bg_fresh2", R.color.collage_bg_fresh2));
            resources.add(createColorResource("bg_fresh3", R.color.collage_bg_fresh3));
            resources.add(createColorResource("bg_fresh4", R.color.collage_bg_fresh4));
            resources.add(createColorResource("bg_fresh5", R.color.collage_bg_fresh5));
            resources.add(createColorResource("bg_fresh6", R.color.collage_bg_fresh6));
            resources.add(createColorResource("bg_fresh7", R.color.collage_bg_fresh7));
            resources.add(createColorResource("bg_fresh8", R.color.collage_bg_fresh8));
            resources.add(createColorResource("bg_fresh9", R.color.collage_bg_fresh9));
            resources.add(createColorResource("bg_fresh10", R.color.collage_bg_fresh10));
            resources.add(createColorResource("bg_fresh11", R.color.collage_bg_fresh11));
            resources.add(createColorResource("bg_fresh12", R.color.collage_bg_fresh12));
            resources.add(createColorResource("bg_fresh13", R.color.collage_bg_fresh13));
            resources.add(createColorResource("bg_fresh14", R.color.collage_bg_fresh14));
            resources.add(createColorResource("bg_fresh15", R.color.collage_bg_fresh15));
            resources.add(createColorResource("bg_fresh16", R.color.collage_bg_fresh16));
            resources.add(createColorResource("bg_fresh17", R.color.collage_bg_fresh17));
            resources.add(createColorResource("bg_fresh18", R.color.collage_bg_fresh18));
            resources.add(createColorResource("bg_fresh19", R.color.collage_bg_fresh19));
            resources.add(createColorResource("bg_fresh20", R.color.collage_bg_fresh20));
            resources.add(createColorResource("bg_fresh21", R.color.collage_bg_fresh21));
            resources.add(createColorResource("bg_fresh22", R.color.collage_bg_fresh22));
            resources.add(createColorResource("bg_fresh23", R.color.collage_bg_fresh23));
            resources.add(createColorResource("bg_fresh24", R.color.collage_bg_fresh24));
            resources.add(createColorResource("bg_fresh25", R.color.collage_bg_fresh25));
            // There is no bg_fresh26 entry, so from here on the index and the suffix drift further
            // apart; the type-1 list holds 30 colours.
            resources.add(createColorResource("bg_fresh27", R.color.collage_bg_fresh27));
            resources.add(createColorResource("bg_fresh28", R.color.collage_bg_fresh28));
            resources.add(createColorResource("bg_fresh29", R.color.collage_bg_fresh29));

        }  else if (this.type == 2) {
            // Image entries use the TITLE fit type and give the icon path before the full-size
            // image path, both inside the app assets. Some icons are PNG, while every full image
            // is JPG.
            resources.add(createImageResource("basic_01", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_1_i.png", "bg/basic/basic_1.jpg"));
            resources.add(createImageResource("basic_02", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_2_i.jpg", "bg/basic/basic_2.jpg"));
            resources.add(createImageResource("basic_03", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_3_i.jpg", "bg/basic/basic_3.jpg"));
            resources.add(createImageResource("basic_04", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_4_i.jpg", "bg/basic/basic_4.jpg"));
            resources.add(createImageResource("basic_05", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_5_i.jpg", "bg/basic/basic_5.jpg"));
            resources.add(createImageResource("basic_06", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_6_i.png", "bg/basic/basic_6.jpg"));
            resources.add(createImageResource("basic_07", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_7_i.jpg", "bg/basic/basic_7.jpg"));
            resources.add(createImageResource("basic_08", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_8_i.jpg", "bg/basic/basic_8.jpg"));
            resources.add(createImageResource("basic_09", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_9_i.jpg", "bg/basic/basic_9.jpg"));
            // From the tenth image on, the name gains a 0 before the number (basic_010) while the
            // file paths keep basic_10; names and file names are set independently.
            resources.add(createImageResource("basic_010", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_10_i.jpg", "bg/basic/basic_10.jpg"));
            resources.add(createImageResource("basic_011", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_11_i.jpg", "bg/basic/basic_11.jpg"));
            resources.add(createImageResource("basic_012", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_12_i.jpg", "bg/basic/basic_12.jpg"));
            resources.add(createImageResource("basic_013", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_13_i.png", "bg/basic/basic_13.jpg"));
            resources.add(createImageResource("basic_014", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_14_i.jpg", "bg/basic/basic_14.jpg"));
            resources.add(createImageResource("basic_015", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_15_i.jpg", "bg/basic/basic_15.jpg"));
            resources.add(createImageResource("basic_016", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_16_i.jpg", "bg/basic/basic_16.jpg"));
            resources.add(createImageResource("basic_017", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_17_i.png", "bg/basic/basic_17.jpg"));
            // Eighteen image entries in all for type 2.
            resources.add(createImageResource("basic_018", BMWBImageRes.FitType.TITLE,
                    "bg/basic/basic_18_i.png", "bg/basic/basic_18.jpg"));

        } else if (downloadedGroups != null && this.type < downloadedGroups.size() + 3) {
            // downloaded groups follow the three built-in ones
            OnlineStoreItem item = downloadedGroups.get(this.type - 3);
            // Example: with two downloaded groups, types 3 and 4 reach this call with
            // downloadedGroups.get(0) and get(1); type 5 fails the size check and leaves the list
            // empty.
            addLocalGroupItems(item);
        }
    }

    /**
     * Adds one cached image resource per numbered sub-folder of a downloaded group, in ascending
     * numeric order. A group not yet downloaded, or a folder that File.list cannot read (it
     * returns null), adds nothing, and entries whose names are not all digits are skipped.
     */
    private void addLocalGroupItems(OnlineStoreItem item) {
        if (item.isDownloaded()) {
            // File.list returns bare entry names, not paths, so they can be parsed as numbers
            // directly; its order is unspecified, hence the sort below.
            String[] names = new File(item.getLocalPath()).list();

            List<Integer> numList = new ArrayList<>();
            if (names != null) {
                for (String name : names) {
                    if (isNumeric(name)) {
                        numList.add(Integer.valueOf(name));
                    }
                }
                // Sorting the parsed numbers rather than the names gives numeric order: folders
                // 10, 2 and 1 come out as 1, 2, 10 instead of 1, 10, 2.
                Collections.sort(numList);
                for (int i : numList) {
                    // The fit type comes from the group's first extra-data value: the string 1
                    // selects TITLE, while 0, a non-numeric value or no value leaves SCALE. It is
                    // read again for each folder but comes out the same for all of them.
                    BMWBImageRes.FitType fitType = BMWBImageRes.FitType.SCALE;
                    Object[] extraData = item.getExtraData();
                    // The isEmpty test matters because isNumeric returns true for an empty string,
                    // and Integer.valueOf would throw NumberFormatException on it.
                    if (extraData != null && extraData.length > 0 && extraData[0] != null
                            && extraData[0] instanceof String && !((String) extraData[0]).isEmpty()) {
                        if (isNumeric((String) extraData[0]) && Integer.valueOf((String) extraData[0]) == 0) {
                            fitType = BMWBImageRes.FitType.SCALE;
                        } else if (isNumeric((String) extraData[0]) && Integer.valueOf((String) extraData[0]) == 1) {
                            fitType = BMWBImageRes.FitType.TITLE;
                        }
                    }
                    // Each entry lives in its own numbered sub-folder. For example, group X with
                    // folder 7 gives the name X_name_7, icon localPath/7/icon.pdata and image
                    // localPath/7/main.jdata.
                    BackgroundResource res = createImageResource(item.getName() + "_name_" + i,
                            fitType,
                            item.getLocalPath() + "/" + i + "/icon.pdata",
                            item.getLocalPath() + "/" + i + "/main.jdata");
                    // Replaces the ASSERT locations that createImageResource set, because these
                    // paths point into the group's local folder rather than into the app assets.
                    res.setImageType(BMWBRes.LocationType.CACHE);
                    res.setIconType(BMWBRes.LocationType.CACHE);
                    resources.add(res);
                }
            }
        }
    }

    /**
     * Scans from the last character and returns false at the first one that Character.isDigit
     * rejects. An empty string has nothing to reject and returns true; a null string throws
     * NullPointerException at length().
     */
    private boolean isNumeric(String str){
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BMWBRes getResource(int index) {
        // The index must lie in 0 to getCount() - 1; otherwise List.get throws
        // IndexOutOfBoundsException.
        return resources.get(index);
    }

    /**
     * Stores only the colour resource id; unlike createGradientResource, this does not turn the id
     * into a colour here.
     */
    protected ColorBgRes createColorResource(String name, int colorId) {
        ColorBgRes res = new ColorBgRes();
        res.setContext(context);
        res.setName(name);
        res.setColorResId(colorId);
        return res;
    }

    /**
     * The icon and the full image both start with the ASSERT location; a caller loading files from
     * elsewhere must change both location types afterwards, as addLocalGroupItems does.
     */
    protected BackgroundResource createImageResource(String name, BMWBImageRes.FitType type, String iconPath, String imagePath) {
        BackgroundResource res = new BackgroundResource();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName(iconPath);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setImageFileName(imagePath);
        res.setImageType(BMWBRes.LocationType.ASSERT);
        res.setFitType(type);
        return res;

    }

    /**
     * Resources.getColor resolves both ids while the list is being built, so a missing id throws
     * Resources.NotFoundException in the constructor. The colours are stored start first, then
     * end, and only an icon file is set, with no image file.
     */
    protected BackgroundRes createGradientResource(String name, String strIconName
            , int startColor, int endColor, GradientDrawable.Orientation orientation, int reCenter) {

        int[] colors = new int[2];
        colors[0] = context.getResources().getColor(startColor);
        colors[1] = context.getResources().getColor(endColor);
        BackgroundRes res = new BackgroundRes();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName(strIconName);
        res.setIconType(BMWBRes.LocationType.ASSERT);
        res.setColors(colors);

        res.setOrientation(orientation);
        res.setReCenter(reCenter);
        return res;

    }

    @Override
    public int getCount() {
        // Zero when the type matched no set.
        return resources.size();
    }
}
