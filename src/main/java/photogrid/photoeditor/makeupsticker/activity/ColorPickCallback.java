/*
 * Handles a color chosen in the picker dialog. It applies the color to the splash view, pushes it
 * onto a three-slot recent-color list, saves that list and copies it into the shared palette.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.content.SharedPreferences;

import photogrid.photoeditor.makeupsticker.colorgallery.ColorGalleryPalette;
import photogrid.photoeditor.makeupsticker.colorsplash.ColorPickerDialog;

class ColorPickCallback implements ColorPickerDialog.ColorPickerListener {
    final PaintColorBarListener outer;

    ColorPickCallback(PaintColorBarListener paintcolorbarlistener) {
        outer = paintcolorbarlistener;
    }

    @Override
    public void onColorSelected(int i) {
        outer.activity.colorSplashView.setColorSplashColor(i);
        outer.activity.paintColor = i;
        // The shift puts the newest color first and drops the oldest, so [A,B,C] followed by
        // picking D gives [D,A,B].
        outer.activity.savedColors[2] = outer.activity.savedColors[1];
        outer.activity.savedColors[1] = outer.activity.savedColors[0];
        outer.activity.savedColors[0] = i;
        // Mode 0 is private, and commit writes the values synchronously under the keys color1 to
        // color3.
        SharedPreferences.Editor editor = outer.activity.getSharedPreferences("LocalColor", 0).edit();
        editor.putInt("color1", outer.activity.savedColors[0]);
        editor.putInt("color2", outer.activity.savedColors[1]);
        editor.putInt("color3", outer.activity.savedColors[2]);
        editor.commit();
        ColorGalleryPalette.colors[0] = outer.activity.savedColors[0];
        ColorGalleryPalette.colors[1] = outer.activity.savedColors[1];
        ColorGalleryPalette.colors[2] = outer.activity.savedColors[2];
        ColorGalleryPalette.reload();
        // Index 0 now holds the chosen color, so the bar's pointer lands on it.
        outer.activity.colorBar.setPointToIndex(0);
        outer.activity.colorBar.refreshColors();
    }

    @Override
    public void onConfirm() {
    }
}
