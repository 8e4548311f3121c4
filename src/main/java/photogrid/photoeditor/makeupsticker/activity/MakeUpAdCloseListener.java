/*
 * Handles the two buttons of the native ad dialog for MakeUpActivity. The primary button composes
 * the result, saves it and closes the ad. The secondary button closes the ad, shows bannerAd only
 * when ready is set and the back-save check allows it, and then finishes.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;
import photogrid.photoeditor.makeupsticker.ad.NativeAdDialog;

/**
 * 关闭广告的回调
 */
class MakeUpAdCloseListener implements NativeAdDialog.NativeAdDialogListener {

	final MakeUpActivity activity;

	MakeUpAdCloseListener(MakeUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimaryClick() {
		activity.composeResult();
		activity.saveImage(true);
		activity.adHelper.close();
	}

	@Override
	public void onSecondaryClick() {
		//关闭ad
		activity.adHelper.close();
		//这里需要展示挽留ad
		if (activity.ready && BackSaveAdHelper
				.shouldShowBackSaveAd(activity)) {
			//展示挽留广告
			AdRegistry.show(activity.bannerAd);
		}
		activity.finish();
	}
}
