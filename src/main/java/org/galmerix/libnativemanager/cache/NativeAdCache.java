package org.galmerix.libnativemanager.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one loaded native ad per placement id, so a view can show an ad loaded earlier.
 */
public class NativeAdCache {

	private final Map<String, CachedNativeAd> ads = new HashMap<String, CachedNativeAd>();

	public synchronized CachedNativeAd get(String placementId) {
		return ads.get(placementId);
	}

	public synchronized void put(String placementId, CachedNativeAd ad) {
		ads.put(placementId, ad);
	}
}
