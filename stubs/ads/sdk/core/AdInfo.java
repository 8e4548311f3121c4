// Stand-in for the ad SDK's loaded ad: a plain ad with a title and a placeholder image.
package ads.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdInfo {
	final String placementId;
	final String title;
	final Drawable image;
	Context context;
	AdListener2 listener;
	View view;
	boolean shown;
	boolean released;

	AdInfo(Context context, String placementId, AdListener2 listener) {
		this.context = context;
		this.placementId = placementId;
		this.listener = listener;
		this.title = "Sponsored";
		GradientDrawable placeholder = new GradientDrawable();
		placeholder.setColor(Color.rgb(0x42, 0x85, 0xF4));
		placeholder.setSize(48, 48);
		placeholder.setBounds(0, 0, 48, 48);
		this.image = placeholder;
	}

	/**
	 * The ad's view: its title beside the placeholder image on a light card. A tap reports a
	 * click.
	 */
	View getView() {
		if (view == null) {
			TextView text = new TextView(context);
			text.setText(title);
			text.setTextColor(Color.rgb(0x21, 0x21, 0x21));
			text.setBackgroundColor(Color.rgb(0xF1, 0xF1, 0xF1));
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setCompoundDrawables(image, null, null, null);
			text.setCompoundDrawablePadding(16);
			text.setPadding(16, 16, 16, 16);
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAdClicked(AdInfo.this);
					}
				}
			});
			view = text;
		}
		return view;
	}

	@Override
	public String toString() {
		return title + " (" + placementId + ")";
	}
}
