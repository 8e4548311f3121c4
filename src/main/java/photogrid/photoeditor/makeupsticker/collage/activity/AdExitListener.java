package photogrid.photoeditor.makeupsticker.collage.activity;

import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;

/** NativeAdDialog listener for the exit ad. */
class AdExitListener implements NativeAdDialog.NativeAdDialogListener {
    AdExitListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        // The dialog is not closed here; the two flags are set before the save that shareCollage
        // starts reads them.
        activity.adLoaded = true;
        activity.snapPromptShown = true;
        activity.shareCollage();
    }

    @Override
    public void onSecondaryClick() {
        // The ad manager is closed first on both paths.
        activity.adManager.close();
        // The delayed ad-then-finish path is taken only when the exit ad has loaded and the helper
        // allows it; otherwise the activity finishes at once.
        if (activity.exitAdLoaded && BackSaveAdHelper.shouldShowBackSaveAd(activity)) {
            activity.showAdLoadingDialog();
            activity.handler2.postDelayed(new DelayedFinishTask(this), 1500L);
        } else {
            activity.finish();
        }
    }

    final CollageActivity activity;
}
