/*
 * Hides the owning adjust view when clicked.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class TemplateAdjustHideListener implements View.OnClickListener {
    private final ViewTemplateAdjust owner;

    TemplateAdjustHideListener(ViewTemplateAdjust owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so surrounding views do
        // not shift when it hides.
        this.owner.setVisibility(View.INVISIBLE);
    }
}
