package photogrid.photoeditor.makeupsticker.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the user to rate the app on the store; "Rate" opens the store page and stops the rate
 * prompt from coming back.
 */
public class RateDialog {

	private final Activity activity;

	public RateDialog(Activity activity) {
		this.activity = activity;
	}

	public AlertDialog show() {
		return new AlertDialog.Builder(activity)
				.setTitle("Rate us")
				.setMessage("Enjoying the app? Please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RateHelper2.setDontShowAgain(activity);
						RateHelper.openPlayStore(activity);
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
