package org.galmerix.lib.dialog;

import org.galmerix.lib.activity.LoadingDialog;

/**
 * The loading dialog shown while a picture is processed; the dialog mode is its mode.
 */
public class ProcessDialogFragment extends LoadingDialog {

	public void setDialogMode(int mode) {
		setMode(mode);
	}
}
