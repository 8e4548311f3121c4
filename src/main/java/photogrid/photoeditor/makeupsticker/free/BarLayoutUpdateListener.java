/*
 * Re-anchors the image frame on every frame of a bar animation, depending on whether the animated
 * value is below barOffset minus threshold.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

import photogrid.photoeditor.makeupsticker.R;

class BarLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TemplateFreeCollageActivityNew activity;
    final float threshold;
    BarLayoutUpdateListener(TemplateFreeCollageActivityNew activity, float threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.imageFrame.getLayoutParams();
        // Example: barOffset 300 and threshold 50 give a cutoff of 250, so value 200 pins the
        // frame to the top above the hint bar, and value 260 places it between the top bar and the
        // sticker panel.
        if (((Float) animation.getAnimatedValue()).floatValue() < activity.barOffset - threshold) {
            lp.addRule(RelativeLayout.ABOVE, R.id.content_container_hint_bar);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            // Passing 0 removes the top alignment the other branch set, and the new ABOVE rule
            // replaces the hint-bar anchor.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.addRule(RelativeLayout.ABOVE, R.id.sticker_panel_container);
            lp.addRule(RelativeLayout.BELOW, R.id.free_container_topbartemplate);
        }
        activity.imageFrame.setLayoutParams(lp);
    }
}
