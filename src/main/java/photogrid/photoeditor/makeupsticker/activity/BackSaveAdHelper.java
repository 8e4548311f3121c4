/*
 * Builds the leave-or-stay dialog and decides whether a back-save ad may appear. Each dialog
 * button gets its own listener object that receives the caller's callback. The show decision goes
 * to AdProbability with two preference key names and the adTime and adShow values held in
 * PrefsHelper. adShown is static, so one value is shared by the whole process.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.app.Activity;
import android.content.Context;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.ad.AdProbability;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;

/**
 * 挽留广告工具类
 */
public class BackSaveAdHelper {
	public static boolean adShown = false;

	public static void showBackSaveDialog(Activity activity,
			final BackSaveDialogCallback callback) {
		// Uses the support-library AlertDialog, so the activity passed in supplies the theme.
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setTitle(R.string.back_ad_title).setMessage(R.string.back_ad_content)
				.setPositiveButton(R.string.back_ad_ok, new DialogConfirmListener(callback))
				.setNegativeButton(R.string.back_ad_cancel, new DialogCancelListener(callback));
		builder.create().show();
	}

	/**
	 * The rule that turns the stored time and show values into a yes or no lives in AdProbability.
	 */
	public static boolean shouldShowBackSaveAd(Context context) {
		return AdProbability.shouldShowAd(context, "ad_back_save_time",
				"ad_back_save_show", PrefsHelper.adTime, PrefsHelper.adShow);
	}

	public interface BackSaveDialogCallback {
		void onConfirm();

		void cancel();
	}
}
