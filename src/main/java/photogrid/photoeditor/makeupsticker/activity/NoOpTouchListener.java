/*
 * A touch listener that ignores touches; returning false leaves the event unconsumed, so the
 * view's own handling still runs.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final SquareActivity activity;

    NoOpTouchListener(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
