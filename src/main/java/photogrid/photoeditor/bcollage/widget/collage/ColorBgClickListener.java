/*
 * Reports a click to the owning color background view's selector listener as a back action.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class ColorBgClickListener implements View.OnClickListener {
    private final ViewTemplateColorBg owner;

    ColorBgClickListener(ViewTemplateColorBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Called with no null check, so the owner's selectorListener must be set before this view
        // can be clicked.
        this.owner.selectorListener.onBackClicked();
    }
}
