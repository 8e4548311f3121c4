/*
 * Listener for the square editor's fit panel. The panel edits pendingFitState and zoomLimit as a
 * draft: onConfirm copies them into fitState and fitScale and sets fitToScreen, while onCancel
 * restores the draft from those committed values. onTabChanged maps the slider position to a
 * canvas scale, and choosing ORIGINAL locks touch and resets the canvas.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.os.Handler;

import photogrid.photoeditor.makeupsticker.view.FitView;
import photogrid.photoeditor.makeupsticker.view.SingleFitOpView;

class SquareFitViewCallback implements SingleFitOpView.SingleFitListener {
    final SquareActivity activity;

    SquareFitViewCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(int position) {
        activity.setTouchLocked(false);
        // Example: fullScale 2 gives a step of 0.02, so position 100 maps to 1 + 50·0.02 = 2 and
        // position 75 maps to 1.5. Positions below 50 are offset by half a step, so 0 gives 1 −
        // 0.99 = 0.01. With fullScale 1 the step becomes 1/100.
        float increase = activity.fullScale - 1.0f;
        float recommendNum = increase / 50.0f;
        float percent;
        if (recommendNum == 0) {
            percent = (position >= 50 ? position - 50.0f : position - 49.5f) / 100;
        } else {
            percent = (position >= 50 ? position - 50.0f : position - 49.5f) * recommendNum;
        }
        activity.canvasView.setScale((percent + 1.0f) / activity.canvasView.getSizeScale());

    }

    @Override
    public void onFitStateChanged(FitView.FitState fitState) {
        activity.pendingFitState = fitState;
        if (fitState == FitView.FitState.ORIGINAL) { // 原始大小
            activity.layoutImageView(true);
            activity.setTouchLocked(true);
            activity.canvasView.setOriginal();
            // The reset to scale 1 waits 100 ms after setOriginal.
            new Handler(activity.getMainLooper()).postDelayed(new SquareResetScaleRunnable(this), 100);
        } else {
            activity.layoutForFit(activity.zoomLimit, activity.pendingFitState, true);
        }
    }

    @Override
    public void onCancel() {
        activity.hideAllPanels(true);
        activity.showBottomPanel();
        activity.pendingFitState = activity.fitState;
        activity.zoomLimit = activity.fitScale;
        activity.setFitState(activity.fitState);
        activity.layoutImageView(activity.fitToScreen);
        activity.setTouchLocked(activity.fitToScreen);
    }

    @Override
    public void onConfirm() {
        // Only ORIGINAL sets fitToScreen, which is later passed to layoutImageView, and on cancel
        // to setTouchLocked.
        if (activity.pendingFitState == FitView.FitState.ORIGINAL) {
            activity.fitToScreen = true;
        } else {
            activity.fitToScreen = false;
        }
        activity.fitState = activity.pendingFitState;
        activity.fitScale = activity.zoomLimit;
        activity.hideAllPanels(true);
        activity.showBottomPanel();
        activity.layoutImageView(activity.fitToScreen);
    }

    @Override
    public void onScale(float scale) {
        activity.zoomLimit = scale;
        activity.layoutForFit(activity.zoomLimit, activity.pendingFitState, false);
    }
}
