/*
 * Maps the seek bar to the splash brush width and shows the brush pointer while the thumb is
 * dragged, hiding it again on release.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.widget.SeekBar;

class StrokeWidthSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final ColorSplashActivity activity;

    StrokeWidthSeekListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (activity.colorSplashView != null) {
            // The width is the progress plus 10, so progress 0 gives the minimum of 10 and
            // progress 40 gives 50.
            activity.colorSplashView.setStrokeWidth(i + 10);
            activity.colorSplashView.showPointer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        if (activity.colorSplashView != null) {
            activity.colorSplashView.hidePointer();
        }
    }
}
