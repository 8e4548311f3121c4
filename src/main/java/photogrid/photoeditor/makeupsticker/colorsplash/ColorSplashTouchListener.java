/*
 * Drives the brush pointer and preview of a ColorSplashView during a drag. Moves show both and
 * mark the view busy, and touch end hides them and clears busy. Dragging into the top-left or
 * bottom-left corner calls slideDown or slideUp, and active records which one ran last, so each
 * fires once per entry.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import org.galmerix.lib.util.DisplayUtil;

class ColorSplashTouchListener implements ColorSplashImageView.TouchListener {

    final ColorSplashView splashView;

    ColorSplashTouchListener(ColorSplashView view) {
        splashView = view;
    }

    @Override
    public void onTouchEnded(PointF point) {
        splashView.previewImageView.clearAnimation();

        splashView.pointerView.setVisibility(View.INVISIBLE);
        splashView.previewImageView.setVisibility(View.INVISIBLE);

        // Clearing busy lets the animation listeners hide the preview again; active is forced back
        // to true.
        splashView.busy = false;
        if (!splashView.active) {
            splashView.active = true;
        }
    }

    @Override
    public void onTouchMoved(PointF point) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                splashView.pointerView.getLayoutParams();

        // Subtracts half of strokeWidth on both axes, so the pointer's top-left corner sits half a
        // stroke above and to the left of the touch point.
        params.topMargin = (int) (point.y - splashView.strokeWidth / 2);
        params.leftMargin = (int) (point.x - splashView.strokeWidth / 2);

        if (!splashView.busy) {
            splashView.pointerView.setVisibility(View.VISIBLE);
            splashView.previewImageView.setVisibility(View.VISIBLE);
            splashView.busy = true;
        }
        // Corner zone size in pixels, 100 dp plus 50 px; for example 250 px at density 2.
        int threshold = DisplayUtil.dpToPx(splashView.context, 100.0f) + 50;

        if(point.x - splashView.strokeWidth / 2 <= threshold && point.y - splashView.strokeWidth / 2 <= threshold) {
            //Touching top left corner
            if (splashView.active) {
                splashView.slideDown();
                splashView.active = false;
            }
        } else if (point.x - splashView.strokeWidth / 2 <= threshold && point.y + splashView.strokeWidth / 2 >= splashView.screenHeight - threshold) {
            // Touching bottom left corner
            if (!splashView.active) {
                splashView.slideUp();
                splashView.active = true;
            }
        }
        // The new margins take effect only here, after the corner checks.
        splashView.pointerView.setLayoutParams(params);
    }
}
