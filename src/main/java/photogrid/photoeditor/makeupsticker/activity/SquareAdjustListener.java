/*
 * Relays adjust-bar events from the square editor's adjust panel to the activity, which it reaches
 * through the owning click listener. A value change shows the progress as padded text, and a new
 * filter group goes straight to the canvas when one exists. Reset and cancel both close every
 * panel, show the bottom panel and lay out the image again, with touch locked to match
 * fitToScreen. Reset marks the activity for redraw. Cancel clears that mark and reapplies the
 * owner's stored filter.
 */
package photogrid.photoeditor.makeupsticker.activity;

import java.util.LinkedList;
import java.util.List;

import org.galmerix.lib.filter.gpu.adjust.AdjustFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.filter.gpu.father.GPUImageFilterGroup;

import photogrid.photoeditor.makeupsticker.square.adjust.SquareAdjustBarView;

class SquareAdjustListener implements SquareAdjustBarView.AdjustBarListener {
    final SquareActivity.AdjustClickListener owner;

    SquareAdjustListener(SquareActivity.AdjustClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        owner.activity.needsRedraw = true;
        owner.activity.hideAllPanels(true);
        owner.activity.showBottomPanel();
        owner.activity.layoutImageView(owner.activity.fitToScreen);
        owner.activity.setTouchLocked(owner.activity.fitToScreen);
    }

    @Override
    public void onValueChanged(int progress) {
        owner.activity.showText(" " + progress + " ");
    }

    @Override
    public void onFilterAdded(GPUImageFilterGroup filter) {
        if (owner.activity.canvasView != null) {
            owner.activity.canvasView.setAdjustFilter(filter);
        }
    }

    @Override
    public void cancel() {
        owner.activity.needsRedraw = false;
        // The fallback group, holding one AdjustFilter built with 0, is created once and stored on
        // the owner, so later cancels reuse it.
        if (owner.adjustFilter == null) {
            List<GPUImageFilter> filters = new LinkedList<>();
            filters.add(new AdjustFilter(0f));
            owner.adjustFilter = new GPUImageFilterGroup(filters);
        }
        if (owner.activity.canvasView != null) {
            owner.activity.canvasView.setAdjustFilter(owner.adjustFilter);
        }
        owner.activity.hideAllPanels(true);
        owner.activity.showBottomPanel();
        owner.activity.layoutImageView(owner.activity.fitToScreen);
        owner.activity.setTouchLocked(owner.activity.fitToScreen);
    }
}
