/*
 * Makes the text button close the label list and then start new text: it clicks the back button in
 * code, then asks the text view to add an empty text.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.view.View;

import org.syneno.bcollage.R;

class TextButtonClickListener implements View.OnClickListener {
    final ISListLabelView labelView;

    TextButtonClickListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        if (null != labelView.rootView) {
            View backBtn = labelView.rootView.findViewById(R.id.button_back);
            if (null != backBtn) {
                // performClick runs BackClickListener, which hides the list and restores the
                // sticker surface before the new text is added. If the root view or the back
                // button is missing, nothing happens, not even addText.
                backBtn.performClick();
                if (null != labelView.instaTextView) {
                    labelView.instaTextView.addText();
                }
            }
        }
    }
}
