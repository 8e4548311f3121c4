/*
 * Shows the editor's list panel when the list tab is clicked. It resets the other tabs, marks this
 * tab selected and hides the caret.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class ListTabClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    ListTabClickListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onClick(View view) {
        // Ignored when the list tab is already selected.
        if (this.editTextView.listTab.isSelected())
            return;
        editTextView.resetTabs();
        editTextView.listPanel.setVisibility(View.VISIBLE);
        editTextView.listTab.setSelected(true);
        if (editTextView.textView.getShowCaretFlag())
            editTextView.textView.setShowCaretFlag(false);
    }
}
