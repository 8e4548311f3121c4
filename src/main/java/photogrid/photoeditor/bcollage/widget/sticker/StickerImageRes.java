/*
 * Sticker resource that can also load its image and icon from plain files. When the matching
 * location type is CACHE, it decodes the file at the stored path itself; otherwise it defers to
 * the base class or to BitmapUtil.
 */
package photogrid.photoeditor.bcollage.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

import org.galmerix.lib.bitmap.BitmapUtil;
import org.galmerix.lib.resource.BMWBImageRes;

public class StickerImageRes extends BMWBImageRes {

    /**
     * Opens fileName as a file path and decodes it in ARGB_8888, scaled down by inSampleSize (1
     * keeps full size). Returns null when the file cannot be opened or BitmapFactory cannot decode
     * it, and closes the stream in every case. The context argument is not used.
     */
    private Bitmap decodeBitmap(Context context, String fileName, int size) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = size;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null,
                    options);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * A null image type with a callback reports onImageLoadFail and nothing else, since no branch
     * matches null. RES and ASSERT take the same BitmapUtil.getImageFromAssetsFile path, and only
     * when a callback exists. For CACHE, a failed decode arrives as onImageLoadFinish(null), not
     * as a failure.
     */
    @Override
    public void getImageBitmap(final Context context, final OnImageLoadListener callback) {

        if (imageType == null && callback != null) {
            callback.onImageLoadFail();
        }

        if (imageType == LocationType.RES) {
            if (callback == null) {
                return;
            }
            Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
            callback.onImageLoadFinish(bitmap);
        } else if (imageType == LocationType.ASSERT) {
            if (callback == null) {
                return;
            }
            Bitmap bitmap = BitmapUtil.getImageFromAssetsFile(getResources(), imageFileName);
            callback.onImageLoadFinish(bitmap);
        } else if (imageType == LocationType.CACHE) {
            Bitmap bitmap = decodeBitmap(context, getImageFileName(), 1);
            if (callback == null) {
                return;
            }
            callback.onImageLoadFinish(bitmap);
        }

    }

    @Override
    public Bitmap getLocalImageBitmap() {

        if (imageType == null) {
            return null;
        }

        if (imageType == LocationType.CACHE) {
            return decodeBitmap(context, getImageFileName(), 1);
        }

        return super.getLocalImageBitmap();
    }

    @Override
    public Bitmap getIconBitmap() {

        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == LocationType.CACHE) {
            return decodeBitmap(context, getIconFileName(), 1);
        }
        return super.getIconBitmap();
    }

}
