/*
 * Handles double taps and dismissals from the base activity's drag-snap view. A double-tapped text
 * view found in dragSnapView is copied into tagInput with the cursor at the end. Once it is
 * removed from the view, the input is shown and showCollageSettings runs. A dismissal is forwarded
 * to onEmptyAction.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.View;
import android.widget.TextView;

import org.galmerix.lib.SysSnap.BMDragSnapView;

class TextEditListener implements BMDragSnapView.SnapListener {
    final TemplateCollageNewActivity activity;

    TextEditListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onTextViewDoubleTap(TextView textView) {
        if (this.activity.dragSnapView.hasTextView(textView)) {
            this.activity.tagInput.setText("");
            this.activity.tagInput.setText(textView.getText());
            this.activity.tagInput.setSelection(this.activity.tagInput.length());
        }
        if (this.activity.dragSnapView.removeTextView(textView)) {
            this.activity.tagInput.setVisibility(View.VISIBLE);
            this.activity.showCollageSettings();
            // Passes false here, while CollageActivity's own double-tap handler passes true.
            this.activity.setEditorEnabled(false);
        }
    }

    @Override
    public void onDismiss() {
        this.activity.onEmptyAction();
    }
}
