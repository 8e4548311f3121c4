package photogrid.photoeditor.libsticker.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.galmerix.libsticker.sticker.BMStickerNewBarView;

/**
 * The collage screen's sticker bar; the same bar as the free collage's BMStickerNewBarView.
 */
public class StickerNewBarView extends BMStickerNewBarView {

    public StickerNewBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
