/*
 * Reports a click to the owning image background view's selector listener as a back action.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class ImageBgClickListener implements View.OnClickListener {
    private final ViewTemplateImageBg owner;

    ImageBgClickListener(ViewTemplateImageBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No null check is made, so the owner's selectorListener must be assigned before any click
        // reaches this handler.
        this.owner.selectorListener.onBackClicked();
    }
}
