/*
 * Passes a click to the bar's listener as a back click, the same call the cancel listener makes,
 * and does nothing without a listener.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.view.View;

class BgBarLeftClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BgBarLeftClickListener(ViewbgBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.clickListener != null) {
            this.bar.clickListener.onBackClick();
        }
    }
}
