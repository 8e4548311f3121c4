/*
 * Forwards a click to the color bar's listener as onMoreColorClick and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;

class PaintColorBarApplyListener implements View.OnClickListener {

    final PaintColorBarView colorBarView;

    PaintColorBarApplyListener(PaintColorBarView view) {
        colorBarView = view;
    }

    @Override
    public void onClick(View v) {
        if (colorBarView.colorChangeListener != null) {
            colorBarView.colorChangeListener.onMoreColorClick();
        }
    }
}
