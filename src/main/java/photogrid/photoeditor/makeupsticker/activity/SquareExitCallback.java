/*
 * Exit dialog buttons for the square editor. Primary marks the activity closing, composes the
 * result and saves it. Secondary closes the ad helper, releases a loaded back-in ad when the
 * back-save ad is due, then finishes.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;

class SquareExitCallback implements NativeAdDialog.NativeAdDialogListener {
    final SquareActivity activity;

    SquareExitCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        activity.closing = true;
        activity.composeResultBitmap();
        activity.saveImage(true);
    }

    @Override
    public void onSecondaryClick() {
        activity.adHelper.close();
        if (activity.stickerMode && BackSaveAdHelper.shouldShowBackSaveAd(activity)) {
            AdRegistry.release(activity.adBanner);
        }
        activity.finish();
    }
}
