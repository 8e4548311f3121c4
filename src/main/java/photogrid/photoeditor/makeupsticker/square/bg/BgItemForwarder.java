/*
 * Passes a chosen background from the CollageBackgroundView to the SquareBgGroupBarNewView's
 * listener, first setting useBg so the flag already reads true when onBgSelected runs; the index
 * argument is not forwarded.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.widget.background.CollageBackgroundView;

class BgItemForwarder implements CollageBackgroundView.NewBgItemClickListener {

    final SquareBgGroupBarNewView owner;

    BgItemForwarder(SquareBgGroupBarNewView squareBgGroupBarNewView) {
        this.owner = squareBgGroupBarNewView;
    }

    @Override
    public void onBgItemSelected(BMWBRes bMWBRes, int i) {
        this.owner.useBg = true;
        if (this.owner.listener != null) {
            this.owner.listener.onBgSelected(bMWBRes);
        }
    }
}
