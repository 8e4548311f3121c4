/*
 * On click, calls onConfirm on the listener field of the SquareEditBarView it was built with; a
 * null field at click time makes the click do nothing.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class EditBarApplyClickListener implements View.OnClickListener {
    final SquareEditBarView editBar;

    EditBarApplyClickListener(SquareEditBarView editBarView) {
        this.editBar = editBarView;
    }

    @Override
    public void onClick(View view) {
        if (editBar.listener != null) {
            editBar.listener.onConfirm();
        }
    }
}
