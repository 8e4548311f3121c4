/*
 * Fetch completion callback for RateManager: activates fetched values only when the fetch
 * succeeded, but applies the rate settings in either case, from whatever values are active then.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
	final RateManager rateManager;

	RemoteConfigCompleteListener(RateManager rateManager) {
		this.rateManager = rateManager;
	}

	@Override
	public void onComplete(@NonNull Task<Void> task) {
		if (task.isSuccessful())
			this.rateManager.remoteConfig.activateFetched();
		this.rateManager.applyRateSettings();
	}
}
