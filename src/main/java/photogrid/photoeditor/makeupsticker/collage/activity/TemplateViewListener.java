/*
 * Hides the activity's tip text as soon as any view in the template is selected; the view and
 * action string are not used.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.view.View;

import photogrid.photoeditor.bcollage.view.TemplateView;

class TemplateViewListener implements TemplateView.TemplateActionListener {
    final TemplateCollageNewActivity activity;

    TemplateViewListener(TemplateCollageNewActivity templateCollageNewActivity) {
        activity = templateCollageNewActivity;
    }

    @Override
    public void onViewSelected(View view, String action) {
        // INVISIBLE keeps the tip's layout space, so the surrounding layout does not shift.
        activity.tipText.setVisibility(View.INVISIBLE);
    }
}
