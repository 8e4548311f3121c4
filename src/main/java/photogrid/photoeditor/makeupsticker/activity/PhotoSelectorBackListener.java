/*
 * Back button handler for the photo selector. While expanded, a press collapses the view, clears
 * the flag and restores the arrow icon; when not expanded it closes the activity.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;
import android.widget.ImageView;

import photogrid.photoeditor.makeupsticker.R;

class PhotoSelectorBackListener implements View.OnClickListener {
    final SinglePhotoSelectorActivity activity;

    PhotoSelectorBackListener(SinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expanded) {
            activity.collapse();
            // Clearing the flag makes the next press finish the activity.
            activity.expanded = false;
            ((ImageView) activity.findViewById(R.id.home_arrow)).setImageResource(R.drawable.ba);
        } else {
            activity.finish();
        }
    }
}
