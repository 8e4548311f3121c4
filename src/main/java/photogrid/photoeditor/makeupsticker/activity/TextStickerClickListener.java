/*
 * Opens the text tab when clicked: it logs a "text" event, marks the clicked view and its label as
 * the selected tab, then shows and refreshes the activity's text view.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.util.EventLogger;

class TextStickerClickListener implements View.OnClickListener {
    final SquareActivity activity;
    final TextView label;

    TextStickerClickListener(SquareActivity squareactivity, TextView textview) {
        activity = squareactivity;
        label = textview;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(activity, "text");
        activity.selectTab(view, label);
        // The text view is made visible before refresh, so it refreshes while shown.
        activity.textView.setVisibility(View.VISIBLE);
        activity.textView.refresh();
    }
}
