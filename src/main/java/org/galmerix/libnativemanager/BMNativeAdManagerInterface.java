package org.galmerix.libnativemanager;

/**
 * A view that shows a native ad. Managers can be chained: the next manager takes over when this
 * one has nothing to show.
 */
public interface BMNativeAdManagerInterface {

	/**
	 * The place an ad is shown in; it picks the ad's layout and how a click is reported.
	 */
	enum ADState {
		HOMETOP,
		SHARE,
		SAVE,
		BACK,
		BANNER,
		CHARGE,
		EXIT
	}

	void loadAd();

	void showAd();

	void hideAd();

	boolean getIsShow();

	boolean getIsSuccess();

	String getClassName();

	BMNativeAdManagerInterface getNextButtonAdManager();

	void setNextButtonAdManager(BMNativeAdManagerInterface manager);

	void setBigImageLightShow(boolean show);

	/**
	 * Asks for a fresh ad.
	 */
	default void reload() {
		loadAd();
	}

	/**
	 * Frees what the ad holds; a manager without resources of its own just hides.
	 */
	default void releaseAd() {
		hideAd();
	}

	default void destroyAd() {
		releaseAd();
	}
}
