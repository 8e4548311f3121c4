/*
 * Switches the label list to its second page, index 1, when the love tab is clicked, selecting
 * that tab after clearing the other two.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.view.View;

class LoveClickListener implements View.OnClickListener {
    final ISListLabelView labelView;

    LoveClickListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        labelView.resetTabSelection();

        labelView.loveButton.setSelected(true);

        // If the pager is missing, only the tab selection changes.
        if (labelView.viewPager != null) {
            labelView.viewPager.setCurrentItem(1);
        }
    }
}
