/*
 * When the fly-in animation ends, it redraws the collage draw view. 50 ms later, on a new Handler,
 * it runs ClearImageTask to hide the flying image and recycle its bitmap.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.os.Handler;
import android.view.animation.Animation;

import com.commonmeg.squaremaker.mag.view.DrawView;

class RecycleAnimationListener implements Animation.AnimationListener {
    final DrawView drawView;
    final ThemeActivity activity;

    RecycleAnimationListener(ThemeActivity themeActivity, DrawView drawView) {
        this.activity = themeActivity;
        this.drawView = drawView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the looper of the thread that delivers the animation callback.
        new Handler().postDelayed(new ClearImageTask(this), 50);
        this.drawView.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
