/*
 * Runnable owned by a MakeUpSaveCallback. Through it, it dismisses loading, shows interstitialAd,
 * then shares resultUri.
 */
package photogrid.photoeditor.makeupsticker.activity;

import ads.sdk.core.AdRegistry;

class MakeUpDelayedTask implements Runnable {

	final MakeUpSaveCallback owner;

	MakeUpDelayedTask(MakeUpSaveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.dismissLoading();
		AdRegistry.show(owner.activity.interstitialAd);
		owner.activity.shareImage(owner.activity.resultUri);
	}
}
