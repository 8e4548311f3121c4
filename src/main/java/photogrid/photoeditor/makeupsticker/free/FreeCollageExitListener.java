/*
 * Handles the back dialog. Confirming shows the back ad when it has loaded and BackSaveAdHelper
 * allows it, then finishes the activity in either case; cancel does nothing.
 */
package photogrid.photoeditor.makeupsticker.free;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

class FreeCollageExitListener implements BackSaveAdHelper.BackSaveDialogCallback {
    final FreeCollageActivity activity;

    FreeCollageExitListener(FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.backAdReady && BackSaveAdHelper.shouldShowBackSaveAd(activity)) {
            AdRegistry.showAd(activity.backAd);
        }
        activity.finish();
    }

    @Override
    public void cancel() {
    }
}
