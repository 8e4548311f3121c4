package org.galmerix.lib.SysSnap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes, from the change of its own
 * height (the window resizes for the keyboard). Listeners get: keyboard shown, the width, the
 * keyboard height and the height left above the keyboard.
 */
public class BMKeyboardLayout extends RelativeLayout {

	public interface OnSizeChangedListener {
		void onSizeChanged(boolean keyboardShown, int width, int keyboardHeight, int visibleHeight);
	}

	public interface KeyboardLayoutCallback {
		void onKeyboardChanged(boolean keyboardShown, int width, int keyboardHeight, int visibleHeight);
	}

	private OnSizeChangedListener sizeListener;
	private KeyboardLayoutCallback keyboardCallback;

	public BMKeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.sizeListener = listener;
	}

	public void setOnSizeChangedListener(KeyboardLayoutCallback callback) {
		this.keyboardCallback = callback;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (old height 0) and width-only changes are no keyboard change.
		if (oldh == 0 || h == oldh) {
			return;
		}
		boolean shown = h < oldh;
		int keyboardHeight = Math.abs(oldh - h);
		if (sizeListener != null) {
			sizeListener.onSizeChanged(shown, w, keyboardHeight, h);
		}
		if (keyboardCallback != null) {
			keyboardCallback.onKeyboardChanged(shown, w, keyboardHeight, h);
		}
	}
}
