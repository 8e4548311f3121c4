/*
 * Represents one entry of the saved sticker config. Five string fields come from JSON, while the
 * sticker listing and the image are filled in afterwards by StickerManager.
 */
package photogrid.photoeditor.makeupsticker.material.data.repo;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerEntry {

    private String icon;

    private String name;

    /**
     * Joined to the other names with no separator, so it must end with "/". saveConfig writes the
     * sticker directory, which does end that way.
     */
    private String path;

    private String zip;

    private String material;

    /**
     * Holds the file names found in the path + material folder, or null when that folder does not
     * exist. It is never read from JSON.
     */
    private String[] stickers;

    private String image;

    /**
     * Each of the five keys is required. getString throws JSONException when one is missing, and
     * parseStickers then abandons the whole load.
     */
    public static StickerEntry fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        StickerEntry entry = new StickerEntry();
        entry.setIcon(object.getString("icon"));
        entry.setName(object.getString("name"));
        entry.setMaterial(object.getString("material"));
        entry.setPath(object.getString("path"));
        entry.setZip(object.getString("zip"));
        return entry;
    }

    public String getIcon() {
        return icon;
    }

    public void setStickers(String[] stickers) {
        this.stickers = stickers;
    }

    public String getImage() {
        return image;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMaterial() {
        return material;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String[] getStickers() {
        return stickers;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * The image field is left out of this text.
     */
    @Override
    public String toString() {
        return "StickerStoreEntity{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", zip='" + zip + '\'' +
                ", material='" + material + '\'' +
                ", stickers=" + Arrays.toString(stickers) +
                '}';
    }

}
