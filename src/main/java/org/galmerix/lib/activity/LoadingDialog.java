package org.galmerix.lib.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and the message given in the "text" argument. In mode 0 it
 * cannot be cancelled by the user and stays until it is dismissed; in any other mode the back key
 * or a touch outside closes it.
 */
public class LoadingDialog extends DialogFragment {

	private int mode = 0;

	public LoadingDialog() {
		setCancelable(false);
	}

	public void setMode(int mode) {
		this.mode = mode;
		setCancelable(mode != 0);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.argb(220, 0, 0, 0));
		background.setCornerRadius(padding / 2f);
		content.setBackground(background);

		content.addView(new ProgressBar(getActivity()));
		String text = getArguments() != null ? getArguments().getString("text") : null;
		if (text != null) {
			TextView message = new TextView(getActivity());
			message.setText(text);
			message.setTextColor(Color.WHITE);
			message.setPadding(padding, 0, 0, 0);
			content.addView(message);
		}
		dialog.setContentView(content);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setCanceledOnTouchOutside(mode != 0);
		return dialog;
	}
}
