/*
 * Polls a RuleView's scroll offset every 50 ms through its shared handler and lastScrollX. Once
 * two reads match, it smooth-scrolls to the offset rounded to a multiple of unitWidth * scale and
 * stops reposting itself.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.util.Log;

import org.galmerix.lib.util.DisplayUtil;

class ScrollSettleRunnable implements Runnable {
    final RuleView ruleView;

    ScrollSettleRunnable(RuleView ruleView) {
        this.ruleView = ruleView;
    }

    @Override
    public void run() {
        Log.i("RuleView", this.ruleView.scrollView.getScrollX() + "");
        if (this.ruleView.lastScrollX == this.ruleView.scrollView.getScrollX()) {
            // Scrolling has stopped: snap to the nearest rule mark
            try {
                // The offset is converted to a count of marks, rounded by formatting and parsing,
                // then scaled back. For example, with unitWidth 10, scale 2 and scrollX 47 the
                // ratio is 2.35; a pattern with no fraction digits gives 2 and a target of 40.
                float ratio = (float) this.ruleView.scrollView.getScrollX() / (this.ruleView.unitWidth * this.ruleView.scale);
                double snapped = Double.parseDouble(this.ruleView.decimalFormat.format((double) ratio));
                int targetX = (int) (snapped * (double) this.ruleView.unitWidth * (double) this.ruleView.scale);
                DisplayUtil.getScreenWidth(this.ruleView.getContext());
                this.ruleView.scrollView.smoothScrollTo(targetX, 0);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

            this.ruleView.handler.removeCallbacks(this);
        } else {
            this.ruleView.lastScrollX = this.ruleView.scrollView.getScrollX();
            this.ruleView.handler.postDelayed(this, 50L);
        }

    }
}
