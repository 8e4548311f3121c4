/*
 * Sends the reset-rotation tap to the bar's onUnflip, which FreeBarActionListener turns into a
 * rotation of 0 degrees; nothing happens when no listener is set.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
    final ViewFreePhotoEditorBarNew bar;

    FilterResetClickListener(ViewFreePhotoEditorBarNew bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            bar.listener.onUnflip();
        }
    }
}
