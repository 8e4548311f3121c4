/*
 * When run, smooth-scrolls the RuleView's scrollView to a fixed x offset, with y kept at 0.
 */
package photogrid.photoeditor.makeupsticker.widget;

class ScrollToRunnable implements Runnable {
    final RuleView ruleView;
    final int scrollPosition;

    ScrollToRunnable(RuleView ruleView, int position) {
        this.ruleView = ruleView;
        this.scrollPosition = position;
    }

    @Override
    public void run() {
        ruleView.scrollView.smoothScrollTo(scrollPosition, 0);
    }
}
