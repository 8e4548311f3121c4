/*
 * Translucent background button: applies style 2 images and, when a snap-bar listener is set,
 * reports opaque white text (-1 is 0xFFFFFFFF) on a partly transparent black background.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.graphics.Color;
import android.view.View;

class TranslucentBgClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    TranslucentBgClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        this.barrageBar.setTextBgPicSelect(2);
        if (this.barrageBar.snapBarListener != null) {
            this.barrageBar.snapBarListener.onBackgroundChanged(-1, Color.parseColor("#88000000"));
        }
    }
}
