/*
 * Closes text editing when the keyboard's done action fires: the barrage bar is released, the
 * frame editor is shown and the overlays are hidden.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/** Editor action listener for the text editor; closes it on the done action. */
class TextEditorActionListener implements TextView.OnEditorActionListener {
    TextEditorActionListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Every other action is consumed as well, since true is
        // returned either way.
        if (actionId != 6) {
            return true;
        }
        // Exceptions from the closing steps are swallowed, so a failure in one step skips the
        // steps after it.
        try {
            if (activity.barrageBar != null) {
                activity.barrageBar.release();
            }
            activity.showFrameEditor();
            activity.hideOverlays();
        } catch (Exception e) {
            // ignored
        }
        return true;
    }

    final CollageActivity activity;
}
