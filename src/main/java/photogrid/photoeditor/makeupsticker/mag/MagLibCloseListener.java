/*
 * Click handler that finishes the MagMaterialLib screen it was built with, whichever view was
 * clicked.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class MagLibCloseListener implements View.OnClickListener {

    final MagMaterialLib lib;

    MagLibCloseListener(MagMaterialLib lib) {
        this.lib = lib;
    }

    @Override
    public void onClick(View v) {
        lib.finish();
    }
}
