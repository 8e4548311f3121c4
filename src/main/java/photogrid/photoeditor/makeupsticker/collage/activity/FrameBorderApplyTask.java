/*
 * Runnable that reapplies the activity's current frame border to the template view at the
 * template's width and height, skipping the border when frameRes is null, then sets the view's
 * rotation again to the value it already holds.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.bcollage.frame.res.FrameBorderRes;

class FrameBorderApplyTask implements Runnable {
    final TemplateCollageNewActivity activity;

    FrameBorderApplyTask(TemplateCollageNewActivity templateCollageNewActivity) {
        this.activity = templateCollageNewActivity;
    }

    @Override
    public void run() {
        FrameBorderRes borderRes = this.activity.frameRes;
        if (borderRes != null) {
            this.activity.templateView.setFrameBorder(borderRes, this.activity.templateWidth, this.activity.templateHeight);
        }
        this.activity.templateView.setRotationDegree(this.activity.templateView.getRotationDegree());
    }
}
