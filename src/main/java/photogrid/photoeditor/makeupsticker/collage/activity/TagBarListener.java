/*
 * Reacts to the tag bar's two buttons: Option calls setOptionEnabled(false) on the activity, and
 * Done finishes the edit, commits the frame editor and closes the overlays.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import org.galmerix.lib.SysSnap.BMTagNewBarView;

class TagBarListener implements BMTagNewBarView.OnTagBarListener {
    final TemplateCollageNewActivity activity;

    TagBarListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onOptionClicked() {
        this.activity.setOptionEnabled(false);
    }

    @Override
    public void onDoneClicked() {
        // This is the same sequence the back key and the keyboard Done action run.
        this.activity.tagBar.finishEdit();
        this.activity.showFrameEditor();
        this.activity.hideOverlays();
    }
}
