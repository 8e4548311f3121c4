/*
 * Checked-state listener bound to a PhotoItemView2; its handler takes no action on any change.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.widget.CompoundButton;

class PhotoItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoItemView2 photoItemView;

    PhotoItemCheckedListener(final PhotoItemView2 photoItemView) {
        this.photoItemView = photoItemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
