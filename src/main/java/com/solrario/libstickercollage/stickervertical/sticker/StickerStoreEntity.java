/*
 * One sticker-group record from sticker.config. fromJson fills the five stored strings, and
 * StickerStore adds stickers and image afterwards while parsing. The group's files are found at
 * path+zip, path+icon and path+material.
 */
package com.solrario.libstickercollage.stickervertical.sticker;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.solrario.libstickercollage.stickervertical.model.StickerEntity;

public class StickerStoreEntity implements StickerEntity {

    private String name;
    private String icon;
    private String path;    //sticker路径
    private String zip;
    private String material;    //对应的stickers文件夹
    private String image;

    /**
     * Holds bare file names from File.list, not full paths; stays null when the material folder
     * does not exist.
     */
    private String[] stickers;  //类型素材集合，path+material

    /**
     * Throws JSONException if any of icon, name, material, path or zip is missing, so the caller
     * drops the whole parse and not just this entry.
     */
    public static StickerStoreEntity fromJson(String jsonString) throws JSONException {
        JSONObject jb = new JSONObject(jsonString);
        StickerStoreEntity s = new StickerStoreEntity();
        s.setIcon(jb.getString("icon"));
        s.setName(jb.getString("name"));
        s.setMaterial(jb.getString("material"));
        s.setPath(jb.getString("path"));
        s.setZip(jb.getString("zip"));
        return s;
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

    public String[] getStickers() {

        return stickers;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        // Leaves out image.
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
