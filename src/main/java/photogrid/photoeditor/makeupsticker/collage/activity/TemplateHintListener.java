/*
 * Whenever TemplateView asks for a hint, tipText is set to one fixed resource string; the view,
 * position and text arguments are ignored.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.View;

import photogrid.photoeditor.bcollage.view.TemplateView;

/** Shows the hint text from a string resource. */
class TemplateHintListener implements TemplateView.HintListener {
    TemplateHintListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showHint(View view, int position, String text) {
        String hint = activity.getString(2131689751);
        activity.tipText.setText(hint);
        // The tip is shown only when imageUris is non-null and its size is not 1, which includes
        // an empty list; otherwise the visibility is left as it was.
        if (!(activity.imageUris == null || activity.imageUris.size() == 1)) {
            activity.tipText.setVisibility(View.VISIBLE);
        }
    }

    final TemplateCollageNewActivity activity;
}
