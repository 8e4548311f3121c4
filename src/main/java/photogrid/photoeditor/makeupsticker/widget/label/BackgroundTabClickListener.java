/*
 * Switches the text editor to one of its three pages when a tab is clicked. It keeps no state
 * beyond the references it is given, and it ignores the clicked view.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;
import android.widget.LinearLayout;

class BackgroundTabClickListener implements View.OnClickListener {
    final BMEditTextView editTextView;

    final LinearLayout firstLayout;

    final LinearLayout secondLayout;

    final LinearLayout thirdLayout;


    /**
     * Which tab gets highlighted depends only on where each layout is passed. Callers must pass
     * the same three layouts in the same order to all three tab listeners, or the highlight and
     * the visible page will disagree.
     */
    BackgroundTabClickListener(BMEditTextView view,
            LinearLayout layout1, LinearLayout layout2,
            LinearLayout layout3) {
        editTextView = view;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
    }

    /**
     * Shows only thirdPage and marks the second layout argument as selected. The constructor
     * argument order decides which tab looks highlighted.
     */
    @Override
    public void onClick(View view) {
        firstLayout.setSelected(false);
        secondLayout.setSelected(true);
        thirdLayout.setSelected(false);
        editTextView.firstPage.setVisibility(View.INVISIBLE);
        editTextView.secondPage.setVisibility(View.INVISIBLE);
        editTextView.thirdPage.setVisibility(View.VISIBLE);
    }
}
