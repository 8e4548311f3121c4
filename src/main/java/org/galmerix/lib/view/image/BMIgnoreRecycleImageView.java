package org.galmerix.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that skips drawing once its bitmap has been recycled elsewhere, instead of
 * failing with "trying to use a recycled bitmap".
 */
public class BMIgnoreRecycleImageView extends ImageView {

	private Bitmap bitmap;

	public BMIgnoreRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		this.bitmap = bm;
		super.setImageBitmap(bm);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && bitmap.isRecycled()) {
			return;
		}
		super.onDraw(canvas);
	}
}
