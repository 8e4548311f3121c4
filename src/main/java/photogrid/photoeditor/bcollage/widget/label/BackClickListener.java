/*
 * Handles the back button of the label list: it hides the list, makes the text sticker surface
 * visible again and, if a text view is attached, tells it the list was closed.
 */
package photogrid.photoeditor.bcollage.widget.label;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

//返回按钮逻辑
class BackClickListener implements View.OnClickListener {
    final ISListLabelView labelView;

    BackClickListener(ISListLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onClick(View v) {
        // Each step has its own try, so a failure while hiding the list does not stop the sticker
        // surface from being shown; both exceptions are swallowed.
        try {
            // This goes through ISListLabelView.setVisibility, so it also calls the adapter's
            // onHide and the text view's onListLabelHidden before onListLabelBack runs below.
            labelView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Text_SetVisible","Text_SetVisible");
        }
        try {
            labelView.showTextStickerView.setSurfaceVisibility(View.VISIBLE);
        } catch (Exception e) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("showTextStickerSurfaceView","showTextStickerSurfaceView");
        }
        if (labelView.instaTextView != null)
            labelView.instaTextView.onListLabelBack();
    }
}
