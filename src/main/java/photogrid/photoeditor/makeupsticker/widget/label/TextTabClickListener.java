/*
 * Returns the editor to typing when the text tab is clicked. It resets the tabs, asks for the soft
 * keyboard on the text view, sets the keyboard flag and tab selection, and shows the caret.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class TextTabClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    TextTabClickListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.editTextView.textTab.isSelected())
            return;
        editTextView.resetTabs();
        editTextView.inputMethodManager.showSoftInput(editTextView.textView, 0);

        // Set right after the request without waiting for the keyboard to appear. ResizeTask and
        // the confirm button both read this flag.
        editTextView.softInputShown = true;
        editTextView.textTab.setSelected(true);
        if (!editTextView.textView.getShowCaretFlag())
            editTextView.textView.setShowCaretFlag(true);
    }
}
