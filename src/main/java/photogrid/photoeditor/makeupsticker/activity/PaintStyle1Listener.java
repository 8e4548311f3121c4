/*
 * Selects brush style 1 and shows or hides the stroke width seek bar.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;

class PaintStyle1Listener implements View.OnClickListener {
    final ColorSplashActivity activity;

    PaintStyle1Listener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        // Switching to style 1 from another style marks the bar as hidden, so the toggle below
        // then shows it. With no splash view the style is left as it is.
        if (activity.colorSplashView != null && activity.paintStyle != 1) {
            activity.paintStyle = 1;
            activity.colorSplashView.setPaintBrushStyle(activity.paintStyle);
            activity.resetPaintStyleSelection();
            activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_paint_style1).setSelected(true);
            activity.seekBarHidden = true;
        }
        // While an ad banner is shown, the seek bar is left alone. Clicking style 1 again flips
        // the bar, from visible to invisible and back.
        if (!activity.adBannerShown) {
            // toggles the stroke width seek bar
            if (!activity.seekBarHidden) {
                activity.seekBarHidden = true;
                activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_seekbar_container).setVisibility(View.INVISIBLE);
                return;
            }
            activity.seekBarHidden = false;
            activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_seekbar_container).setVisibility(View.VISIBLE);
        }
    }

}
