/*
 * Builds a row with one text item for each FisheyeStyle value, labelled with the constant's name.
 * A tap reports that item's style to the listener set through setOnFisheyeStyleListener. With no
 * listener set, taps do nothing.
 */
package meltavik.best.libcamera.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fisheye styles of the camera: none, a round fisheye, or a strong bulge.
 */
public class CameraFisheyeBottomBar extends LinearLayout {

	public enum FisheyeStyle {
		NONE, ROUND, BULGE
	}

	public interface OnFisheyeStyleListener {
		void onFisheyeStyleChanged(FisheyeStyle style);
	}

	private OnFisheyeStyleListener listener;

	public CameraFisheyeBottomBar(Context context) {
		super(context);
		setBackgroundColor(Color.argb(160, 0, 0, 0));
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		// The loop covers every enum constant, so adding a constant to FisheyeStyle adds its item
		// here with no other change.
		for (final FisheyeStyle style : FisheyeStyle.values()) {
			TextView item = new TextView(context);
			item.setText(style.name());
			item.setTextColor(Color.WHITE);
			item.setGravity(Gravity.CENTER);
			item.setPadding(pad, pad, pad, pad);
			// The final loop variable style is captured, so each item reports its own constant.
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onFisheyeStyleChanged(style);
					}
				}
			});
			// A width of 0 with weight 1 gives every item an equal share of the bar's width.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	public void setOnFisheyeStyleListener(OnFisheyeStyleListener listener) {
		this.listener = listener;
	}
}
