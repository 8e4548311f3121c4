/*
 * Applies frame choices from SquareFrameBarView to templateView on TemplateCollageNewActivity. A
 * selected border arrives as a TBorderRes and is copied field by field into a new FrameBorderRes
 * kept in frameRes: the name, the four edges and the four corners. Cancel puts borderRes back,
 * building it from the bar's first item if none is stored. Both confirm and cancel end by hiding
 * overlays and restoring the bottom panel.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.frame.res.FrameBorderRes;
import photogrid.photoeditor.makeupsticker.square.border.TBorderRes;
import photogrid.photoeditor.makeupsticker.widget.SquareFrameBarView;

/** Listener for the frame bar; copies the chosen border into a FrameBorderRes. */
class FrameBarListener implements SquareFrameBarView.FrameChangedListener {
    FrameBarListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        activity.hideOverlays();
        activity.restoreBottomPanel();
    }

    @Override
    public void onFrameSelected(BMWBRes frameItem) {
        // The current frame is cleared before the null check, so a null selection leaves the
        // template with no frame.
        activity.templateView.clearFrame();
        if (frameItem == null) {
            return;
        }
        // Every item the bar delivers must be a TBorderRes; any other subtype throws
        // ClassCastException at this cast.
        TBorderRes tBorderRes = (TBorderRes) frameItem;
        FrameBorderRes res = new FrameBorderRes();
        res.setName(tBorderRes.getName());
        res.setLeftEdge(tBorderRes.getLeftEdge());
        res.setRightEdge(tBorderRes.getRightEdge());
        res.setTopEdge(tBorderRes.getTopEdge());
        res.setBottomEdge(tBorderRes.getBottomEdge());
        res.setTopLeftCorner(tBorderRes.getTopLeftCorner());
        res.setBottomLeftCorner(tBorderRes.getBottomLeftCorner());
        res.setTopRightCorner(tBorderRes.getTopRightCorner());
        res.setBottomRightCorner(tBorderRes.getBottomRightCorner());
        activity.frameRes = res;
        activity.templateView.setFrameBorder(activity.frameRes);
        // frameName is the item name with the "FrameUse_" prefix, so an item named "Wood" gives
        // "FrameUse_Wood".
        activity.frameName = "FrameUse_" + frameItem.getName();
    }

    @Override
    public void cancel() {
        // This listener writes borderRes only here. On the first cancel it is copied from item 0
        // of the icon manager, and later cancels reuse that copy.
        if (activity.borderRes == null) {
            TBorderRes oldFrame = (TBorderRes) activity.frameBar.getFrameIconManager().getItem(0);
            activity.borderRes = new FrameBorderRes();
            activity.borderRes.setName(oldFrame.getName());
            activity.borderRes.setLeftEdge(oldFrame.getLeftEdge());
            activity.borderRes.setRightEdge(oldFrame.getRightEdge());
            activity.borderRes.setTopEdge(oldFrame.getTopEdge());
            activity.borderRes.setBottomEdge(oldFrame.getBottomEdge());
            activity.borderRes.setTopLeftCorner(oldFrame.getTopLeftCorner());
            activity.borderRes.setBottomLeftCorner(oldFrame.getBottomLeftCorner());
            activity.borderRes.setTopRightCorner(oldFrame.getTopRightCorner());
            activity.borderRes.setBottomRightCorner(oldFrame.getBottomRightCorner());
        }
        activity.templateView.setFrameBorder(activity.borderRes);
        activity.hideOverlays();
        activity.restoreBottomPanel();
    }

    final TemplateCollageNewActivity activity;
}
