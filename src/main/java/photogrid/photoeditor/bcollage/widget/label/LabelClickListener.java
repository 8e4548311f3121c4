/*
 * Switches the label list to its third page, index 2, when the label tab is clicked, selecting
 * that tab after clearing the other two.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.view.View;

class LabelClickListener implements View.OnClickListener {
    final ISListLabelView labelView;

    LabelClickListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        labelView.resetTabSelection();

        labelView.labelButton.setSelected(true);

        // If the pager is missing, only the tab selection changes.
        if (labelView.viewPager != null) {
            labelView.viewPager.setCurrentItem(2);
        }
    }
}
