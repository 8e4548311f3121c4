package org.galmerix.libnativemanager;

/**
 * Told when a native ad has loaded, and when the user clicks one (with the name of the view).
 */
public interface NativeAdLoadListener {

	void onSuccess();

	void onAdClicked(String viewName);
}
