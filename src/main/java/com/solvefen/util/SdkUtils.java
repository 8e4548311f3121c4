package com.solvefen.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * @desc 系统工具
 * 
 */
public class SdkUtils {

	/**
	 * Opens the store page of the app in link (a package name, or a full address). The market
	 * app is tried first, then the store's web page. newTask is needed when the caller finishes
	 * right after, or is not an Activity.
	 */
	public static void gotoGoogleMarket(Context context, String link, boolean newTask) {
		if (link == null || link.trim().length() == 0) {
			link = context.getPackageName();
		}
		String market = link.contains("://") ? link : "market://details?id=" + link;
		try {
			context.startActivity(viewIntent(market, newTask));
		} catch (ActivityNotFoundException e) {
			if (!link.contains("://")) {
				try {
					context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + link, newTask));
				} catch (ActivityNotFoundException ignored) {
				}
			}
		}
	}

	private static Intent viewIntent(String uri, boolean newTask) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	public static boolean isNetworkOK(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
