/*
 * Drives the fashion toolbar on TemplateCollageNewActivity by keeping each setting as a working
 * value and a committed value. Live changes write scale, progressValue and savedStep and apply
 * them to templateView. Confirm copies them into lastScale, savedProgress and savedStepValue, and
 * cancel restores from those. For the background the roles are swapped: previousBackgroundRes is
 * the working value and backgroundRes the committed one. Bar items change the canvas ratio, the
 * blur or the picked image, the gradient bar and the shadow.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import android.content.Intent;
import android.provider.MediaStore;

import photogrid.photoeditor.makeupsticker.collage.toolbar.CollageFashionView;

/** Listener for the fashion (scale, blur, gradient, shadow) toolbar. */
class FashionViewListener implements CollageFashionView.FashionChangeListener {
    FashionViewListener(TemplateCollageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.lastScale = activity.scale;
        // A null working background leaves the committed one in place, so confirming without a new
        // gradient keeps the old background.
        if (activity.previousBackgroundRes != null) {
            activity.backgroundRes = activity.previousBackgroundRes;
        }
        activity.savedStepValue = activity.savedStep;
        activity.savedProgress = activity.progressValue;
        activity.hideOverlays();
        activity.restoreBottomPanel();
    }

    @Override
    public void onFirstProgressChanged(int progress) {
        activity.progressValue = progress;
        // The progress is divided by 100 before it is used as the blur value, so a progress of 40
        // gives 0.4.
        float alpha = progress / 100.0f;
        activity.applyBlur(alpha);
    }

    @Override
    public void onBarItemSelected(int item) {
        // Item 0 only clears the shadow. It is tested apart from the chain below, which has no
        // branch for 0.
        if (item == 0) {
            activity.clearShadow();
        }
        if (item == 1) {
            // Cycles the canvas ratio 1.0 → 1.3333334 → 0.75 → 1.0, and any other current scale
            // resets to 1.0. The exact float comparisons work because scale holds these same
            // literals.
            if (activity.scale == 1.0f) {
                activity.setCanvasScale(1.3333334f);
            } else if (activity.scale == 1.3333334f) {
                activity.setCanvasScale(0.75f);
            } else {
                activity.setCanvasScale(1.0f);
            }
        } else if (item == 2) {
            // With no blur source, or with the toggle off, the blur is refreshed. Otherwise the
            // gallery picker opens with request code 3 and the method returns at once.
            if (activity.blurSource == null || !activity.fashionBlurToggle) {
                activity.refreshBlur();
            } else {
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 3);
                return;
            }
        } else if (item == 3) {
            activity.toggleGradientBar();
        } else if (item == 4) {
            // The flag is flipped and then pushed to the view, so the flag and the view stay
            // equal.
            activity.shadowEnabled = !activity.shadowEnabled;
            activity.templateView.setShadow(activity.shadowEnabled);
        }
    }

    @Override
    public void onSecondProgressChanged(int shadow) {
        activity.savedStep = shadow;
        activity.templateView.setShadowValue(shadow);
    }

    @Override
    public void onCancel() {
        // Each setting is restored and re-applied only when it differs from the committed value,
        // so an unchanged setting is left alone.
        if (activity.scale != activity.lastScale) {
            activity.scale = activity.lastScale;
            activity.setCanvasScale(activity.scale);
        }
        // A committed gradient is copied back to the working field and redrawn after the frame is
        // cleared; without one, a blur of 0.2 is applied. The progress restore below can then
        // replace that blur.
        if (activity.backgroundRes != null) {
            activity.previousBackgroundRes = activity.backgroundRes;
            activity.templateView.clearFrame();
            activity.templateView.setViewGradientBackground(activity.previousBackgroundRes.getGradient());
        } else {
            activity.applyBlur(0.2f);
        }
        if (activity.savedStepValue != activity.savedStep) {
            activity.savedStep = activity.savedStepValue;
            activity.templateView.setShadowValue(activity.savedStep);
        }
        if (activity.savedProgress != activity.progressValue) {
            activity.progressValue = activity.savedProgress;
            activity.applyBlur(activity.progressValue / 100.0f);
        }
        activity.hideOverlays();
        activity.restoreBottomPanel();
    }

    final TemplateCollageNewActivity activity;
}
