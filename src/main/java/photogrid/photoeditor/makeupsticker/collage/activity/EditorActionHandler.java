/*
 * Handles the keyboard's Done action on the tag input by finishing the tag bar edit, committing
 * the frame editor and closing the overlays; nothing happens while tagBar is null.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final TemplateCollageNewActivity activity;

    EditorActionHandler(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (this.activity.tagBar != null) {
                this.activity.tagBar.finishEdit();
                this.activity.showFrameEditor();
                this.activity.hideOverlays();
            }
        }
        // Returns true for every action, so the default editor action handling never runs for this
        // field.
        return true;
    }
}
