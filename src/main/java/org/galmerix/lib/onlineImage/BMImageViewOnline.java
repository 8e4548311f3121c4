package org.galmerix.lib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows an image from a url (see OnlineImageLoader). When a later url is set
 * before an earlier one arrives, the earlier one is not shown.
 */
public class BMImageViewOnline extends ImageView {
	private String url;

	public BMImageViewOnline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageBitmapFromUrl(String url) {
		setImageBitmapFromUrl(url, null);
	}

	/** Shows the image at url; the listener, if any, also hears the result. */
	public void setImageBitmapFromUrl(final String url, final OnlineImageLoader.OnImageLoadListener listener) {
		this.url = url;
		Bitmap bitmap = new OnlineImageLoader().loadImage(getContext(), url, new OnlineImageLoader.OnImageLoadListener() {
			@Override
			public void onImageLoaded(Bitmap bitmap) {
				if (url != null && url.equals(BMImageViewOnline.this.url)) {
					setImageBitmap(bitmap);
				}
				if (listener != null) {
					listener.onImageLoadSuccess(bitmap);
				}
			}

			@Override
			public void onImageLoadFailed(Exception e) {
				if (listener != null) {
					listener.onImageLoadFail(e);
				}
			}
		});
		if (bitmap != null) {
			setImageBitmap(bitmap);
			if (listener != null) {
				listener.onImageLoadSuccess(bitmap);
			}
		}
	}
}
