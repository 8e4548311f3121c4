/*
 * Passes a click on the bar's cancel control to the bar's listener as a back click, and does
 * nothing while no listener is set.
 */
package photogrid.photoeditor.bcollage.resource.background;

import android.view.View;

class BgBarCancelClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    BgBarCancelClickListener(ViewbgBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.clickListener != null) {
            this.bar.clickListener.onBackClick();
        }
    }
}
