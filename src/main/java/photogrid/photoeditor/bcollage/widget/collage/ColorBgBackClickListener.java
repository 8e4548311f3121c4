/*
 * Passes a tap on the colour panel's back button to the panel's selector listener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

/**
 * The colour panel's back button: tells its listener.
 */
class ColorBgBackClickListener implements View.OnClickListener {
    private final ViewTemplateColorBg owner;

    ColorBgBackClickListener(ViewTemplateColorBg owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap made before any listener is set does nothing.
        if (owner.selectorListener != null) {
            owner.selectorListener.onBackClicked();
        }
    }
}
