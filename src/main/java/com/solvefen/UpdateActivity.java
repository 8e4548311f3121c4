/*
 * Shows the update prompt for the UpdateInfo passed in the "info" extra, or finishes at once when
 * none arrives. Both buttons report through the static EventCallbackCache.eventCallback, which the
 * checker sets before launching this screen. Each button clears it after use, so later clicks
 * report nothing. Showing the prompt stores the last-show time that the checker's frequency gate
 * reads.
 */
package com.solvefen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solvefen.internal.EventCallbackCache;
import com.solvefen.internal.UpdateView;
import com.solvefen.util.PrefUtils;
import com.solvefen.util.SdkUtils;

/**
 * @desc 更新页面
 * 
 */
public class UpdateActivity extends Activity {
	private UpdateView updateView;

	private void init() {
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle and a missing "info" entry both give null, which leads to the
		// finish branch below.
		final UpdateInfo updateInfo = (UpdateInfo) (extras == null ? null : extras.getParcelable("info"));
		if (updateInfo != null) {
			updateView.setBtnBgColor(updateInfo.getFontColor());
			updateView.setUpdateMsg(updateInfo.getUpdateMsg());
			updateView.setTitle(updateInfo.getTitle());
			updateView.setLogoResId(updateInfo.getLogoLayoutId());

			// For forced updates the left button reads Exit and reports onExitClicked instead of
			// onLaterClicked.
			if (updateInfo.isForceUpdate()) {
				updateView.setCancelText("Exit");
			}
			updateView.setCancleListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						if (EventCallbackCache.eventCallback != null) {
							if (updateInfo.isForceUpdate()) {
								EventCallbackCache.eventCallback.onExitClicked();
							} else {
								EventCallbackCache.eventCallback.onLaterClicked();
							}
							EventCallbackCache.eventCallback = null;
						}
						noAnimFinish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			updateView.setSureListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (EventCallbackCache.eventCallback != null) {
						EventCallbackCache.eventCallback.onUpdateClicked();
					}
					SdkUtils.gotoGoogleMarket(UpdateActivity.this, updateInfo.getLink(), true);
					EventCallbackCache.eventCallback = null;
					noAnimFinish();
				}

			});

			// Stored when the prompt is shown, not when a button is clicked, so the frequency
			// check counts from when the prompt appeared.
			PrefUtils.setCommonSP(this, "sp_key_last_show_time", System.currentTimeMillis());
			if (EventCallbackCache.eventCallback != null) {
				EventCallbackCache.eventCallback.onShowed();
			}
		} else {
			noAnimFinish();
		}
	}

	private void noAnimFinish() {
		finish();
		// Called right after finish() with 0, 0 so closing has no exit animation, like the launch
		// with FLAG_ACTIVITY_NO_ANIMATION.
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the window is created translucent and the view's dim
		// backdrop covers the caller.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		super.onCreate(savedInstanceState);

		updateView = new UpdateView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		this.setFinishOnTouchOutside(false);

		setContentView(updateView, params);

		init();
	}

	/**
	 * Left empty, so Back does nothing and only the two buttons close the prompt.
	 */
	@Override
	public void onBackPressed() {
	}
}
