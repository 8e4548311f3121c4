/*
 * Handles the tips OK button. It hides the TipsView and stores "tips_clicked" under its tipsKey,
 * which TipsView's init reads later to keep the panel hidden.
 */
package photogrid.photoeditor.makeupsticker.square;

import android.view.View;

import org.galmerix.lib.util.PreferenceUtil;

class TipsClickListener implements View.OnClickListener {

    final TipsView tipsView;

    TipsClickListener(TipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public void onClick(View v) {
        tipsView.setVisibility(View.GONE);
        PreferenceUtil.put(tipsView.context,"libui_tips_window_show_manager",tipsView.tipsKey,"tips_clicked");
    }
}
