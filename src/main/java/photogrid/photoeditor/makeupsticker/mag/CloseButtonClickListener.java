/*
 * Forwards a click on the select view's back control to its PhotoSelectListener's close(), and
 * does nothing while no listener is set.
 */
package photogrid.photoeditor.makeupsticker.mag;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final ThemePhotoSelectView view;
    CloseButtonClickListener(ThemePhotoSelectView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        if(view.listener != null){
            view.listener.close();
        }
    }
}
