/*
 * Switches the camera activity to a square frame on a tap. It sets the shape, refreshes the frame
 * layout, then refills borderItems from the border manager's list and tells the adapter to redraw.
 * Finally it moves the ratio bar's selection from the four2three icon to the one2one icon.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;

class FrameSquareClickListener implements View.OnClickListener {

    final TemplateCameraActivity activity;

    FrameSquareClickListener(TemplateCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFrameShape(FrameBorderManager.FrameShape.SQUARE);
        activity.refreshFrameLayout();
        activity.borderItems.clear();
        activity.borderItems.addAll(activity.borderManager.getBorderList());
        activity.borderAdapter.notifyDataSetChanged();
        activity.ratioBar.findViewById(R.id.four2three_id_icon)
                .setSelected(false);
        activity.ratioBar.findViewById(R.id.one2one_id_icon)
                .setSelected(true);
    }
}
