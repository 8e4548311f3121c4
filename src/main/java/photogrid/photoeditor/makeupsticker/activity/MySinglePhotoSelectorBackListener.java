/*
 * Back button handler for the photo selector. While a sub view is open, a press hides the list
 * with animation, clears the flag and restores the arrow icon; otherwise it closes the activity.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.view.View;
import android.widget.ImageView;

import photogrid.photoeditor.makeupsticker.R;

class MySinglePhotoSelectorBackListener implements View.OnClickListener {
    final MySinglePhotoSelectorActivity activity;

    MySinglePhotoSelectorBackListener(MySinglePhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.inSubView) {
            activity.hideListAnimated();
            // Clearing the flag makes the next back press finish the activity.
            activity.inSubView = false;
            ((ImageView) activity.findViewById(R.id.home_arrow)).setImageResource(R.drawable.ba);
        } else {
            activity.finish();
        }
    }
}
