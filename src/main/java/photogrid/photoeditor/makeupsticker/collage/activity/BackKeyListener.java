/*
 * Handles key presses for the template collage activity: the back key ends the tag bar's edit,
 * commits the frame editor and closes the overlays.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final TemplateCollageNewActivity activity;

    BackKeyListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.tagBar.finishEdit();
            this.activity.showFrameEditor();
            this.activity.hideOverlays();
            // Returning true consumes the back key so it is not passed on; any other key returns
            // false and is handled normally.
            return true;
        }
        return false;
    }
}
