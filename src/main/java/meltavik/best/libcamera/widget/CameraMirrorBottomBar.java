/*
 * Builds a row of seven text items. Index 0 is labelled Off and items 1 to 6 carry their numbers.
 * A tap on index 0 calls onBottomBarReset, and a tap on any other item calls
 * onBottomBarItemSelected with that item's index.
 */
package meltavik.best.libcamera.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The mirror layouts of the camera, items 1 to 6, and a reset item that turns mirroring off.
 */
public class CameraMirrorBottomBar extends LinearLayout {

	public interface OnMirrorBottomBarListener {
		void onBottomBarReset();

		void onBottomBarItemSelected(int index);
	}

	private OnMirrorBottomBarListener listener;

	public CameraMirrorBottomBar(Context context) {
		super(context);
		setBackgroundColor(Color.argb(160, 0, 0, 0));
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		// The loop runs from 0 through 6 inclusive, giving seven items. The index is copied into a
		// final local so that each click handler keeps its own value.
		for (int i = 0; i <= 6; i++) {
			final int index = i;
			TextView item = new TextView(context);
			item.setText(i == 0 ? "Off" : String.valueOf(i));
			item.setTextColor(Color.WHITE);
			item.setGravity(Gravity.CENTER);
			item.setPadding(pad, pad, pad, pad);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener, a tap is ignored.
					if (listener == null) {
						return;
					}
					// Index 0 never reaches onBottomBarItemSelected, so that callback only ever
					// sees the values 1 to 6.
					if (index == 0) {
						listener.onBottomBarReset();
					} else {
						listener.onBottomBarItemSelected(index);
					}
				}
			});
			// Width 0 with weight 1 makes all seven items equally wide.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	public void setOnMirrorBottomBarListener(OnMirrorBottomBarListener listener) {
		this.listener = listener;
	}
}
