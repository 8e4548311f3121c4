package com.prinoto.libfreecollage.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * A free-collage background: its image (and icon) and, for some, a foreground laid over the
 * photos. Both are read from the same place, the assets or a downloaded file.
 */
public class BgImageRes extends BMWBImageRes {

    private String foregroundPath;

    public String getForegroundPath() {
        return foregroundPath;
    }

    /**
     * The same path as getForegroundPath.
     */
    public String getFgImagePath() {
        return foregroundPath;
    }

    public void setForegroundPath(String foregroundPath) {
        this.foregroundPath = foregroundPath;
    }

    public Bitmap getBackgroundBitmap(Context context) {
        setContext(context);
        return getLocalImageBitmap();
    }

    /**
     * Null when the background has no foreground or it can't be read.
     */
    public Bitmap getForegroundBitmap(Context context) {
        if (foregroundPath == null || foregroundPath.length() == 0) {
            return null;
        }
        if (getImageType() == LocationType.CACHE || getImageType() == LocationType.ONLINE) {
            return BitmapFactory.decodeFile(foregroundPath);
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(foregroundPath);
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
