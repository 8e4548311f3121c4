package photogrid.photoeditor.makeupsticker.view;

import android.view.MotionEvent;
import android.view.View;

class SquareBgTouchListener implements View.OnTouchListener {
    final SquareBgAdView bgView;

    SquareBgTouchListener(SquareBgAdView squareBgView) {
        this.bgView = squareBgView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports only ACTION_UP. Returning true consumes every event, including the down, so
        // the up still arrives.
        if (!(this.bgView.nativeAdListener == null || event.getAction() != MotionEvent.ACTION_UP)) {
            this.bgView.nativeAdListener.onAdClicked("view_square_bg_view");
        }
        return true;
    }
}
