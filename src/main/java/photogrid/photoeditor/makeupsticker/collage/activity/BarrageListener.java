/*
 * Reacts to the text bar on CollageActivity. A reset releases the bar and returns to the frame
 * editor. A colour change is stored on the activity and applied to textEditView. Selecting the
 * text tab sets the option to the keepOpen flag fixed at construction.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.makeupsticker.collage.part.BarrageBarView;

/** Listener for the barrage/text editing bar. */
class BarrageListener implements BarrageBarView.OnSnapBarListener {
    BarrageListener(CollageActivity activity, boolean keepOpen) {
        this.activity = activity;
        this.keepOpen = keepOpen;
    }

    @Override
    public void onBarReset() {
        // The bar may be absent; showFrameEditor and the steps after it run either way.
        if (activity.barrageBar != null) {
            activity.barrageBar.release();
        }
        activity.showFrameEditor();
        // Unlike the back-key and done-action paths, a reset also calls showSnapPrompt before the
        // overlays are hidden.
        activity.showSnapPrompt();
        activity.hideOverlays();
    }

    @Override
    public void onBackgroundChanged(int textColor, int bgColor) {
        activity.textColor = textColor;
        activity.textBackgroundColor = bgColor;
        // The view is given the stored activity fields rather than the parameters, so the view and
        // the activity values match after each change.
        activity.textEditView.setTextColor(activity.textColor);
        activity.textEditView.setBackgroundColor(activity.textBackgroundColor);
    }

    @Override
    public void onTextTabSelected() {
        activity.setOptionEnabled(keepOpen);
    }

    final CollageActivity activity;
    final boolean keepOpen;
}
