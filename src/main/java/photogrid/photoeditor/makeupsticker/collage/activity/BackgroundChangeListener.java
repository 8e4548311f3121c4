/*
 * Applies a gradient chosen in the gradient bar to the template view and keeps the chosen resource
 * on the activity as previousBackgroundRes.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;
import photogrid.photoeditor.bcollage.widget.gradient.GradientBarView;

class BackgroundChangeListener implements GradientBarView.OnGradientBgChangedListener {
    final TemplateCollageNewActivity activity;

    BackgroundChangeListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onGradientBgChanged(BMWBRes res) {
        // The old background is reset before the gradient is set.
        activity.templateView.resetBackground();
        // The cast assumes the bar reports BackgroundRes items, since any other BMWBRes subtype
        // throws ClassCastException here; the stored resource then supplies the gradient drawable
        // on the next line.
        activity.previousBackgroundRes = (BackgroundRes) res;
        activity.templateView.setViewGradientBackground(this.activity.previousBackgroundRes.getGradientDrawable());
    }
}
