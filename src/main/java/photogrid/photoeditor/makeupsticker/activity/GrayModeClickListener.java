/*
 * Switches the color splash view to splash mode when the view exists, then clears the bottom bar's
 * selection and marks the gray button selected. The highlight is applied even without a view.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class GrayModeClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    GrayModeClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.colorSplashView != null) {
            activity.colorSplashView.setSplashMode();
        }
        activity.resetBottomSelection();
        activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_gray_Linear).setSelected(true);
    }
}
