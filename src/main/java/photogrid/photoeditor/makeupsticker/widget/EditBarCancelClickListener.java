/*
 * On click, calls onCancel on the listener field of the SquareEditBarView it was built with; a
 * null field at click time makes the click do nothing.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class EditBarCancelClickListener implements View.OnClickListener {
    final SquareEditBarView editBar;

    EditBarCancelClickListener(SquareEditBarView editBarView) {
        this.editBar = editBarView;
    }

    @Override
    public void onClick(View view) {
        if (editBar.listener != null) {
            editBar.listener.onCancel();
        }
    }
}
