/*
 * Keeps a SquareEditBarView reference but ignores every click, so a view using it takes taps
 * without any effect.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.view.View;

class EditBarNoOpClickListener implements View.OnClickListener {
    final SquareEditBarView editBar;

    EditBarNoOpClickListener(SquareEditBarView editBarView) {
        this.editBar = editBarView;
    }

    @Override
    public void onClick(View view) {
        // No operation - empty implementation
    }
}
