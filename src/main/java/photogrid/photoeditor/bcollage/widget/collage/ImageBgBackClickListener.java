/*
 * Relays a click on the picture panel's back control to the owner's selectorListener, which is
 * read at click time; a null listener drops the click.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

/**
 * The picture panel's back button: tells its listener.
 */
class ImageBgBackClickListener implements View.OnClickListener {
    private final ViewTemplateImageBg owner;

    ImageBgBackClickListener(ViewTemplateImageBg owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectorListener != null) {
            owner.selectorListener.onBackClicked();
        }
    }
}
