/*
 * Handles the confirm button. If the keyboard is marked shown while the text tab is selected, the
 * click only leaves typing by clicking the default tab. Otherwise it finishes editing with the
 * text view's drawer.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    ConfirmClickListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onClick(View view) {
        if ((this.editTextView.softInputShown) && (this.editTextView.textTab.isSelected())) {
            editTextView.resetTabs();
            editTextView.defaultTab.performClick();
            return;
        }
        editTextView.finishEditText(editTextView.textView.getTextDrawer());
    }
}
