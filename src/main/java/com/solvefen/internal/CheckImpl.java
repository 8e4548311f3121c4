/*
 * Runs one update check: it validates the Build, resolves the app key, requests service 31 from
 * the strategy SDK and turns the first config entry into an UpdateInfo. Results go to
 * build.checkListener as onSuccess or a CheckError. When needShow is set and enough hours have
 * passed since the last showing, it launches UpdateActivity. It shares the static
 * EventCallbackCache.eventCallback with that activity, and also the sp_key_last_show_time
 * preference, which the activity writes and this class reads.
 */
package com.solvefen.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.strategy.sdk.BgFileRes;
import com.strategy.sdk.StrategyCallback;
import com.strategy.sdk.StrategyError;
import com.strategy.sdk.StrategyRequest;
import com.solvefen.Build;
import com.solvefen.CheckError;
import com.solvefen.UpdateActivity;
import com.solvefen.UpdateInfo;
import com.solvefen.UpdateLib;
import com.solvefen.util.LogUtil;
import com.solvefen.util.PrefUtils;
import com.solvefen.util.SdkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @desc 实现类
 * 
 */

public class CheckImpl {

	private volatile static CheckImpl instance = null;

	private CheckImpl() {
	}

	/**
	 * Tries the key cached in shared preferences first. If that is empty, it reads the manifest
	 * meta-data entry update_key and caches it, so later calls skip the package lookup. Missing
	 * meta-data yields null, which check rejects.
	 */
	private String getAppKey(Context context) {
		String appKey = PrefUtils.getCommonSP(context.getApplicationContext()).getString("sp_key_app_key", "");
		if (TextUtils.isEmpty(appKey)) {
			try {
				Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
				appKey = metaData != null ? metaData.getString("update_key") : null;
				if (appKey != null) {
					PrefUtils.setCommonSP(context.getApplicationContext(), "sp_key_app_key", appKey);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return appKey;
	}

	public static CheckImpl getInstance() {
		if (instance == null) {
			instance = new CheckImpl();
		}
		return instance;
	}

	public void check(final Build build) {
		if (build == null) {
			LogUtil.e("build can't be null!");
			return;
		}
		if (build.context == null) {
			if (build.checkListener != null) {
				build.checkListener.onError(CheckError.ERROR_ARGUMENT.setAdditionalMsg("context can't be null!"));
			}
			return;
		}
		// Only the application context is kept, because the async callback holds it and uses it
		// later to start the activity.
		build.context = build.context.getApplicationContext();

		String appKey = getAppKey(build.context);
		if (appKey == null || appKey.trim().length() == 0) {
			if (build.checkListener != null) {
				build.checkListener.onError(CheckError.ERROR_INIT.setAdditionalMsg("update_key can't be null!"));
			}
			return;
		}

		if (!SdkUtils.isNetworkOK(build.context)) {
			if (build.checkListener != null) {
				build.checkListener.onError(CheckError.ERROR_NETWORK.setAdditionalMsg("network unavailable!"));
			}
			return;
		}

		// Overwrites any callback left by an earlier check. When needShow is false it is cleared
		// instead, since no prompt will report to it.
		EventCallbackCache.eventCallback = build.eventCallback;
		if (!build.needShow) {
			EventCallbackCache.eventCallback = null;
		}

		StrategyRequest request = new StrategyRequest(appKey, new StrategyCallback() {
			public void onStrategySuccess(JSONObject data) {
				UpdateInfo updateInfo = null;
				if (data != null) {
					try {
						LogUtil.i("json:" + data.toString());

						// Expected shape: data.service_31.configs[0]. A missing object or an empty
						// array leaves updateInfo null, which ends in the same parse error as an
						// exception.
						JSONObject object = data.optJSONObject("service_31");
						if (object != null) {
							JSONArray array = object.optJSONArray("configs");
							if (array != null && array.length() > 0) {
								JSONObject jo = array.getJSONObject(0);
								if (jo != null) {
									updateInfo = new UpdateInfo();
									updateInfo.setUpdateMsg(jo.optString("copywriter"));
									updateInfo.setTitle(jo.optString("title"));
									updateInfo.setFontColor(jo.optString("fontcolor"));
									updateInfo.setFrequency(jo.optInt("frequency"));
									updateInfo.setLink(jo.optString("link"));
									// Integer.parseInt throws on an empty or non-numeric
									// updatetype2, and the catch turns that into ERROR_INTERNAL.
									updateInfo.setUpdateType(Integer.parseInt(jo.optString("updatetype2")));
									updateInfo.setLogoLayoutId(build.logoLayoutId);
								}
							}
						}
					} catch (Exception e) {
						if (build.checkListener != null) {
							build.checkListener.onError(CheckError.ERROR_INTERNAL.setAdditionalMsg("data parse exception"));
						}
						LogUtil.i("parse json exception:" + e.getMessage());
						return;
					}
				}
				if (updateInfo == null) {
					if (build.checkListener != null) {
						build.checkListener.onError(CheckError.ERROR_INTERNAL.setAdditionalMsg("data parse exception"));
					}
					LogUtil.i("parse json exception");
				} else {
					if (build.checkListener != null) {
						// onSuccess fires before the frequency gate, so the listener gets the info
						// even when the prompt is then skipped.
						build.checkListener.onSuccess(updateInfo);
					}
					if (!build.needShow) {
						return;
					}
					// With no stored time the default 0 makes the elapsed time huge, so the first
					// check shows the prompt. Example: frequency 24 gives 86,400,000 ms, so a
					// prompt shown 10 hours ago (36,000,000 ms) is held back with ERROR_FREQUENCY.
					long lastShowTime = PrefUtils.getCommonSP(build.context).getLong("sp_key_last_show_time", 0);
					long cur = System.currentTimeMillis();
					// frequency is given in hours
					if (cur - lastShowTime > updateInfo.getFrequency() * 60 * 60 * 1000L) {
						Intent intent = new Intent(build.context, UpdateActivity.class);
						Bundle bundle = new Bundle();
						bundle.putParcelable("info", updateInfo);
						intent.putExtras(bundle);

						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// NEW_TASK is needed because an application context, not an Activity,
						// starts the screen. addFlags keeps the NO_ANIMATION flag that setFlags
						// set.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						build.context.startActivity(intent);
					} else {
						if (build.checkListener != null) {
							build.checkListener.onError(CheckError.ERROR_FREQUENCY);
						}
						LogUtil.i("too frequency");
					}
				}
			}

			public void onStrategyError(StrategyError error) {
				if (error != null) {
					if (build.checkListener != null) {
						// Code 2001 is reported as ERROR_INTERNAL and every other code as
						// ERROR_SERVER. A null error reports nothing.
						if (error.getCode() == 2001) {
							build.checkListener.onError(CheckError.ERROR_INTERNAL.setAdditionalMsg(error.getMessage()));
						} else {
							build.checkListener.onError(CheckError.ERROR_SERVER.setAdditionalMsg(error.getMessage()));
						}
					}
					LogUtil.i("strategyError:" + error.getMessage());
				}
			}
		});
		request.setServiceIds(new int[]{31});
		// Test builds send request type 999 instead of 1.
		request.setRequestType(build.isTest ? 999 : 1);
		BgFileRes.getInstance(build.context).request(request);
	}
}
