/*
 * Click handler that reports a TOP_BACK action to its TemplateTopBar's listener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class TopBarBackClickListener implements View.OnClickListener {

    final TemplateTopBar topBar;

    TopBarBackClickListener(TemplateTopBar bar) {
        this.topBar = bar;
    }

    @Override
    public void onClick(View v) {
        // Read at click time; with no listener set the click is simply ignored.
        if (topBar.topBarListener != null) {
            topBar.topBarListener.onTopBarAction(TemplateTopBar.TemplateTopBarType.TOP_BACK);
        }
    }
}
