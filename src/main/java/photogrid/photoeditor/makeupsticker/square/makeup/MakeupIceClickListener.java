/*
 * Ice button: builds an "Ice" item with an asset icon, the 15ice.acv path as manager name and
 * filter type NOFILTER, then passes it to onFilterSelected. No item is built when no listener is
 * set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class MakeupIceClickListener implements View.OnClickListener {
    final MakeupBeautyBar bar;

    MakeupIceClickListener(MakeupBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            InstaFilterItem item = bar.createFilterItem("Ice",
                    "filter/icon/ice.png", "filter/camera_filter/15ice.acv",
                    GPUFilterType.NOFILTER);
            bar.listener.onFilterSelected(item);
        }
    }
}
