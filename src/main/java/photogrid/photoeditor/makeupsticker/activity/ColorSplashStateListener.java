/*
 * Mirrors the color splash view's state into its toolbar. Each callback enables or disables a
 * button and its container together, so both look and respond alike. Redraw events are ignored.
 */
package photogrid.photoeditor.makeupsticker.activity;

import photogrid.photoeditor.makeupsticker.colorsplash.ColorSplashImageView;

class ColorSplashStateListener implements ColorSplashImageView.ControlListener {
    final ColorSplashActivity act;

    ColorSplashStateListener(ColorSplashActivity colorsplashactivity) {
        act = colorsplashactivity;
    }

    @Override
    public void onMovedChanged(boolean flag) {
        // The moved flag drives the general reset pair.
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_reset_container).setEnabled(flag);
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_reset).setEnabled(flag);
    }

    @Override
    public void onRedoStateChanged(boolean flag) {
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_redu_paint_container).setEnabled(flag);
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_redu_paint).setEnabled(flag);
    }

    @Override
    public void onRedrawn() {
    }

    @Override
    public void onScaledChanged(boolean flag) {
        // The scale flag drives the separate position-reset pair, not the general reset.
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_position_reset_container).setEnabled(flag);
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_position_reset).setEnabled(flag);
    }

    @Override
    public void onUndoStateChanged(boolean flag) {
        // Both ids must exist in the current layout, since findViewById returns null otherwise and
        // setEnabled would throw.
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_undu_paint_container).setEnabled(flag);
        act.findViewById(org.syneno.libcolorphoto.R.id.color_splash_undo_paint).setEnabled(flag);
    }
}
