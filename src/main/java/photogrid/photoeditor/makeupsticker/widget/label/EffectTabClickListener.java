/*
 * Shows the editor's second page on a click, whichever view was tapped. It stores only the editor
 * and the three tab layouts and changes nothing else.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;
import android.widget.LinearLayout;

class EffectTabClickListener implements View.OnClickListener {

    final BMEditTextView editTextView;

    final LinearLayout firstLayout;

    final LinearLayout secondLayout;

    final LinearLayout thirdLayout;


    EffectTabClickListener(BMEditTextView view,
            LinearLayout layout1, LinearLayout layout2,
            LinearLayout layout3) {
        editTextView = view;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
    }

    /**
     * Shows only secondPage and marks the first layout argument as selected. The constructor
     * argument order decides which tab looks highlighted.
     */
    @Override
    public void onClick(View view) {
        firstLayout.setSelected(true);
        secondLayout.setSelected(false);
        thirdLayout.setSelected(false);
        // Every page and every tab is set each time rather than only the previous one undone. The
        // result therefore does not depend on which tab was showing before, and INVISIBLE keeps
        // the hidden pages' layout space so nothing resizes.
        editTextView.firstPage.setVisibility(View.INVISIBLE);
        editTextView.secondPage.setVisibility(View.VISIBLE);
        editTextView.thirdPage.setVisibility(View.INVISIBLE);
    }
}
