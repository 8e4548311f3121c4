/*
 * Holds one picture-in-picture template: overlay, mask and icon paths, a name and four edge
 * offsets, built from a JSON string by fromJson. Apart from fromJson the members are plain
 * accessors.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.galmerix.lib.resource.BMWBRes;

public class PIPStickerInfo extends BMWBRes {
    private boolean enabled = true;

    public float getBottomOffset() {
        return this.bottomOffset;
    }

    public void setBottomOffset(float bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    private String iconPath;
    private float leftOffset;
    private String secondaryPath;
    public String getIconPath() {
        return this.iconPath;
    }

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getSecondaryPath() {
        return this.secondaryPath;
    }

    public void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setSecondaryPath(String secondaryPath) {
        this.secondaryPath = secondaryPath;
    }

    public float getLeftOffset() {
        return this.leftOffset;
    }

    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public String getMaskPath() {
        return this.maskPath;
    }

    public void setOverlayPath(String overlayPath) {
        this.overlayPath = overlayPath;
    }

    public String getOverlayPath() {
        return this.overlayPath;
    }

    public float getRightOffset() {
        return this.rightOffset;
    }

    /**
     * getName and setName use this class's own name field.
     */
    @Override
    public String getName() {
        return this.name;
    }

    public float getTopOffset() {
        return this.topOffset;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    private float rightOffset;
    private String name;
    private String overlayPath;
    private float topOffset;
    private float bottomOffset;
    private String maskPath;

    /**
     * Returns null for null or empty text and for any JSON error, such as a missing key or a
     * non-numeric offset. getString and getDouble throw on a missing key, so all eight keys are
     * required.
     */
    public static PIPStickerInfo fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);

            PIPStickerInfo info = new PIPStickerInfo();
            info.setOverlayPath(json.getString("overlayPath"));
            info.setMaskPath(json.getString("maskPath"));
            info.setName(json.getString("name"));
            info.setIconPath(json.getString("iconPath"));

            // Offsets are read as doubles and narrowed to float.
            info.setLeftOffset((float) json.getDouble("l_Offset"));
            info.setTopOffset((float) json.getDouble("t_Offset"));
            info.setRightOffset((float) json.getDouble("r_Offset"));
            info.setBottomOffset((float) json.getDouble("b_Offset"));

            // Parsed entries are marked as cache-located resources; secondaryPath is not read from
            // JSON and stays null.
            info.setIconType(BMWBRes.LocationType.CACHE);

            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
