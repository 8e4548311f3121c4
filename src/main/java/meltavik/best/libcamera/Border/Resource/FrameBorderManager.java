/*
 * Builds a fixed in-memory catalogue of frame border resources for one frame shape and serves it
 * by index through getRes and getCount. The constructor stores the shape and immediately calls
 * loadBorders. loadBorders picks one hard-coded table for that shape and turns each row into a
 * FrameBorderRes through createBorder. The list is the only state; getRes, getCount and getBorders
 * all read it, and nothing in this class refills it after construction. ONETOONE and THREETOFOUR
 * yield nine entries, SQUARE and RECTANGLE twelve, and MIRROR and FISHEYE none.
 */
package meltavik.best.libcamera.Border.Resource;

import meltavik.best.libcamera.Border.BorderInfo;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

public class FrameBorderManager implements BMWBResList {

    /**
     * Shapes a manager can be built for. Only ONETOONE, THREETOFOUR, SQUARE and RECTANGLE have a
     * branch in loadBorders; MIRROR and FISHEYE leave the list empty, so getCount returns 0 and
     * getBorders returns null for them.
     */
    public enum FrameShape {
        ONETOONE,
        THREETOFOUR,
        SQUARE,
        MIRROR,
        FISHEYE,
        RECTANGLE
    }

    /**
     * Entries in insertion order, and that order is the index getRes uses. The field is
     * package-private and getBorders returns it as is, so any code holding that reference changes
     * what getRes and getCount see.
     */
    List<FrameBorderRes> borders = new ArrayList<>();
    /**
     * The RECTANGLE default is always replaced by the constructor argument before loadBorders
     * reads it.
     */
    private FrameShape shape = FrameShape.RECTANGLE;

    /**
     * The shape is stored first because loadBorders branches on the field, not on a parameter. A
     * null shape matches no branch and yields an empty manager rather than an exception.
     */
    public FrameBorderManager(FrameShape shape) {
        this.shape = shape;
        loadBorders(this.borders);
    }


    /**
     * Every row shares category "sky", the ASSERT location, MULTIPLY blending, light alpha 220,
     * light offset 0 and dark alpha 255. Rows differ only in name, icon and image paths, border
     * type and aspect value.
     */
    private void loadBorders(List<FrameBorderRes> borders){
        // Clearing makes repeated calls replace the entries instead of appending a second copy.
        borders.clear();
        // One-to-one set: nine layouts, each using the same file for icon and image, all with
        // aspect 1.0.
        if (shape == FrameShape.ONETOONE) {
            borders.add(createBorder("frame_01", "sky", "frame/1/frame_01.png",  "frame/1/frame_01.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.ONE_SINGLE, 1.0f));
            borders.add(createBorder("frame_02", "sky", "frame/1/frame_02.png",  "frame/1/frame_02.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_HORIZONTAL, 1.0f));
            borders.add(createBorder("frame_03", "sky", "frame/1/frame_03.png",  "frame/1/frame_03.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_VERTICAL, 1.0f));
            borders.add(createBorder("frame_04", "sky", "frame/1/frame_04.png",  "frame/1/frame_04.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_HORIZONTAL, 1.0f));
            borders.add(createBorder("frame_05", "sky", "frame/1/frame_05.png",  "frame/1/frame_05.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_VERTICAL, 1.0f));
            borders.add(createBorder("frame_06", "sky", "frame/1/frame_06.png",  "frame/1/frame_06.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_SQUARE, 1.0f));
            borders.add(createBorder("frame_07", "sky", "frame/1/frame_07.png",  "frame/1/frame_07.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.NINE_SQUARE, 1.0f));
            borders.add(createBorder("frame_08", "sky", "frame/1/frame_08.png",  "frame/1/frame_08.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_HORIZONTAL, 1.0f));
            borders.add(createBorder("frame_09", "sky", "frame/1/frame_09.png",  "frame/1/frame_09.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_VERTICAL, 1.0f));
        } else if (shape == FrameShape.THREETOFOUR) {
            // The same nine layout types as the one-to-one set, taken from the frame/c folder,
            // each with aspect 4.0f/3.0f, about 1.333.
            borders.add(createBorder("frame_c_01", "sky", "frame/c/frame_01.png",  "frame/c/frame_01.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.ONE_SINGLE, 4.0f/3.0f));
            borders.add(createBorder("frame_c_02", "sky", "frame/c/frame_02.png",  "frame/c/frame_02.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_HORIZONTAL, 4.0f/3.0f));
            borders.add(createBorder("frame_c_03", "sky", "frame/c/frame_03.png",  "frame/c/frame_03.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_VERTICAL, 4.0f/3.0f));
            borders.add(createBorder("frame_c_04", "sky", "frame/c/frame_04.png",  "frame/c/frame_04.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_HORIZONTAL, 4.0f/3.0f));
            borders.add(createBorder("frame_c_05", "sky", "frame/c/frame_05.png",  "frame/c/frame_05.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_VERTICAL, 4.0f/3.0f));
            borders.add(createBorder("frame_c_06", "sky", "frame/c/frame_06.png",  "frame/c/frame_06.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_SQUARE, 4.0f/3.0f));
            borders.add(createBorder("frame_c_07", "sky", "frame/c/frame_07.png",  "frame/c/frame_07.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.NINE_SQUARE, 4.0f/3.0f));
            borders.add(createBorder("frame_c_08", "sky", "frame/c/frame_08.png",  "frame/c/frame_08.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_HORIZONTAL, 4.0f/3.0f));
            borders.add(createBorder("frame_c_09", "sky", "frame/c/frame_09.png",  "frame/c/frame_09.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_VERTICAL, 4.0f/3.0f));
        } else if (shape == FrameShape.SQUARE) {
            // Twelve square layouts with an aspect per layout; for example TWO_HORIZONTAL_SQUARE
            // gets 2.0 and TWO_VERTICAL_SQUARE gets 1.0f/2.0f = 0.5. Names are not in index order:
            // frame_s_06 sits at index 8, after frame_s_09.
            borders.add(createBorder("frame_s_00", "sky", "frame/s/frame_000.png",  "frame/s/frame_010.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.ONE_SINGLE, 1.0f));
            borders.add(createBorder("frame_s_01", "sky", "frame/s/frame_010.png",  "frame/s/frame_010.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_HORIZONTAL_SQUARE, 2.0f));
            borders.add(createBorder("frame_s_02", "sky", "frame/s/frame_011.png",  "frame/s/frame_011.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_VERTICAL_SQUARE, 1.0f / 2.0f));
            borders.add(createBorder("frame_s_03", "sky", "frame/s/frame_012.png",  "frame/s/frame_012.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_HORIZONTAL_SQUARE, 3.0f));
            borders.add(createBorder("frame_s_04", "sky", "frame/s/frame_013.png",  "frame/s/frame_013.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_VERTICAL_SQUARE, 1.0f/ 3.0f));
            borders.add(createBorder("frame_s_07", "sky", "frame/s/frame_016.png",  "frame/s/frame_016.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_LEFT_SQUARE, 2.0f));
            borders.add(createBorder("frame_s_08", "sky", "frame/s/frame_017.png",  "frame/s/frame_017.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_TOP_SQUARE, 1.0f/2.0f));
            borders.add(createBorder("frame_s_09", "sky", "frame/s/frame_018.png",  "frame/s/frame_018.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_SQUARE, 1.0f));
            borders.add(createBorder("frame_s_06", "sky", "frame/s/frame_015.png",  "frame/s/frame_015.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.SIX_VERTICAL_SQUARE, 1.0f/1.5f));
            borders.add(createBorder("frame_s_010", "sky", "frame/s/frame_019.png",  "frame/s/frame_019.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_SQUARE, 0.75f));
            // 4/3f is float division because the 3f operand promotes the 4, giving about 1.333
            // instead of the integer result 1.
            borders.add(createBorder("frame_s_011", "sky", "frame/s/frame_020.png",  "frame/s/frame_020.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_SQUARE, 4/3f));
            borders.add(createBorder("frame_s_012", "sky", "frame/s/frame_021.png",  "frame/s/frame_021.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_BOTTOM_SMALL_SQUARE, 1.0f/1.5f));
        } else if (shape == FrameShape.RECTANGLE) {
            // Twelve rectangle layouts from frame/r. Several aspects are written as quotients, for
            // example 2.0f/0.75f = 2.667 and 3.0f/0.75f = 4.0. Names and indexes disagree here
            // too: frame_r_06 is at index 8.
            borders.add(createBorder("frame_r_00", "sky", "frame/r/frame_01.png",  "frame/r/frame_01.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.ONE_SINGLE, 4.0f/3.0f));
            borders.add(createBorder("frame_r_01", "sky", "frame/r/frame_02.png",  "frame/r/frame_02.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_HORIZONTAL_RECTANGLE, 2.0f/0.75f));
            borders.add(createBorder("frame_r_02", "sky", "frame/r/frame_03.png",  "frame/r/frame_03.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_VERTICAL_RECTANGLE, 2.0f/3.0f));
            borders.add(createBorder("frame_r_03", "sky", "frame/r/frame_04.png",  "frame/r/frame_04.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_HORIZONTAL_RECTANGLE, 3.0f/0.75f));
            // This aspect is a float literal, 0.44444448f, close to 4/9. Lines below use
            // 0.88888896f and 1.7777779f the same way, close to 8/9 and 16/9.
            borders.add(createBorder("frame_r_04", "sky", "frame/r/frame_05.png",  "frame/r/frame_05.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_VERTICAL_RECTANGLE, 0.44444448f));
            borders.add(createBorder("frame_r_07", "sky", "frame/r/frame_06.png",  "frame/r/frame_06.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_LEFT_RECTANGLE, 2.0f/0.75f));
            borders.add(createBorder("frame_r_08", "sky", "frame/r/frame_07.png",  "frame/r/frame_07.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_TOP_RECTANGLE, 2.0f/3.0f));
            borders.add(createBorder("frame_r_09", "sky", "frame/r/frame_08.png",  "frame/r/frame_08.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_SQUARE, 4.0f/3.0f));
            borders.add(createBorder("frame_r_06", "sky", "frame/r/frame_09.png",  "frame/r/frame_09.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.SIX_VERTICAL_RECTANGLE, 0.88888896f));
            borders.add(createBorder("frame_r_010", "sky", "frame/r/frame_10.png",  "frame/r/frame_10.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.FOUR_RIGHTTOP_SMALL_RECTANGLE, 1.0f));
            borders.add(createBorder("frame_r_011", "sky", "frame/r/frame_11.png",  "frame/r/frame_11.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.THREE_LEFTTBOTTOM_SMALL_RECTANGLE, 1.7777779f));
            borders.add(createBorder("frame_r_012", "sky", "frame/r/frame_12.png",  "frame/r/frame_12.png", BMWBRes.LocationType.ASSERT, FrameBorderRes.LightMode.MULTIPLY, 220, 0, 255, BorderInfo.BorderType.TWO_BOTTOM_SMALL_RECTANGLE, 0.88888896f));
        }
    }

    /**
     * Builds one resource from a table row. The constructor reaches this method through
     * loadBorders, so an override in a subclass runs before that subclass's own field initializers
     * have run.
     */
    protected FrameBorderRes createBorder(String name, String category, String iconFileName, String fileName, BMWBRes.LocationType locationType, FrameBorderRes.LightMode lightMode,
                                         int lightAlpha, int lightOffset, int darkAlpha, BorderInfo.BorderType type, float aspect) {
        FrameBorderRes border = new FrameBorderRes();
        border.setName(name);
        border.setIconFileName(iconFileName);
        // The icon location is fixed to ASSERT whatever locationType is passed; only the image
        // location uses the parameter.
        border.setIconType(BMWBRes.LocationType.ASSERT);
        border.setLightAlpha(lightAlpha);
        border.setLightOffset(lightOffset);
        border.setDarkAlpha(darkAlpha);
        border.setImageFileName(fileName);
        border.setImageType(locationType);
        border.setLightMode(lightMode);
        border.setCategory(category);
        border.setBorderType(type);
        border.setAspectRatio(aspect);
        return border;
    }

    /**
     * Returns the entry at that position in load order. An index outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException from ArrayList, and so does any index when the shape had no table.
     */
    @Override
    public FrameBorderRes getRes(int index) {
        return borders.get(index);
    }

    @Override
    public int getCount() {
        return borders.size();
    }

    /**
     * Returns the internal list itself, not a copy, so callers share it and can change it. Returns
     * null instead of an empty list when nothing was loaded, so callers must check for null with
     * MIRROR, FISHEYE or a null shape.
     */
    public List<FrameBorderRes> getBorders() {
        if (borders != null && borders.size() > 0) {
            return borders;
        }
        return null;
    }

}
