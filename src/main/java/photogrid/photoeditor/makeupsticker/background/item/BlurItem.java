package photogrid.photoeditor.makeupsticker.background.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The blur background: the photo itself, blurred, behind the collage. Expanded, it blurs a
 * centred square of the photo instead of the whole photo.
 */
public class BlurItem extends BackgroundItem {

	private final String iconUrl;
	private boolean expanded = false;

	public BlurItem(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isSquareBlur() {
		return expanded;
	}

	@Override
	public void loadIcon(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {
		if (targetView instanceof ImageView) {
			Glide.with(targetView.getContext()).load(iconUrl).into((ImageView) targetView);
		}
	}

	@Override
	public void loadBackground(View targetView, int reqSize, int reqScale, Bitmap sourceBitmap) {
		if (targetView == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
			return;
		}
		int w = sourceBitmap.getWidth();
		int h = sourceBitmap.getHeight();
		Rect src = new Rect(0, 0, w, h);
		if (expanded) {
			int side = Math.min(w, h);
			src.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		}
		// Shrunk to a few dozen pixels and drawn back filtered, the photo comes out blurred.
		int small = 24;
		Bitmap blurred = Bitmap.createBitmap(small, Math.max(1, small * src.height() / Math.max(1, src.width())),
				Bitmap.Config.ARGB_8888);
		new Canvas(blurred).drawBitmap(sourceBitmap, src, new Rect(0, 0, blurred.getWidth(), blurred.getHeight()),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		BitmapDrawable drawable = new BitmapDrawable(targetView.getResources(), blurred);
		drawable.setFilterBitmap(true);
		if (targetView instanceof ImageView) {
			((ImageView) targetView).setImageDrawable(drawable);
		} else {
			targetView.setBackground(drawable);
		}
	}
}
