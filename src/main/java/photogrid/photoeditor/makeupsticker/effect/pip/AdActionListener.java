/*
 * Handles the two buttons of the native ad dialog: the primary one leads into a save, the
 * secondary one leaves the screen.
 */
package photogrid.photoeditor.makeupsticker.effect.pip;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;

class AdActionListener implements NativeAdDialog.NativeAdDialogListener {
    final PIPMainActivity activity;

    AdActionListener(PIPMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {

        activity.onTextReceived("pip_save");
        // adShown is set before saveBitmap runs, so it already holds while the save is in
        // progress.
        activity.adShown = true;

        activity.saveBitmap(true);
    }

    @Override
    public void onSecondaryClick() {
        activity.adLoader.close();
        // resultHandled is true only while AdLoadListener holds a loaded ad, and exitAd is filled
        // by InterstitialAdListener; finish runs whether or not the ad is shown.
        if (activity.resultHandled && BackSaveAdHelper.shouldShowBackSaveAd(activity)) {
            AdRegistry.showAd(activity.exitAd);
        }
        activity.finish();
    }
}
