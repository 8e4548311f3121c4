package org.galmerix.lib.social;

/**
 * Package names of the apps the share screen sends to.
 */
public class SharePackages {
	public static final String QQ = "com.tencent.mobileqq";
	public static final String TWITTER = "com.twitter.android";
	public static final String WHATSAPP = "com.whatsapp";
}
