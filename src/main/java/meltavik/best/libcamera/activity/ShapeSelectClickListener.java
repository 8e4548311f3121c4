/*
 * Switches the camera to the rectangle frame shape. It reloads the frame list with the rectangle
 * borders and marks the 4:3 icon as selected instead of 1:1.
 */
package meltavik.best.libcamera.activity;

import android.view.View;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.R;

/**
 * 长方形选择
 */

class ShapeSelectClickListener implements View.OnClickListener {
    final TemplateCameraActivity activity;

    ShapeSelectClickListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setFrameShape(FrameBorderManager.FrameShape.RECTANGLE);
        activity.onFrameShapeChanged();
        // The list is refilled in place rather than replaced, because the adapter and the item
        // listeners index into this same list object.
        activity.frameBorderList.clear();
        activity.frameBorderList.addAll(activity.rectangleBorderManager.getResList());
        activity.frameBorderAdapter.notifyDataSetChanged();

        activity.shapeSelectLayout.findViewById(R.id.one2one_id_icon).setSelected(false);
        activity.shapeSelectLayout.findViewById(R.id.four2three_id_icon).setSelected(true);
    }
}
