package org.galmerix.lib.SysSnap;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The bar shown while a tag is typed: an option button (text style) and a done button above a
 * space as high as the soft keyboard, so the bar stays above the keyboard and keeps its place
 * when the keyboard is swapped for the options.
 */
public class BMTagNewBarView extends FrameLayout {

	public interface OnTagBarListener {
		void onOptionClicked();

		void onDoneClicked();
	}

	private final EditText editText;
	private final InputMethodManager inputMethodManager;
	private final View keyboardSpace;
	private OnTagBarListener listener;

	public BMTagNewBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
		super(context);
		this.editText = editText;
		this.inputMethodManager = inputMethodManager;
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(Color.rgb(40, 40, 40));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button option = new Button(context);
		option.setText("Aa");
		option.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				if (listener != null) {
					listener.onOptionClicked();
				}
			}
		});
		Button done = new Button(context);
		done.setText("Done");
		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDoneClicked();
				}
			}
		});
		bar.addView(option, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(done, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		keyboardSpace = new View(context);
		column.addView(keyboardSpace, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setOnTagNewListenerListener(OnTagBarListener listener) {
		this.listener = listener;
	}

	/** Puts the cursor in the tag input and opens the keyboard. */
	public void show() {
		setVisibility(VISIBLE);
		if (editText != null) {
			editText.requestFocus();
			if (inputMethodManager != null) {
				inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/** Closes the keyboard and leaves the tag input. */
	public void finishEdit() {
		hideKeyboard();
		if (editText != null) {
			editText.clearFocus();
		}
	}

	/** A keyboard that opened sets the height of the space under the bar. */
	public void onKeyboardSizeChanged(int width, int keyboardHeight, int visibleHeight) {
		if (keyboardHeight > 0) {
			keyboardSpace.getLayoutParams().height = keyboardHeight;
			keyboardSpace.requestLayout();
		}
	}

	public void release() {
		hideKeyboard();
		listener = null;
	}

	private void hideKeyboard() {
		if (inputMethodManager != null && editText != null) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
