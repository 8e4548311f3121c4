/*
 * Color-picker callback that paints the chosen color onto the ViewTemplateBg itself, then passes
 * the same color int to its selector listener when one is set.
 */
package com.prinoto.libfreecollage.widget.collage;

import org.galmerix.lib.color.picker.OnColorChangedListener;

class BgColorChangeListener implements OnColorChangedListener {
    final ViewTemplateBg bgView;

    BgColorChangeListener(ViewTemplateBg v) {
        bgView = v;
    }

    @Override
    public void onColorChanged(int color) {
        bgView.setBackgroundColor(color);
        if (bgView.bgSelectorListener != null) {
            bgView.bgSelectorListener.onColorSelected(color);
        }
    }
}
