/*
 * Original button: builds an "Original" item with an asset icon, no manager name and filter type
 * NOFILTER, then passes it to onFilterSelected when a listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class MakeupOriginalClickListener implements View.OnClickListener {
    final MakeupBeautyBar bar;

    MakeupOriginalClickListener(MakeupBeautyBar bar) {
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
