/*
 * Forwards a click to the color bar's listener as onOkClick; nothing happens when no listener is
 * set.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.view.View;

class PaintColorBarResetListener implements View.OnClickListener {

    final PaintColorBarView colorBarView;

    PaintColorBarResetListener(PaintColorBarView view) {
        colorBarView = view;
    }
    @Override
    public void onClick(View v) {
        if (colorBarView.colorChangeListener != null) {
            colorBarView.colorChangeListener.onOkClick();
        }
    }
}
