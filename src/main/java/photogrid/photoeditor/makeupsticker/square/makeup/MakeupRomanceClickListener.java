/*
 * Romance button: builds a "Romance" item with an asset icon, the 6romance.acv path as manager
 * name and filter type NOFILTER, then passes it to onFilterSelected when a listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class MakeupRomanceClickListener implements View.OnClickListener {
    final MakeupBeautyBar bar;

    MakeupRomanceClickListener(MakeupBeautyBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.listener != null) {
            InstaFilterItem item = bar.createFilterItem("Romance",
                    "filter/icon/romance.png",
                    "filter/camera_filter/6romance.acv",
                    GPUFilterType.NOFILTER);
            bar.listener.onFilterSelected(item);
        }
    }
}
