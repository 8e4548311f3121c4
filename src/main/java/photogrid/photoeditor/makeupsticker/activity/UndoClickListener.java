/*
 * Handles the start-over button by calling reset on the activity's splash view, and does nothing
 * while that view is still null.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.colorsplash.ColorSplashView;

/**
 * Start over button: calls reset on the splash view.
 */
class UndoClickListener implements android.view.View.OnClickListener {
    final ColorSplashActivity activity;

    UndoClickListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        ColorSplashView splashView = activity.colorSplashView;
        if (splashView != null) {
            splashView.reset();
        }
    }
}
