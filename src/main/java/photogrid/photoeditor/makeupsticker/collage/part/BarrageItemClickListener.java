/*
 * Forwards a click on the bottom bar's barrage item to the bar's item-click listener as
 * TemplateBottomItem.Barrage, and does nothing while no listener is set.
 */
package photogrid.photoeditor.makeupsticker.collage.part;

import android.view.View;

class BarrageItemClickListener implements View.OnClickListener {
    final CollageBottomBar collageBottomBar;

    BarrageItemClickListener(CollageBottomBar collageBottomBar) {
        this.collageBottomBar = collageBottomBar;
    }

    @Override
    public void onClick(View v) {
        if (this.collageBottomBar.itemClickListener != null) {
            this.collageBottomBar.itemClickListener.onItemClick(CollageBottomBar.TemplateBottomItem.Barrage);
        }
    }
}
