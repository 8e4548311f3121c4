/*
 * Builds an ordered list of nine TBorderRes frame definitions read from assets and serves them by
 * position through getRes and getCount. Each border has an icon, four edge images, four corner
 * images and four insets in left, top, right, bottom order. createBorder fills a TBorderRes with
 * these values and marks every location as an asset. The constructor adds some entries inline and
 * the rest through three helpers, and the call order fixes each border's position.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

import photogrid.photoeditor.makeupsticker.square.border.EResType;
import photogrid.photoeditor.makeupsticker.square.border.TBorderRes;

public class BorderResList implements BMWBResList {
    /**
     * Each row holds insets in left, top, right, bottom order, matching createBorder's last four
     * parameters. Row r serves border folder number r + 1, so row 0 serves border01 and row 8
     * serves border09. Row 0 is 20, 30, 20, 30: left 20, top 30, right 20, bottom 30.
     */
    public static final int[][] BORDER_PADDINGS = new int[][]{{20, 30, 20,
            30}, {14, 14, 14, 14}, {8, 8, 8, 8}, {10, 4, 10, 4}, {4, 4, 4, 4},
            {15, 15, 15, 15}, {40, 40, 40, 40}, {80, 70, 80, 70}, {28, 28, 28, 28}, {30, 30, 30, 30}};
    /**
     * Filled only by the constructor; its order is the index space of getRes, from 0 (b00) to 8
     * (b06).
     */
    List<TBorderRes> borderResList = new ArrayList<TBorderRes>();

    public BorderResList(Context context) {
        // Entry 0 uses the single image b.png for every edge and corner, with all four insets set
        // to zero.
        TBorderRes border = this.createBorder(context, "b00",
                "border/border00/icon.png", "border/border00/b.png",
                "border/border00/b.png", "border/border00/b.png",
                "border/border00/b.png", "border/border00/b.png",
                "border/border00/b.png", "border/border00/b.png",
                "border/border00/b.png", 0, 0, 0, 0);
        borderResList.add(border);

        // The folder number is padded by hand to two digits, giving the name 01, asset paths under
        // border/border01 and the resource name b01.
        String name = "0" + String.valueOf(1);
        border = this.createBorder(context, "b" + name, "border/border" + name
                        + "/icon.png", "border/border" + name + "/l.png",
                "border/border" + name + "/r.png", "border/border" + name
                        + "/t.png", "border/border" + name + "/b.png",
                "border/border" + name + "/l-t.png", "border/border" + name
                        + "/r-t.png", "border/border" + name + "/l-b.png",
                "border/border" + name + "/r-b.png",
                BORDER_PADDINGS[0][0], BORDER_PADDINGS[0][1],
                BORDER_PADDINGS[0][2], BORDER_PADDINGS[0][3]);
        borderResList.add(border);

        name = "0" + String.valueOf(2);
        border = this.createBorder(context, "b" + name, "border/border" + name
                        + "/icon.png", "border/border" + name + "/l.png",
                "border/border" + name + "/r.png", "border/border" + name
                        + "/t.png", "border/border" + name + "/b.png",
                "border/border" + name + "/l-t.png", "border/border" + name
                        + "/r-t.png", "border/border" + name + "/l-b.png",
                "border/border" + name + "/r-b.png",
                BORDER_PADDINGS[1][0], BORDER_PADDINGS[1][1],
                BORDER_PADDINGS[1][2], BORDER_PADDINGS[1][3]);
        borderResList.add(border);

        // Border 09 keeps the index-minus-one rule and takes row 8, which is 28 on every side.
        name = "0" + String.valueOf(9);
        border = this.createBorder(context, "b" + name, "border/border" + name
                        + "/icon.png", "border/border" + name + "/l.png",
                "border/border" + name + "/r.png", "border/border" + name
                        + "/t.png", "border/border" + name + "/b.png",
                "border/border" + name + "/l-t.png", "border/border" + name
                        + "/r-t.png", "border/border" + name + "/l-b.png",
                "border/border" + name + "/r-b.png", BORDER_PADDINGS[8][0], BORDER_PADDINGS[8][1], BORDER_PADDINGS[8][2], BORDER_PADDINGS[8][3]);
        borderResList.add(border);
        // The remaining entries are added in this fixed order, so positions 4 to 8 are b05,
        // version23border1, version2314, version2319 and b06.
        addBorderByIndex(context, 5);
        addVersion23Border(context, "border1");
        addShiftedVersion23Border(context, 14);
        addShiftedVersion23Border(context, 19);
        addBorderByIndex(context, 6);
    }

    /**
     * Only sets fields on a new TBorderRes; it does not open any of the given paths itself.
     */
    private TBorderRes createBorder(Context context, String name,
                                    String iconFileName, String leftEdge, String rightEdge,
                                    String topEdge, String bottomEdge, String topLeftCorner,
                                    String topRightCorner, String bottomLeftCorner,
                                    String bottomRightCorner, int leftInset, int topInset,
                                    int rightInset, int bottomInset) {
        TBorderRes border = new TBorderRes(context);
        border.setResType(EResType.ASSET);
        border.setName(name);
        border.setIconFileName(iconFileName);
        border.setIconType(BMWBRes.LocationType.ASSERT);
        border.setImageType(BMWBRes.LocationType.ASSERT);
        border.setLeftEdge(leftEdge);
        border.setRightEdge(rightEdge);
        border.setTopEdge(topEdge);
        border.setBottomEdge(bottomEdge);
        border.setTopLeftCorner(topLeftCorner);
        border.setBottomLeftCorner(bottomLeftCorner);
        border.setTopRightCorner(topRightCorner);
        border.setBottomRightCorner(bottomRightCorner);
        border.setLeftInset(leftInset);
        border.setTopInset(topInset);
        border.setRightInset(rightInset);
        border.setBottomInset(bottomInset);
        return border;
    }

    private void addBorderByIndex(Context context, int index) {
        // Indexes below 10 get a leading zero, so 5 gives the name 05 and paths under
        // border/border05. The insets come from row index - 1, which for 5 is row 4, giving 4 on
        // every side. The index must be from 1 to 10; other values fall outside BORDER_PADDINGS
        // and throw ArrayIndexOutOfBoundsException.
        String name = (index < 10 ? "0" : "") + String.valueOf(index);
        TBorderRes border = this
                .createBorder(context, "b" + name,
                        "border/border" + name + "/icon.png",
                        "border/border" + name + "/l.png",
                        "border/border" + name + "/r.png", "border/border"
                                + name + "/t.png",
                        "border/border" + name + "/b.png",
                        "border/border" + name + "/l-t.png",
                        "border/border" + name + "/r-t.png",
                        "border/border" + name + "/l-b.png",
                        "border/border" + name + "/r-b.png",
                        BORDER_PADDINGS[index - 1][0], BORDER_PADDINGS[index - 1][1],
                        BORDER_PADDINGS[index - 1][2], BORDER_PADDINGS[index - 1][3]);
        borderResList.add(border);
    }

    private void addVersion23Border(Context context, String name) {
        // Assets live under border/version23/<name>, and the icon is named after the folder: for
        // border1 that is border/version23/border1/border1.png. Insets are a fixed 50 on every
        // side.
        String assetPath = "border/version23/" + name;
        TBorderRes border = this.createBorder(context, "version23" + name,
                assetPath + "/" + name + ".png", assetPath + "/l.png", assetPath + "/r.png", assetPath + "/t.png", assetPath + "/b.png", assetPath + "/l-t.png", assetPath + "/r-t.png", assetPath + "/l-b.png", assetPath + "/r-b.png", 50, 50, 50, 50);
        borderResList.add(border);
    }

    private void addShiftedVersion23Border(Context context, int index) {
        String assetPath = "border/version23/" + String.valueOf(index);
        // Each inset is row 8 minus 5, so 28 - 5 = 23 on every side. The folder and icon use the
        // plain number, for example border/version23/14/14.png.
        int leftInset = BORDER_PADDINGS[8][0] - 5;
        int topInset = BORDER_PADDINGS[8][1] - 5;
        int rightInset = BORDER_PADDINGS[8][2] - 5;
        int bottomInset = BORDER_PADDINGS[8][3] - 5;
        TBorderRes border = this.createBorder(context, "version23" + index,
                assetPath + "/" + String.valueOf(index) + ".png", assetPath + "/l.png",
                assetPath + "/r.png", assetPath + "/t.png", assetPath + "/b.png",
                assetPath + "/l-t.png", assetPath + "/r-t.png", assetPath + "/l-b.png",
                assetPath + "/r-b.png", leftInset, topInset, rightInset, bottomInset);
        borderResList.add(border);
    }

    @Override
    public BMWBRes getRes(int index) {
        // Valid positions run from 0 to getCount() - 1; any other value makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return borderResList.get(index);
    }

    @Override
    public int getCount() {
        return borderResList.size();
    }
}
