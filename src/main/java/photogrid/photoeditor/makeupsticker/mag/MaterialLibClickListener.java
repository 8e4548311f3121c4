/*
 * Opens MagMaterialLib with the extra "theme_activity" set to true; the result comes back to
 * ThemeActivity's onActivityResult under request code 1.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.content.Intent;
import android.view.View;

class MaterialLibClickListener implements View.OnClickListener {
    final ThemeActivity activity;
    MaterialLibClickListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, MagMaterialLib.class);
        activity.startActivityForResult(it.putExtra("theme_activity", true), 1);
    }
}
