package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.KeyEvent;
import android.view.View;

/** Key listener that handles the back key while editing text. */
class BackKeyListener2 implements View.OnKeyListener {
    BackKeyListener2(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true keeps back from reaching the activity while text is edited; other keys
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.barrageBar.release();
            activity.showFrameEditor();
            activity.hideOverlays();
            return true;
        }
        return false;
    }

    final CollageActivity activity;
}
