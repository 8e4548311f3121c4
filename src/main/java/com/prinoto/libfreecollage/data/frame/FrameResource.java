package com.prinoto.libfreecollage.data.frame;

import android.graphics.Bitmap;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * A frame laid over the whole free collage.
 */
public class FrameResource extends BMWBImageRes {

    private Bitmap frameBitmap;

    /**
     * Reads the frame image; getFrameBitmap then hands it over.
     */
    public void loadFrame() {
        frameBitmap = getLocalImageBitmap();
    }

    /**
     * The image read by loadFrame; the caller owns it from here.
     */
    public Bitmap getFrameBitmap() {
        Bitmap bitmap = frameBitmap;
        frameBitmap = null;
        return bitmap;
    }
}
