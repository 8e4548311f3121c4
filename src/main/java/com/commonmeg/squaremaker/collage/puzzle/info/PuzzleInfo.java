package com.commonmeg.squaremaker.collage.puzzle.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.io.BMFileLocation;

/**
 * A magazine page: its size, a background and a foreground image laid under and over the photos,
 * and one slot per photo (a rectangle in page pixels, optionally cut by a mask image). Image names
 * are relative to resPath, in the assets or on the storage as fileLocation says.
 */
public class PuzzleInfo {

    /**
     * One photo place on the page.
     */
    public static class Slot {
        public final Rect rect;
        public final String mask;

        public Slot(Rect rect, String mask) {
            this.rect = rect;
            this.mask = mask;
        }
    }

    int width;
    int height;
    String background;
    String foreground;
    final List<Slot> slots = new ArrayList<>();
    private String resPath = "";
    private BMFileLocation fileLocation = BMFileLocation.ASSERT;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public int getPhotoCount() {
        return slots.size();
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setFileLocation(BMFileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    public Bitmap getBackground(Context context) {
        return loadImage(context, background);
    }

    public Bitmap getForeground(Context context) {
        return loadImage(context, foreground);
    }

    /**
     * Reads an image of this page; null when the name is empty or the file can't be read.
     */
    public Bitmap loadImage(Context context, String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            if (fileLocation == BMFileLocation.SDCARD) {
                in = new FileInputStream(new File(resPath, name));
            } else {
                in = context.getAssets().open(resPath + name);
            }
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
