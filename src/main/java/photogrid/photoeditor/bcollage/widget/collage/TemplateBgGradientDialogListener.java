/*
 * Dialog button handler that hands the gradient currently shown in the owner's gradient view to
 * its background listener.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.DialogInterface;

class TemplateBgGradientDialogListener implements DialogInterface.OnClickListener {
    private final ViewTemplateBg owner;

    TemplateBgGradientDialogListener(ViewTemplateBg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Returning early means the gradient view is never queried when nobody listens, so a
        // missing bgListener leaves everything unchanged.
        if (null == this.owner.bgListener) {
            return;
        }

        this.owner.bgListener.onDrawableSelected(this.owner.gradientView.getGradientDrawable());
    }
}
