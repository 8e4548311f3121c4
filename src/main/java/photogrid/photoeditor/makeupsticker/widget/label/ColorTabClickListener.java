/*
 * Switches the text editor to its colour panel when the colour tab is clicked. It resets the other
 * tabs, shows the panel, marks the tab selected and hides the caret while the panel is open.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;

class ColorTabClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    ColorTabClickListener(BMEditTextView view) {
        this.editTextView = view;
    }

    @Override
    public void onClick(View view) {
        // A click on the tab that is already selected does nothing, so the open panel is not
        // reset.
        if (this.editTextView.colorTab.isSelected())
            return;
        editTextView.resetTabs();
        editTextView.colorPanel.setVisibility(View.VISIBLE);
        editTextView.colorTab.setSelected(true);
        if (editTextView.textView.getShowCaretFlag())
            editTextView.textView.setShowCaretFlag(false);
    }
}
