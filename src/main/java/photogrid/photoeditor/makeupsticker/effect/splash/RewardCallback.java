/*
 * Handles the native ad dialog buttons. The primary button sets paused and loaded, then saves;
 * with loaded set, SaveResultListener finishes the activity instead of sharing. The secondary
 * button closes the interstitial and finishes.
 */
package photogrid.photoeditor.makeupsticker.effect.splash;

import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;

class RewardCallback implements NativeAdDialog.NativeAdDialogListener {
    final SplashActivity activity;

    RewardCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        activity.paused = true;
        activity.loaded = true;
        activity.saveCurrentSnapshot();
    }

    @Override
    public void onSecondaryClick() {
        activity.interstitialAd.close();
        activity.finish();
    }
}
