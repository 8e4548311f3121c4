// Stand-in for the ad SDK's loaded ad: the ad that an adapter's receiver delivered, shown as its card beside a placeholder image.
package ads.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.mediation.BaseAdAdapter;

public class AdInfo {
	final String placementId;
	final BaseAdAdapter adapter;
	final String title;
	final Drawable image;
	Context context;
	AdListener2 listener;
	View view;
	boolean shown;
	boolean released;

	AdInfo(Context context, String placementId, AdListener2 listener, BaseAdAdapter adapter) {
		this.context = context;
		this.placementId = placementId;
		this.listener = listener;
		this.adapter = adapter;
		this.title = ((TextView) ((ViewGroup) adapter.getAd()).getChildAt(0)).getText().toString();
		GradientDrawable placeholder = new GradientDrawable();
		placeholder.setColor(Color.rgb(0x42, 0x85, 0xF4));
		placeholder.setSize(48, 48);
		placeholder.setBounds(0, 0, 48, 48);
		this.image = placeholder;
	}

	/**
	 * The ad's view: the card that the adapter's receiver delivered (its title beside the
	 * placeholder image, on a light background). A tap reports a click.
	 */
	View getView() {
		if (view == null) {
			ViewGroup card = (ViewGroup) adapter.getAd();
			TextView text = (TextView) card.getChildAt(0);
			text.setTextColor(Color.rgb(0x21, 0x21, 0x21));
			text.setGravity(Gravity.CENTER_VERTICAL);
			text.setCompoundDrawables(image, null, null, null);
			text.setCompoundDrawablePadding(16);
			card.setBackgroundColor(Color.rgb(0xF1, 0xF1, 0xF1));
			card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAdClicked(AdInfo.this);
					}
				}
			});
			view = card;
		}
		return view;
	}

	@Override
	public String toString() {
		return title + " (" + placementId + ")";
	}
}
