/*
 * Turns on move mode. The bottom selection is reset first, so the move control's highlight, set
 * last, survives. moveMode is set only when a splash view exists, though the control is
 * highlighted either way.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class MoveModeClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    MoveModeClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        activity.resetBottomSelection();
        if (activity.colorSplashView != null) {
            activity.moveMode = true;
            activity.colorSplashView.setMoveMode(activity.moveMode);
        }
        activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_moveControl_linear).setSelected(true);
    }
}
