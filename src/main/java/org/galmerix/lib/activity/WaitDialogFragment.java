package org.galmerix.lib.activity;

/**
 * The loading dialog shown while waiting for an ad; the dialog type is its mode.
 */
public class WaitDialogFragment extends LoadingDialog {

	public void setDialogType(int type) {
		setMode(type);
	}
}
