/*
 * A LinearLayout that scrolls its own children horizontally. onInterceptTouchEvent tracks drags
 * and applies them with scrollBy. A quick release starts a Scroller fling, and computeScroll plays
 * it frame by frame. Both paths clamp the scroll so it never goes left of 0 and stops once the
 * last child's right edge reaches the screen's right edge.
 */
package photogrid.photoeditor.makeupsticker.lib.group;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import org.galmerix.lib.util.DisplayUtil;

public class InnerHorScrollView extends LinearLayout {

    private Scroller scroller;

    public InnerHorScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    /**
     * On each frame while the fling runs, there are three cases. If the position is below 0, the
     * fling stops and snaps to the start. If the last child's right edge is already on screen, the
     * fling stops and pulls back so that edge sits exactly at the screen edge. For example, with a
     * screen width of 1080 and a child at 900 that is 100 wide, value is 80 and scrollX drops by
     * 80. Otherwise the view follows the scroller.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int scrollY = 0;
            if (currX < 0) {
                scroller.abortAnimation();
                scrollTo(0, 0);
            } else {
                View view = getChildAt(getChildCount() - 1);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (location[0] + view.getWidth() <= DisplayUtil.getScreenWidth(getContext())) {
                    scroller.abortAnimation();
                    int value = DisplayUtil.getScreenWidth(getContext()) - location[0] - view.getWidth();
                    scrollTo(getScrollX() - value, scrollY);
                } else {
                    scrollTo(scroller.getCurrX(), scroller.getCurrY());
                }
            }
            // invalidate schedules another draw, which calls computeScroll again until the
            // scroller finishes or is aborted.
            invalidate();
        }
    }

    /**
     * startX and downTime mark the start of the gesture for the fling test on up. lastX is the x
     * of the last move that was applied.
     */
    float startX;
    float lastX;
    boolean dragging;
    long downTime;
    /**
     * Holds a horizontal scroll value: the scrollX after the last unclamped move, pulled back when
     * the end is reached.
     */
    float scrollerOffsetY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = lastX - event.getX();
                // Moves under 20 px are not applied and lastX is not updated, so small steps add
                // up until their total passes 20.
                if (Math.abs(moveX) < 20) {
                    return super.onInterceptTouchEvent(event);
                }

                float scrollX = getScrollX() + moveX;
                if (scrollX < 0) {
                    scrollTo(0, 0);
                } else {
                    View view = getChildAt(getChildCount() - 1);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (location[0] + view.getWidth() <= DisplayUtil.getScreenWidth(getContext())) {
                        int value = DisplayUtil.getScreenWidth(getContext()) - location[0] - view.getWidth();
                        scrollerOffsetY = scrollerOffsetY - value;
                        scrollTo((int) scrollerOffsetY, 0);
                        // At the end, only finger moves to the right (negative moveX) are let
                        // through. The user can scroll back but not further.
                        if (moveX < 0) {
                            scrollBy((int) moveX, 0);
                        }
                    } else {
                        scrollBy((int) moveX, 0);
                        scrollerOffsetY = getScrollX();
                    }
                }
                dragging = true;
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A new touch stops a running fling so the finger takes over.
                    scroller.abortAnimation();
                }
                startX = event.getX();
                lastX = event.getX();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                float upX = startX - event.getX();
                long now = System.currentTimeMillis();
                // a quick swipe continues as a fling
                if (dragging && now - downTime < 400) {
                    // Flings three times the total swipe distance over 500 ms. For example, a 200
                    // px swipe to the left in 300 ms advances scrollX by 600.
                    scroller.startScroll(getScrollX(), 0, (int) upX * 3, 0, 500);
                    invalidate();
                }
                if (dragging) {
                    dragging = false;
                    // Returning true on up after a drag intercepts the gesture, so the children
                    // get a cancel instead of a click.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
