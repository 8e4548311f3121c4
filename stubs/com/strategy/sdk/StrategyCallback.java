// Stand-in for the strategy SDK's answer callback (update server client); called on the main thread.
package com.strategy.sdk;

import org.json.JSONObject;

public interface StrategyCallback {
	void onStrategySuccess(JSONObject data);

	void onStrategyError(StrategyError error);
}
