/*
 * Touch listener for the CameraBgAdView image. When a finger lifts, it reports an ad click to the
 * view's ad listener, tagged with a fixed source name.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.view.MotionEvent;
import android.view.View;

class BgTouchListener implements View.OnTouchListener {
    final CameraBgAdView view;

    BgTouchListener(final CameraBgAdView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.view.nativeAdLoadListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    this.view.nativeAdLoadListener.onAdClicked("view_camera_bg_view");
                    break;
                }
                default:
                    break;
            }
        }

        // Every touch is consumed, even when no listener is set.
        return true;
    }
}
