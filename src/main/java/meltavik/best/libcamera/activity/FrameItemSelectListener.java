/*
 * Applies the frame chosen in the frame adapter. It updates the border type and aspect ratio,
 * resizes the preview when needed, rebuilds the border layout and its cells, saves each choice to
 * CameraSettings, and refreshes the preview. The index selects from activity.frameBorderList, so
 * that list must match what the adapter shows.
 */
package meltavik.best.libcamera.activity;

import android.util.Log;

import meltavik.best.libcamera.Border.Resource.FrameBorderManager;
import meltavik.best.libcamera.Border.Resource.FrameBorderRes;
import meltavik.best.libcamera.thumbnail.FrameBorderAdapter;
import meltavik.best.libcamera.util.CameraSettings;

/**
 * 镜框分割
 */

class FrameItemSelectListener implements FrameBorderAdapter.OnFrameSelectedListener {
    final TemplateCameraActivity activity;

    FrameItemSelectListener(TemplateCameraActivity templateCameraActivity) {
        this.activity = templateCameraActivity;
    }

    @Override
    public void onSelected(int i) {
        FrameBorderRes frameBorderRes = activity.frameBorderList.get(i);
        activity.borderType = frameBorderRes.getBorderType();

        activity.aspectRatio = frameBorderRes.getAspectRatio();
        CameraSettings.setAspectRatio(activity.aspectRatio);

        Log.i("LibCamera", "FrameItemClick ratio:" + activity.aspectRatio);
        // Only the SQUARE and RECTANGLE shapes resize the preview. Any other shape, such as
        // FISHEYE, keeps the current previewWidth/previewHeight.
        if (activity.frameShape == FrameBorderManager.FrameShape.SQUARE) {
            activity.updatePreviewSize();
        } else if (activity.frameShape == FrameBorderManager.FrameShape.RECTANGLE) {
            Log.i("LibCamera", "FrameItemClick RECTANGLE");
            activity.updatePreviewSize();
        }

        // Runs after any size update because it reads previewWidth and previewHeight.
        activity.borderLayout.setup(activity.previewWidth, activity.previewHeight, activity.borderType);
        CameraSettings.setBorderType(activity.borderType);
        activity.updateCells(activity.borderLayout.getCellCount());
        // Both branches lay out the cells the same way. Only multiCell differs: it is false for
        // exactly one cell and true otherwise, including zero cells.
        if (activity.borderLayout.getCellCount() == 1) {
            activity.layoutCells(activity.borderLayout.getCellCount(), 1);
            activity.multiCell = false;
        } else {
            activity.layoutCells(activity.borderLayout.getCellCount(), 1);
            activity.multiCell = true;
        }
        CameraSettings.setMultiCell(activity.multiCell);
        //视图的刷新
        activity.refreshPreview();
    }
}
