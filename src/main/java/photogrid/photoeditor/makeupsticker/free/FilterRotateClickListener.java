/*
 * Sends the rotate tap to the bar's onFlip, which FreeBarActionListener turns into a 180-degree
 * photo rotation; nothing happens when no listener is set.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class FilterRotateClickListener implements View.OnClickListener {
    final ViewFreePhotoEditorBarNew bar;

    FilterRotateClickListener(ViewFreePhotoEditorBarNew bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onFlip();
        }
    }
}
