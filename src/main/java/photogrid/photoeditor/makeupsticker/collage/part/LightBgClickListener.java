/*
 * Light background button: applies style 1 images and, when a snap-bar listener is set, reports
 * opaque black text (-16777216 is 0xFF000000) on a partly transparent near-white background,
 * without resetting any panel.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.graphics.Color;
import android.view.View;

class LightBgClickListener implements View.OnClickListener {
    final BarrageBarView barrageBar;

    LightBgClickListener(BarrageBarView barrageBarView) {
        this.barrageBar = barrageBarView;
    }

    @Override
    public void onClick(View v) {
        this.barrageBar.setTextBgPicSelect(1);
        if (this.barrageBar.snapBarListener != null) {
            this.barrageBar.snapBarListener.onBackgroundChanged(-16777216, Color.parseColor("#88fdfdfd"));
        }
    }
}
