/*
 * Loads sticker bitmaps either through the library's resource loading or straight from files on
 * disk, depending on each entry's location type. Entries marked CACHE are decoded from a
 * file-system path at full size. All other types fall back to BitmapUtils or to the superclass
 * getters.
 */
package photogrid.photoeditor.makeupsticker.square.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import org.galmerix.lib.bitmap.BitmapUtils;
import org.galmerix.lib.resource.BMWBImageRes;

public class StickerImageRes extends BMWBImageRes {
    /**
     * A null type calls onImageLoadFail and then drops through to the final else, so
     * onImageLoadFinish is not called after it. RES and ASSERT both load through BitmapUtils with
     * the inherited resources, and they return before loading anything if no callback is given.
     * CACHE decodes the file first and only then checks the callback. A failed decode hands null
     * to onImageLoadFinish.
     */
    @Override
    public void loadImage(Context context, final OnResImageLoadListener callback) {
        if (imageType == null) {
            if (callback != null) {
                callback.onImageLoadFail();
            }
        }

        Bitmap bmp = null;
        if (imageType == LocationType.RES) {
            if (callback == null) return;
            bmp = BitmapUtils.loadBitmap(super.getResources(), imageFileName);
        } else if (imageType == LocationType.ASSERT) {
            if (callback == null) return;
            bmp = BitmapUtils.loadBitmap(super.getResources(), imageFileName);
        } else if (imageType == LocationType.CACHE) {
            bmp = decodeSampledBitmap(context, getImageFileName(), 1);
            if (callback == null) return;
        } else {
            return;
        }
        callback.onImageLoadFinish(bmp);
    }


    /**
     * Treats fileName as a plain file path, not an asset name. A sample size of 1 keeps full
     * resolution, while 2 would halve each side. Any IOException, including a missing file, is
     * printed and gives null, and the stream is closed on every path.
     */
    private Bitmap decodeSampledBitmap(Context context, String fileName, int sampledSize) {
        FileInputStream fis = null;
        Bitmap bmp = null;
        try {
            fis = new FileInputStream(fileName);
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inSampleSize = sampledSize;
            op.inPurgeable = true;
            op.inInputShareable = true;
            op.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmp = BitmapFactory.decodeStream(fis, null, op);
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
        return bmp;
    }

    @Override
    public Bitmap getMainBitmap() {
        // An unset type gives null without touching the superclass.
        if (imageType == null) {
            return null;
        }
        if (imageType == LocationType.CACHE) {
            return decodeSampledBitmap(context, getImageFileName(), 1);
        } else {
            return super.getMainBitmap();
        }
    }

    @Override
    public Bitmap getIconBitmap() {
        // The icon's name is tested for null here, not its icon type, before choosing between a
        // file decode and the superclass.
        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == LocationType.CACHE) {
            return decodeSampledBitmap(context, getIconFileName(), 1);
        } else {
            return super.getIconBitmap();
        }
    }
}
