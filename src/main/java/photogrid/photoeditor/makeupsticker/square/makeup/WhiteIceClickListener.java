/*
 * Ice button: builds an "Ice" item with the 15ice.acv path as manager name, so
 * BeautyFunBarListener takes the GPU filter branch, then passes it to onFilterSelected when a
 * listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class WhiteIceClickListener implements View.OnClickListener {
    final WhiteBeautyBar bar;

    WhiteIceClickListener(WhiteBeautyBar bar) {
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
