/*
 * Handles a tap by calling the filter panel's listener, if one is set, which in CollageMainOpView
 * opens the scale chooser. It then hides the view it was given.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.content.Context;
import android.view.View;

import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

class RedPointClickListener implements View.OnClickListener {
    final FilterPanel filterPanel;
    final View view;
    final Context context;

    RedPointClickListener(FilterPanel filterPanel, View view, Context context) {
        this.filterPanel = filterPanel;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after this handler was built still
        // receives the call.
        if (filterPanel.listener != null) {
            filterPanel.listener.onFilterPanelDismissed();
        }
        view.setVisibility(View.GONE);
        //点击后隐藏红点，并把"layoutRedPoint"记为"false"
        PrefsHelper.putString(context, PrefsHelper.PREFS_NAME, "layoutRedPoint", "false");
    }
}
