/*
 * Reports a click on the top bar's share control to the owner's top bar listener as TOP_SHARE, or
 * does nothing when no listener is set.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class TopBarShareClickListener implements View.OnClickListener {
    private final TemplateTopBar owner;

    TopBarShareClickListener(TemplateTopBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one assigned after construction still receives
        // the action.
        if (null != this.owner.topBarListener) {
            this.owner.topBarListener.onTopBarAction(TemplateTopBar.TemplateTopBarType.TOP_SHARE);
        }
    }
}
