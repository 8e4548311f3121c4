/*
 * Click handler for the shadow bar whose only effect is a verbose log entry under
 * ViewShadowBar.TAG; it changes no view or owner state.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.util.Log;
import android.view.View;

class ShadowBarClickListener implements View.OnClickListener {
    private final ViewShadowBar owner;

    ShadowBarClickListener(ViewShadowBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.v(ViewShadowBar.TAG, "resize_function_layout");
    }
}
