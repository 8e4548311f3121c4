/*
 * Passes a resource-list selection to the owning bar: the resource, list type, left space and
 * height go unchanged to onFilterApplied on the bar's listener. A selection made while no listener
 * is set is ignored.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.view.ResourceSelectListener;

class PhotoEditorBarResourceListener implements ResourceSelectListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarResourceListener(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResourceSelect(BMWBRes resource, String listType, int leftSpace, int height) {
        if (bar.listener != null) {
            bar.listener.onFilterApplied(resource, listType, leftSpace, height);
        }
    }

}
