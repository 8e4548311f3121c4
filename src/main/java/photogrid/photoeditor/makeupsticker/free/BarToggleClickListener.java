/*
 * A tap on the toggle first reveals the hidden expand view; once that view is visible, a tap
 * confirms through the bar's listener.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class BarToggleClickListener implements View.OnClickListener {
    final ViewFreePhotoEditorBarNew bar;

    BarToggleClickListener(ViewFreePhotoEditorBarNew bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Only INVISIBLE counts as hidden, so GONE also leads to onConfirm, which is skipped when
        // no listener is set.
        if (bar.expandView.getVisibility() == View.INVISIBLE) {
            bar.expandView.setVisibility(View.VISIBLE);
        } else {
            if (bar.listener != null) {
                bar.listener.onConfirm();
            }
        }
    }
}
