/*
 * Transparent background button: applies style 3 images and, when a snap-bar listener is set,
 * reports opaque white text (-1) on a fully transparent background whose alpha is 00.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.graphics.Color;
import android.view.View;

class TransparentBgClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    TransparentBgClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        this.barrageBar.setTextBgPicSelect(3);
        if (this.barrageBar.snapBarListener != null) {
            this.barrageBar.snapBarListener.onBackgroundChanged(-1, Color.parseColor("#00000000"));
        }
    }
}
