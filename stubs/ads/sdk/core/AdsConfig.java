// Stand-in for the ad SDK's configuration: the keys the app registers, recorded by its builder.
package ads.sdk.core;

public class AdsConfig {
	final String apiKey;
	final String appId;
	final String appSecret;
	final String appKey;
	final String publisherId;
	final String accessToken;
	final int mode;

	AdsConfig(OnDataChangedListener builder) {
		apiKey = builder.apiKey;
		appId = builder.appId;
		appSecret = builder.appSecret;
		appKey = builder.appKey;
		publisherId = builder.publisherId;
		accessToken = builder.accessToken;
		mode = builder.mode;
	}

	/**
	 * The builder of an AdsConfig.
	 */
	public static class OnDataChangedListener {
		private String apiKey;
		private String appId;
		private String appSecret;
		private String appKey;
		private String publisherId;
		private String accessToken;
		private int mode;

		public void setApiKey(String apiKey) {
			this.apiKey = apiKey;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setAppSecret(String appSecret) {
			this.appSecret = appSecret;
		}

		public void setAppKey(String appKey) {
			this.appKey = appKey;
		}

		public void setPublisherId(String publisherId) {
			this.publisherId = publisherId;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public void setMode(int mode) {
			this.mode = mode;
		}

		public AdsConfig build() {
			return new AdsConfig(this);
		}
	}
}
