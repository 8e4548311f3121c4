/*
 * Responds to the paint color bar: a tapped color goes to the splash view and paintColor, the more
 * button hides the bar, and OK opens the full color picker.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.colorsplash.ColorPickerDialog;
import photogrid.photoeditor.makeupsticker.colorsplash.PaintColorBarView;

class PaintColorBarListener implements PaintColorBarView.PaintColorListener {
    final ColorSplashActivity activity;

    PaintColorBarListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onColorPicked(int i) {
        // Without a splash view the color is still kept in paintColor, which seeds the picker
        // dialog.
        if (activity.colorSplashView != null)
            activity.colorSplashView.setColorSplashColor(i);
        activity.paintColor = i;
    }

    @Override
    public void onMoreColorClick() {
        activity.hidePaintBar();
    }

    @Override
    public void onOkClick() {
        (new ColorPickerDialog(activity, activity.paintColor, new ColorPickCallback(this))).show();
    }
}
