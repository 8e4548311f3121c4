/*
 * Enters recolor mode. It puts the splash view into paint mode, attaches the color bar to the
 * bottom bar if needed, slides the bar into view and highlights the recolor button.
 * RemoveViewAnimationListener can detach the bar, so the bar may be absent when this runs.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import org.galmerix.lib.util.DisplayUtil;

class RecolorModeClickListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    RecolorModeClickListener(ColorSplashActivity colorsplashactivity) {
        activity = colorsplashactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.colorSplashView != null) {
            activity.colorSplashView.setPaintMode();
        }
        // Existing params are reused when present; otherwise it uses full width and wrap-content
        // height.
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) activity.colorBar.getLayoutParams();
        if (layoutparams == null) {
            layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutparams.gravity = Gravity.CENTER;
        // The check keeps the bar from being added twice, since addView on a view that already has
        // a parent throws IllegalStateException.
        if (activity.bottomBar.indexOfChild(activity.colorBar) < 0) {
            activity.bottomBar.addView(activity.colorBar, layoutparams);
        }
        // slide the color bar up from below
        float f = DisplayUtil.dip2px(activity, 110F);
        // The bar starts 110 dp lower, converted to pixels by dip2px, and moves up to its resting
        // place over 200 ms.
        TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, f, 0.0F);
        translateanimation.setDuration(200L);
        activity.colorBar.startAnimation(translateanimation);
        activity.resetBottomSelection();
        activity.findViewById(org.syneno.libcolorphoto.R.id.color_splash_recolor_linear).setSelected(true);
    }
}
