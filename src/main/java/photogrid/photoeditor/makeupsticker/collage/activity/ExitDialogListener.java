/*
 * Handles the exit confirmation dialog. Confirming finishes the activity, first showing exitAd
 * when it has loaded and BackSaveAdHelper allows the ad. Cancelling only lets the dialog close.
 */
package photogrid.photoeditor.makeupsticker.collage.activity;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

/** BackSaveDialogCallback for the exit confirmation. */
class ExitDialogListener implements BackSaveAdHelper.BackSaveDialogCallback {
    ExitDialogListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The check is given the application context, while AdExitListener passes the activity
        // itself.
        if (activity.exitAdLoaded && BackSaveAdHelper.shouldShowBackSaveAd(activity.getApplicationContext())) {
            AdRegistry.show(activity.exitAd);
        }
        activity.finish();
    }

    @Override
    public void cancel() {
        // nothing, just dismiss
    }

    final CollageActivity activity;
}
