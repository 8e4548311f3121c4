/*
 * Process-wide singleton that configures Firebase Remote Config, fetches it and copies four
 * rate-dialog settings into RateHelper2. init() must run before anything else: it creates the
 * config instance with its defaults, then starts a fetch whose RemoteConfigCompleteListener
 * activates the result and calls applyRateSettings.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import photogrid.photoeditor.makeupsticker.rate.RateHelper2;

public class RateManager {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile RateManager instance;
	FirebaseRemoteConfig remoteConfig;

	private Context context;
	public boolean enabled = false;

	private RateManager(Context context) {
		// Only the application context is kept, and only the first caller's context is ever used.
		this.context = context.getApplicationContext();
	}

	public static RateManager getInstance(Context context) {
		if (instance == null) {
			synchronized (RateManager.class) {
				if (instance == null) {
					instance = new RateManager(context);
				}
			}
		}
		return instance;
	}

	private void fetchRemoteConfig() {
		try {
			// 7200 is the cache expiration in seconds, so values fetched less than two hours ago
			// are not fetched again.
			remoteConfig.fetch(7200L).addOnCompleteListener(new RemoteConfigCompleteListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从FirebaseRemoteConfig获取评价对话框设置并保存
	 */
	final void applyRateSettings() {
		String serviceConfig = remoteConfig.getString("rate_rate");
		// A key with no value leaves the stored RateHelper2 setting unchanged.
		if (!TextUtils.isEmpty(serviceConfig)) {
			RateHelper2.setRateRate(context, serviceConfig);
		}
		serviceConfig = remoteConfig.getString("rate_user");
		if (!TextUtils.isEmpty(serviceConfig)) {
			RateHelper2.setRateUser(context, serviceConfig);
		}
		serviceConfig = remoteConfig.getString("rate_position");
		if (!TextUtils.isEmpty(serviceConfig)) {
			RateHelper2.setRatePosition(context, serviceConfig);
		}
		serviceConfig = remoteConfig.getString("rate_again_times");
		if (!TextUtils.isEmpty(serviceConfig)) {
			RateHelper2.setRateAgainTimes(context, serviceConfig);
		}
	}

	private void initRemoteConfig() {
		remoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
		builder.setDeveloperModeEnabled(false);
		FirebaseRemoteConfigSettings configSettings = builder.build();
		remoteConfig.setConfigSettings(configSettings);
		remoteConfig.setDefaults(2131886083);
	}

	public void init() {
		initRemoteConfig();
		fetchRemoteConfig();
	}
}
