/*
 * Base image resource that decodes bitmaps from the app's asset folder and records the kind of
 * source it uses in resType.
 */
package photogrid.photoeditor.makeupsticker.square.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.galmerix.lib.resource.BMWBImageRes;

public class AssetImageRes extends BMWBImageRes {

    public boolean isLoaded = false;
    /**
     * Which source kind the resource uses; it stays null until setResType is called.
     */
    protected EResType resType;

    /**
     * Opens the named asset, decodes it and closes the stream in the finally block, whether or not
     * decoding succeeds. It returns null when the asset cannot be opened, and also when
     * BitmapFactory cannot decode the data.
     */
    protected Bitmap loadAssetBitmap(Context context, String name) {
        InputStream is = null;
        Bitmap bitmap;
        try {
            is = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {

            e.printStackTrace();
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public void setResType(EResType type) {
        resType = type;
    }

}
