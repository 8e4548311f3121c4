/*
 * Opens the editor's style panel when the style tab is clicked. It resets the other tabs, marks
 * this tab selected and hides the caret.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class StyleTabClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    StyleTabClickListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onClick(View view) {
        // A repeated click on the selected style tab is ignored.
        if (this.editTextView.styleTab.isSelected())
            return;

        editTextView.resetTabs();
        // Goes through showPanel, whereas the colour and list tabs set their panel's visibility
        // directly.
        editTextView.showPanel(editTextView.stylePanel);
        editTextView.styleTab.setSelected(true);
        if (editTextView.textView.getShowCaretFlag())
            editTextView.textView.setShowCaretFlag(false);
    }
}
