/*
 * Passes a click to the bar's listener as a more click, and does nothing while no listener is
 * registered on the bar.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.view.View;

class BgBarRightClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BgBarRightClickListener(ViewbgBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.clickListener != null) {
            this.bar.clickListener.onMoreClick();
        }
    }
}
