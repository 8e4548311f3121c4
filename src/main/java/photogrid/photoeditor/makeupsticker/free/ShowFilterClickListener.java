/*
 * Opens the filter toolbar; after the first tap showFilterBar returns at once, because the toolbar
 * is kept.
 */
package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

class ShowFilterClickListener implements View.OnClickListener {
    final ViewFreePhotoEditorBarNew bar;
    ShowFilterClickListener(ViewFreePhotoEditorBarNew bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.showFilterBar();
    }
}
