// Stand-in for the Facebook Audience Network SDK: the video autoplay settings, as the SDK sets them by default.
package com.facebook.ads;

public class AdSettings {
	private static boolean videoAutoplay = true;
	private static boolean videoAutoplayOnMobile = false;

	public static boolean isVideoAutoplay() {
		return videoAutoplay;
	}

	public static boolean isVideoAutoplayOnMobile() {
		return videoAutoplayOnMobile;
	}
}
