/*
 * Shows the editor's first page on a click and ignores the clicked view. It keeps only the
 * references passed to its constructor.
 */
package photogrid.photoeditor.makeupsticker.widget.label;

import android.view.View;
import android.widget.LinearLayout;

class FontStyleTabClickListener implements View.OnClickListener {

    final BMEditTextView editTextView;

    final LinearLayout firstLayout;

    final LinearLayout secondLayout;

    final LinearLayout thirdLayout;
     /**
      * Position decides the highlight: whatever layout comes third here is selected on click. The
      * order must therefore match the other two tab listeners, or two tabs can appear selected
      * across clicks.
      */
     FontStyleTabClickListener(BMEditTextView view,
            LinearLayout layout1, LinearLayout layout2,
            LinearLayout layout3) {
        editTextView = view;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
    }

    /**
     * Shows only firstPage and marks the third layout argument as selected. The constructor
     * argument order decides which tab looks highlighted.
     */
    @Override
    public void onClick(View view) {
        firstLayout.setSelected(false);
        secondLayout.setSelected(false);
        thirdLayout.setSelected(true);
        editTextView.firstPage.setVisibility(View.VISIBLE);
        editTextView.secondPage.setVisibility(View.INVISIBLE);
        editTextView.thirdPage.setVisibility(View.INVISIBLE);
    }
}
