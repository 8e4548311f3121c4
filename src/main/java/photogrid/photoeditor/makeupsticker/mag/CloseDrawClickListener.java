/*
 * Click handler that turns off line drawing on magView's draw view, when both exist, and then
 * resets the activity's panels.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class CloseDrawClickListener implements View.OnClickListener {

    final ThemeActivity activity;
    CloseDrawClickListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.magView != null && activity.magView.getDrawView() != null){
            activity.magView.getDrawView().setDrawLinefalse();
        }
        activity.resetPanels();
    }
}
