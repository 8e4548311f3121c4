/*
 * Switches the label list back to its first page, index 0, when the new-year tab is clicked, so
 * that only this tab stays selected.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.view.View;

class NewYearClickListener implements View.OnClickListener {
    final ISListLabelView labelView;

    NewYearClickListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        labelView.resetTabSelection();

        labelView.newYearButton.setSelected(true);

        // If the pager is missing, only the tab selection changes.
        if (labelView.viewPager != null) {
            labelView.viewPager.setCurrentItem(0);
        }
    }
}
