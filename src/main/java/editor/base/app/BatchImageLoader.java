package editor.base.app;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import photolib.collage.core.loader.BitmapsLoader;

/**
 * Loads the photos of an editor in one batch; see BitmapsLoader.
 */
public class BatchImageLoader {

    public static void loadBitmaps(Context context, List<Uri> uris, int maxSize, BitmapsLoader.LoadListener listener) {
        BitmapsLoader.load(context, uris, maxSize, listener);
    }
}
