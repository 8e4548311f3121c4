/*
 * Original button: builds an "Original" item with no manager name, so BeautyFunBarListener applies
 * filter type NOFILTER, then passes it on when a listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class WhiteOriginalClickListener implements View.OnClickListener {
    final WhiteBeautyBar bar;



    WhiteOriginalClickListener(WhiteBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            InstaFilterItem item = bar.createFilterItem("Original",
                    "filter/icon/original.png", GPUFilterType.NOFILTER);
            bar.listener.onFilterSelected(item);
        }
    }
}
