// Stand-in for the Facebook Audience Network SDK's native ad: a load answers on the main looper with a plain ad (texts and placeholder images) or an error.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	private final Context context;
	private final String placementId;
	private NativeAdListener listener;
	private View registeredView;
	private boolean loaded;
	private Image icon;
	private Image coverImage;

	public NativeAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Without a placement id the load fails, as the network answers an unknown placement.
	 */
	public void loadAd(final MediaCacheFlag flag) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (context == null || TextUtils.isEmpty(placementId)) {
					listener.onError(NativeAd.this, new AdError(1001, "No fill"));
					return;
				}
				icon = new Image(0xFF4285F4, 96, 96);
				coverImage = new Image(0xFF90CAF9, 1200, 628);
				loaded = true;
				listener.onAdLoaded(NativeAd.this);
				if (listener != null) {
					listener.onMediaDownloaded(NativeAd.this);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public String getAdTitle() {
		return loaded ? "Sponsored" : null;
	}

	public String getAdBody() {
		return loaded ? "A plain stand-in ad." : null;
	}

	public String getAdCallToAction() {
		return loaded ? "Open" : null;
	}

	public Image getAdIcon() {
		return icon;
	}

	public Image getAdCoverImage() {
		return coverImage;
	}

	/**
	 * A tap on the view reports a click; registering a shown ad logs its impression.
	 */
	public void registerViewForInteraction(View view) {
		unregisterView();
		registeredView = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdClicked(NativeAd.this);
				}
			}
		});
		if (loaded && listener != null) {
			listener.onLoggingImpression(this);
		}
	}

	public void unregisterView() {
		if (registeredView != null) {
			registeredView.setOnClickListener(null);
			registeredView.setOnTouchListener(null);
			registeredView = null;
		}
	}

	public void setOnTouchListener(View.OnTouchListener touchListener) {
		if (registeredView != null) {
			registeredView.setOnTouchListener(touchListener);
		}
	}

	public void destroy() {
		unregisterView();
		listener = null;
		loaded = false;
		icon = null;
		coverImage = null;
	}

	/**
	 * Shows the image's placeholder, a solid shape of its size; no image clears the view.
	 */
	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		if (image == null) {
			imageView.setImageDrawable(null);
			return;
		}
		GradientDrawable placeholder = new GradientDrawable();
		placeholder.setColor(image.color);
		placeholder.setSize(image.width, image.height);
		imageView.setImageDrawable(placeholder);
	}

	public enum MediaCacheFlag {
		ALL
	}

	public static class Image {
		private final int color;
		private final int width;
		private final int height;

		Image(int color, int width, int height) {
			this.color = color;
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
