/*
 * Runnable that applies a measured width and height to the editor's content area and gives the
 * rest of the total height to the keyboard spacer. It stops early unless the input manager exists,
 * the keyboard is marked shown and input is active.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;
import android.widget.LinearLayout;

class ResizeTask implements Runnable {
    final int width;
    final int height;
    final BMEditTextView editTextView;
    ResizeTask(BMEditTextView view, int width,
               int height) {
        this.editTextView = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (this.editTextView.inputMethodManager == null)
            return;
        if (!this.editTextView.softInputShown)
            return;
        if (!this.editTextView.inputMethodManager.isActive())
            return;
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                this.width, this.height);
        this.editTextView.contentLayout.setLayoutParams(contentParams);
        // space left below the content, zero once the soft keyboard is gone
        int i = this.editTextView.totalHeight - this.height;
        // Example: a totalHeight of 1800 and a height of 1800 give i = 0, so a ready, visible
        // editor is told the keyboard is hidden. A height of 1100 gives a 700-pixel spacer.
        if ((this.editTextView.layoutReady) && (this.editTextView.getVisibility() == View.VISIBLE)
                && (i == 0)) {
            this.editTextView.onSoftInputHidden();
        }
        // On the first run this only marks the layout ready, so the hidden check cannot fire
        // before one resize has been applied.
        if (!this.editTextView.layoutReady) {
            this.editTextView.layoutReady = true;
        }
        LinearLayout.LayoutParams keyboardParams = new LinearLayout.LayoutParams(
                this.width, i);
        this.editTextView.keyboardLayout.setLayoutParams(keyboardParams);
    }
}
