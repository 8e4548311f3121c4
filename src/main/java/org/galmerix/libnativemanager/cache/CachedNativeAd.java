package org.galmerix.libnativemanager.cache;

import com.facebook.ads.NativeAd;

import java.util.Date;

/**
 * A loaded native ad with the time it was loaded. Once its ad has been taken away it counts as
 * used.
 */
public class CachedNativeAd {

	private NativeAd nativeAd;
	private Date loadDate;
	private boolean used = false;

	public NativeAd getNativeAd() {
		return nativeAd;
	}

	public void setNativeAd(NativeAd nativeAd) {
		if (nativeAd == null && this.nativeAd != null) {
			used = true;
		} else if (nativeAd != null) {
			used = false;
		}
		this.nativeAd = nativeAd;
	}

	public Date getLoadDate() {
		return loadDate;
	}

	public void setLoadDate(Date loadDate) {
		this.loadDate = loadDate;
	}

	public boolean isUsed() {
		return used;
	}
}
