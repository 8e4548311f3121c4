package photogrid.photoeditor.makeupsticker.home;

import photogrid.photoeditor.makeupsticker.ad.viewGiftAdInterisist;

/**
 * Dismisses the gift popup when the gift ad callback fires.
 */
class GiftAdDismissListener implements viewGiftAdInterisist.GiftInterstitialCallback {

  final MainActivity activity;

  GiftAdDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The activity's gift popup must already exist when the ad callback fires.
   */
  @Override public void onCallback() {
    activity.giftPopup.dismiss();
  }
}
