/*
 * Romance button: builds a "Romance" item with the 6romance.acv path as manager name, taking the
 * GPU filter branch in BeautyFunBarListener, and passes it on when a listener is set.
 */
package photogrid.photoeditor.makeupsticker.square.makeup;

import android.view.View;

import org.galmerix.instafilter.resource.InstaFilterItem;
import org.galmerix.lib.filter.gpu.GPUFilterType;

class WhiteRomanceClickListener implements View.OnClickListener {
    final WhiteBeautyBar bar;
    WhiteRomanceClickListener(WhiteBeautyBar bar) {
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
