/*
 * Answers the back-save dialog. On confirm it shows the loaded ad when BackInterstitialAdListener
 * marked one ready and BackSaveAdHelper allows it, and it finishes the activity in every case.
 * Cancel does nothing.
 */
package photogrid.photoeditor.makeupsticker.mag;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.activity.BackSaveAdHelper;

class ThemeBackAdListener implements BackSaveAdHelper.BackSaveDialogCallback {
    final ThemeActivity activity;
    ThemeBackAdListener(ThemeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        if (activity.shareEnabled) {
            if (BackSaveAdHelper.shouldShowBackSaveAd(activity.getApplicationContext())){
                AdRegistry.showAd(activity.shareCallback);
            }

        }
        activity.finish();

    }

    @Override
    public void cancel() {

    }
}
