/*
 * Forwards a gallery index to the color bar's listener as onColorPicked and does nothing when no
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryView;

class PaintColorBarGalleryListener implements ColorGalleryView.OnIndexSelectedListener {

    final PaintColorBarView colorBarView;

    PaintColorBarGalleryListener(PaintColorBarView view) {
        colorBarView = view;
    }

    @Override
    public void onIndexSelected(int index) {
        if (colorBarView.colorChangeListener != null) {
            // While initialized is true, the first selection is swallowed and clears the flag, so
            // only later selections reach the listener; with no listener set, the flag stays true.
            if (colorBarView.initialized) {
                colorBarView.initialized = false;
                return;
            }
            colorBarView.colorChangeListener.onColorPicked(index);
        }
    }
}
