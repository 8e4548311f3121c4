package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

/**
 * Forwards the Background item to the bar's listener; taps before one is set are ignored.
 */
class BottomBarBgClickListener implements View.OnClickListener {
    private final ViewTemplateBottomBar owner;

    BottomBarBgClickListener(ViewTemplateBottomBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewTemplateBottomBar.TemplateBottomBarListener listener = this.owner.itemClickListener;
        if (null != listener) {
            listener.onItemSelected(ViewTemplateBottomBar.TemplateBottomItem.Background);
        }
    }
}
