/*
 * Answers TemplateView editor-bar events on TemplateCollageNewActivity. When the editor layout
 * shows, the bottom panel is restored and overlays are hidden. When the bar is added, the top bars
 * are laid out and the bottom panel is restored. Neither method uses the layout argument.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.util.Log;
import android.widget.RelativeLayout;

import photogrid.photoeditor.bcollage.view.TemplateView;

/** Listens for TemplateView editor bar events. */
class TemplateEditorBarListener implements TemplateView.EditorBarListener {
    TemplateEditorBarListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutShown(RelativeLayout editorLayout) {
        activity.restoreBottomPanel();
        activity.hideOverlays();
    }

    @Override
    public void onEditorBarAdded(RelativeLayout editorLayout) {
        Log.d("TemplateCollageNew", "addEditorBar");
        activity.layoutTopBars();
        activity.restoreBottomPanel();
    }

    final TemplateCollageNewActivity activity;
}
