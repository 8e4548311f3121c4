/*
 * Drives the background panel of SquareActivity, switching the canvas between a chosen background,
 * a blurred background, a mosaic and a shadow toggle. The blur, background and mosaic handlers
 * each set one of blurChanged, bgChanged and zoomed and clear the other two. sizeChanged limits
 * the 0.98 shrink to one time. Confirm keeps the canvas background in wbResExtra and commits
 * pendingFitState. Cancel puts that background back, or the blur background if none was kept, and
 * resets pendingFitState.
 */
package photogrid.photoeditor.makeupsticker.activity;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;

import photogrid.photoeditor.makeupsticker.square.bg.SquareBgGroupBarNewView;
import photogrid.photoeditor.makeupsticker.view.FitView;

class SquareBgListener implements SquareBgGroupBarNewView.BgGroupListener {
    final SquareActivity owner;

    SquareBgListener(SquareActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

        owner.fitToScreen = false;
        owner.hideAllPanels(true);
        owner.showBottomPanel();
        owner.wbResExtra = owner.canvasView.getCurBgRes();
        owner.fitState = owner.pendingFitState;

    }

    @Override
    public void onBlurProgress(int progress) {

        // Only the first progress event after another mode switches into blur mode. Later drags go
        // straight to updating the level.
        if (!owner.blurChanged) {
            owner.blurChanged = true;
            owner.zoomed = false;
            owner.bgChanged = false;
            if (!owner.sizeChanged) {
                owner.canvasView.zoom(0.98f);
                owner.sizeChanged = true;
            }
            owner.strawEnabled = false;
        }

        owner.needsRedraw = true;
        // Progress is a 0–100 value: 35 becomes a blur level of 0.35.
        final float blurLevel = progress / 100f;
        if (owner.canvasView != null) {
            owner.canvasView.setBlurBackground(blurLevel);
        }
    }

    @Override
    public void onBgSelected(BMWBRes res) {

        owner.bgFlag = false;
        owner.blurChanged = false;
        owner.zoomed = false;
        owner.bgChanged = true;
        owner.needsRedraw = true;
        if (owner.canvasView != null) {
            owner.canvasView.setSquareBackGround(res);
        }

    }

    @Override
    public void onMosaicCleared() {
        owner.zoomed = false;
        owner.applyBlurBackground();
    }

    @Override
    public void onMosaicApplied() {
        // Further mosaic events while the mosaic is already active do nothing.
        if (!owner.zoomed) {
            owner.zoomed = true;
            owner.blurChanged = false;
            owner.bgChanged = false;
            owner.stickerOpen = false;
            owner.panelMode = 2;

            if (!owner.sizeChanged) {
                owner.canvasView.zoom(0.98f);
                owner.sizeChanged = true;
            }

            if (owner.canvasView != null) {
                owner.canvasView.setMosaicBackground(4);
            }
            owner.needsRedraw = true;
        }
    }

    @Override
    public void onBlurCleared() {
        final ColorBgRes colorBgRes = new ColorBgRes();
        colorBgRes.setContext(owner);
        colorBgRes.setColorResId(2131100425);
        owner.canvasView.setSquareBackGround(colorBgRes);
    }

    @Override
    public void onShadowSelected() {
        owner.panelMode = 1;
        owner.needsRedraw = true;
        owner.zoomed = false;
        owner.bgChanged = false;
        // Each shadow tap toggles stickerOpen and passes the new state to setShadowEnabled.
        owner.stickerOpen = ! owner.stickerOpen;
        owner.setShadowEnabled(owner.stickerOpen);
    }

    @Override
    public void onCancel() {

        owner.fitToScreen = false;
        owner.hideAllPanels(true);
        owner.showBottomPanel();
        owner.zoomed = false;
        owner.bgChanged = false;
        owner.bgChanged = false;
        // If no earlier confirm kept a background, cancel falls back to the blur background.
        if (owner.wbResExtra == null) {
            owner.applyBlurBackground();
        } else {
            owner.canvasView.setSquareBackGround(owner.wbResExtra);
        }
        owner.stickerOpen = false;
        owner.setShadowEnabled(owner.stickerOpen);
        owner.pendingFitState = owner.fitState;
        // The restored fit state is reapplied, and fitToScreen set back to true, only when it is
        // ORIGINAL. Otherwise fitToScreen stays false, as set at the start of the method.
        if (owner.pendingFitState == FitView.FitState.ORIGINAL) {
            owner.setFitState(owner.pendingFitState);
            owner.fitToScreen = true;

        }

    }
}
