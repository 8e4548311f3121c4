/*
 * Image resource that loads CACHE-located images and icons from file paths and leaves other
 * locations to BMWBImageRes. decodeSampled opens the path, decodes it with the given sample size,
 * and returns null when the file cannot be read. getAsyncImageBitmap, getLocalImageBitmap and
 * getIconBitmap all decode CACHE entries through it at sample size 1, which is full resolution.
 */
package com.prinoto.libfreecollage.widget.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;

import com.prinoto.libfreecollage.base.BgSelectionHandler;

public class CacheImageRes extends BMWBImageRes implements BgSelectionHandler {

    private Bitmap decodeSampled(Context context, String path, int size) {

        Bitmap mBitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            // decode image

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1, as every caller passes, keeps full resolution; 2 would halve
            // each dimension.
            options.inSampleSize = size;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            mBitmap = BitmapFactory.decodeStream(fis, null, options);
            // The finally block closes the stream again, and a second close of a FileInputStream
            // has no effect.
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return mBitmap;
    }

    @Override
    public void getAsyncImageBitmap(Context context, BMWBImageRes.OnImageLoadListener images) {
        if (imageType == null) {
            if (images != null)
                images.onImageLoadFail();
            return;
        }

        Bitmap bitmap = null;
        switch (imageType) {
            // RES and ASSERT load the same way, and only when there is a listener to receive the
            // bitmap.
            case RES:
                if (images != null){
                    bitmap = BitmapUtil.loadBitmap(getResources(), imageFileName);
                    images.onImageLoadFinish(bitmap);
                }
                break;
            case ASSERT:
                if (images != null){
                    bitmap = BitmapUtil.loadBitmap(getResources(), imageFileName);
                    images.onImageLoadFinish(bitmap);
                }
                break;
            // CACHE decodes the file even when no listener is given.
            case CACHE:
                bitmap = decodeSampled(context, getImageFileName(), 1);
                if (images != null){
                    images.onImageLoadFinish(bitmap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Bitmap getLocalImageBitmap() {
        if (imageType == BMWBRes.LocationType.CACHE) {
            return decodeSampled(context, getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    @Override
    public Bitmap getIconBitmap() {
        // A missing icon name returns null before the icon type is checked.
        if (getIconFileName() == null) {
            return null;
        }

        if (getIconType() == BMWBRes.LocationType.CACHE) {
            return decodeSampled(context, getIconFileName(), 1);
        }

        return super.getIconBitmap();
    }
}
