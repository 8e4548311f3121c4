package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;

/**
 * Exit dialog callbacks: on confirm, hands the ad over when allowed and closes the activity.
 */
class ExitConfirmListener implements BackSaveAdHelper.BackSaveDialogCallback {

    final SquareActivity activity;

    ExitConfirmListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The ad is shown only in sticker mode and when the helper allows it. finish runs either
        // way.
        if (activity.stickerMode && BackSaveAdHelper.shouldShowBackSaveAd(activity.getApplicationContext())) {
            AdRegistry.showAd(activity.adBanner);
        }
        activity.finish();
    }

    @Override
    public void cancel() {
    }
}
