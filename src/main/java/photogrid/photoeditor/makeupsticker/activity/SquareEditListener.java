/*
 * Handles SquareActivity's edit bar: zoom steps, rotation, flips, reset to original, crop and a
 * display refresh. On confirm, the rotation and both flip states are saved into blurAmount,
 * filtering and cancelled. Cancel uses those saved values to undo what changed while the bar was
 * open. The crop tool puts the current bitmap in BitmapHolder and installs a CropResultListener,
 * which reaches the activity through this listener.
 */
package photogrid.photoeditor.makeupsticker.activity;

import java.util.HashMap;
import java.util.Map;

import org.galmerix.lib.bitmap.BitmapHolder;

import photogrid.photoeditor.makeupsticker.widget.SquareEditBarView;
import photogrid.photoeditor.makeupsticker.widget.crop.CropActivity;

class SquareEditListener implements SquareEditBarView.SizeEditListener {
    final SquareActivity owner;

    SquareEditListener(SquareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

        owner.showBottomPanel();
        owner.hideAllPanels(true);
        owner.layoutImageView(owner.fitToScreen);
        owner.setTouchLocked(owner.fitToScreen);
        // Rotates by the saved angle minus the current one, which brings the net rotation back to
        // the saved angle. Example: saved 90, current 270, so it rotates by -180.
        owner.canvasView.setSizeRotation(owner.blurAmount - owner.canvasView.getSizeRotation());

        // The horizontal flip is compared with filtering and toggled with 180f if it differs. The
        // vertical flip is compared with cancelled and toggled with 0f, the same calls that tools
        // 5 and 6 use.
        if (owner.filtering != owner.canvasView.getIsFlipH()) {
            owner.canvasView.setSizeReversal(180f);
        }
        if (owner.cancelled != owner.canvasView.getIsFlipV()) {
            owner.canvasView.setSizeReversal(0f);
        }
    }

    @Override
    public void onToolSelected(int which) {

        try {
            String key = "Edit_" + String.valueOf(which);
            String value = key;
            Map<String, String> data = new HashMap<>();
            data.put(key, value);

        } catch (Exception e) {
        }


        switch (which) {
            case 1:
                // At or above 1 the scale grows by 10%. Below 0.95 it undoes one 0.9 step, e.g.
                // 0.81 becomes 0.9. Between 0.95 and 1 nothing changes.
                if (owner.zoomScale >= 1.0f) {
                    owner.canvasView.zoom(1.1f);
                    owner.zoomScale = owner.zoomScale * 1.1f;
                } else if (owner.zoomScale < 0.95f) {
                    owner.canvasView.zoom(1.1111112f);
                    owner.zoomScale = owner.zoomScale * 1.0f / 0.9f;
                }
                break;
            case 2:
                // Mirrors zoom-in. At or below 1 the scale shrinks by 10%. Above 1.05 it undoes
                // one 1.1 step, e.g. 1.21 becomes 1.1. Between 1 and 1.05 nothing changes.
                if (owner.zoomScale <= 1f) {
                    owner.canvasView.zoom(0.9f);
                    owner.zoomScale = owner.zoomScale * 0.9f;
                } else if (owner.zoomScale > 1.05f) {
                    owner.canvasView.zoom(0.9090909f);//1 / 1.1 = 0.90909
                    owner.zoomScale = owner.zoomScale * 1.0f / 1.1f;
                }
                break;
            case 3:
                // Rotation is ignored while fitToScreen is set.
                if (!owner.fitToScreen) {
                    owner.canvasView.setSizeRotation(90f);
                }
                break;
            case 4:
                if (!owner.fitToScreen) {
                    owner.canvasView.setSizeRotation(-90f);
                }
                break;
            case 5:
                owner.canvasView.setSizeReversal(180f);
                break;
            case 6:
                owner.canvasView.setSizeReversal(0f);
                break;
            case 7:
                owner.canvasView.setOriginal();
                break;
            case 8:
                BitmapHolder.bitmap = owner.currentBitmap;
                owner.cropActivity = new CropActivity(owner, owner.adView);
                owner.cropActivity.setOnResultBmpListener(new CropResultListener(this));
                break;
            case 9:
                owner.refreshDisplayState();
                break;
            default:
                break;
        }
        // Every tool, unknown ones included, marks the canvas for redraw.
        owner.needsRedraw = true;
    }

    @Override
    public void onConfirm() {

        owner.showBottomPanel();
        owner.hideAllPanels(true);
        owner.blurAmount = owner.canvasView.getSizeRotation();
        owner.filtering = owner.canvasView.getIsFlipH();
        owner.cancelled = owner.canvasView.getIsFlipV();
        owner.layoutImageView(owner.fitToScreen);
        owner.setTouchLocked(owner.fitToScreen);

    }
}
