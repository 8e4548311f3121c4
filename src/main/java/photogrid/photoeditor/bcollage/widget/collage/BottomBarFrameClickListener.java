package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class BottomBarFrameClickListener implements View.OnClickListener {
    private final ViewTemplateBottomBar owner;

    BottomBarFrameClickListener(ViewTemplateBottomBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Forwards the Frame item to the owner's listener; taps before one is set are ignored.
        ViewTemplateBottomBar.TemplateBottomBarListener listener = this.owner.itemClickListener;
        if (null != listener) {
            listener.onItemSelected(ViewTemplateBottomBar.TemplateBottomItem.Frame);
        }
    }
}
