package photogrid.photoeditor.makeupsticker.view;

import android.view.MotionEvent;
import android.view.View;

class CollageBgTouchListener implements View.OnTouchListener {
    final CollageBgAdView bgView;

    CollageBgTouchListener(CollageBgAdView collageBgView) {
        this.bgView = collageBgView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports only ACTION_UP. Returning true consumes every event, including the down, so
        // the up still arrives.
        if (!(this.bgView.nativeAdLoadListener == null || event.getAction() != MotionEvent.ACTION_UP)) {
            this.bgView.nativeAdLoadListener.onAdClicked("view_collage_bg_view");
        }
        return true;
    }
}
