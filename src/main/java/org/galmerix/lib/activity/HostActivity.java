package org.galmerix.lib.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor and selector activities. It owns the one "processing" dialog that the
 * subclasses show while they load, filter or save a picture. The dialog is a fragment found by its
 * tag, so it can still be dismissed after a rotation, and showing it again while it is up does
 * not stack a second one.
 */
public class HostActivity extends AppCompatActivity {

	private static final String PROCESS_TAG = "process";
	private LoadingDialog processDialog;

	/**
	 * Shows the processing dialog; it cannot be cancelled by the user.
	 */
	public void showProcessDialog() {
		try {
			if (processDialog != null || getSupportFragmentManager().findFragmentByTag(PROCESS_TAG) != null) {
				return;
			}
			processDialog = new LoadingDialog();
			processDialog.setMode(0);
			Bundle args = new Bundle();
			args.putString("text", "Processing...");
			processDialog.setArguments(args);
			processDialog.show(getSupportFragmentManager(), PROCESS_TAG);
		} catch (Exception e) {
			// The state is already saved: the activity is leaving and shows no dialog.
		}
	}

	public void dismissProcessDialog() {
		try {
			Fragment dialog = processDialog != null ? processDialog
					: getSupportFragmentManager().findFragmentByTag(PROCESS_TAG);
			if (dialog instanceof DialogFragment) {
				((DialogFragment) dialog).dismissAllowingStateLoss();
			}
		} catch (Exception e) {
		}
		processDialog = null;
	}

	public void showLoading() {
		showProcessDialog();
	}

	public void dismissLoading() {
		dismissProcessDialog();
	}

	public void showLoadingDialog() {
		showProcessDialog();
	}

	public void dismissLoadingDialog() {
		dismissProcessDialog();
	}

	public void showProgress() {
		showProcessDialog();
	}

	public void hideProgress() {
		dismissProcessDialog();
	}

	public void dismissProgress() {
		dismissProcessDialog();
	}
}
