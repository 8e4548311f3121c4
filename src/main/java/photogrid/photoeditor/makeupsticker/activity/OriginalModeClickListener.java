/*
 * Switches to the original image mode. splashModeActive is cleared even when no splash view
 * exists; then the view is updated, the bottom selection is reset and the original button is
 * highlighted.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class OriginalModeClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    OriginalModeClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        activity.splashModeActive = false;
        if (activity.colorSplashView != null) {
            activity.colorSplashView.setOriginalMode();
        }
        activity.resetBottomSelection();
        activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_original_linear).setSelected(true);
    }
}
