package photogrid.photoeditor.makeupsticker.free;

import android.view.View;

/**
 * The common bar's close button: slides the open panel away.
 */
class CloseButtonClickListener implements View.OnClickListener {
    final TemplateFreeCollageActivityNew activity;

    CloseButtonClickListener(TemplateFreeCollageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateBar(0.0f, activity.barOffset);
    }
}
