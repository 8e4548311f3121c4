/*
 * Applies a color picked in the color picker to the owning background view and reports it onward
 * as a ColorDrawable.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.graphics.drawable.ColorDrawable;
import org.galmerix.lib.color.picker.OnColorChangedListener;

class TemplateBgColorListener implements OnColorChangedListener {
    private final ViewTemplateBg owner;

    TemplateBgColorListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int color) {
        // The owner's own background is updated first, even when no bgListener is set, so the
        // preview changes regardless.
        this.owner.setBackgroundColor(color);
        if (null != this.owner.bgListener) {
            // A new ColorDrawable is built per change, so each callback receives its own drawable
            // object.
            this.owner.bgListener.onDrawableSelected(new ColorDrawable(color));
        }
    }
}
