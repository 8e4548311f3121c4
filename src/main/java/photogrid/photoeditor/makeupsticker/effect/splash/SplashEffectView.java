package photogrid.photoeditor.makeupsticker.effect.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The splash effect: the photo in black and white (B_W) or blurred (BLUR), with the photo's own
 * colors showing through a shape. The shape's mask is centred on the photo and its frame drawn
 * over it. Applying the same shape again swaps inside and outside.
 */
public class SplashEffectView extends ImageView {

	public enum StyleMode {
		B_W, BLUR
	}

	/**
	 * Draws the effect scaled to a canvas of the view's width, or at the photo's own size.
	 */
	interface EffectDrawer {
		void drawScaled(Canvas canvas);

		void drawFullSize(Canvas canvas);
	}

	Bitmap effectBitmap;
	Bitmap fullBitmap;
	Bitmap frameBitmap;
	Bitmap overlayBitmap;
	float imageWidth;
	float imageHeight;
	final Matrix baseMatrix = new Matrix();
	final Matrix maskMatrix = new Matrix();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	ColorFilter colorFilter;
	boolean applied = false;
	private EffectDrawer drawer = new ScaledEffectDrawer(this);
	private int blurPercent = 0;
	private int splashIndex = -1;

	public SplashEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (fullBitmap == effectBitmap) {
			fullBitmap = null;
		}
		effectBitmap = bitmap;
		if (bitmap != null) {
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			makeBlurred();
		}
		layoutMask();
		invalidate();
	}

	public void setStyleMode(StyleMode mode) {
		if (mode == StyleMode.B_W) {
			ColorMatrix gray = new ColorMatrix();
			gray.setSaturation(0f);
			colorFilter = new ColorMatrixColorFilter(gray);
			drawer = new ScaledEffectDrawer(this);
		} else {
			colorFilter = null;
			drawer = new FullScreenEffectDrawer(this);
		}
		invalidate();
	}

	/**
	 * 0 leaves the blurred photo sharp, 100 blurs it most.
	 */
	public void setBlurPercent(int percent) {
		blurPercent = Math.max(0, Math.min(100, percent));
		makeBlurred();
		invalidate();
	}

	private void makeBlurred() {
		if (effectBitmap == null || effectBitmap.isRecycled()) {
			return;
		}
		if (fullBitmap != null && fullBitmap != effectBitmap && !fullBitmap.isRecycled()) {
			fullBitmap.recycle();
		}
		int factor = 1 + blurPercent / 3;
		int w = Math.max(1, effectBitmap.getWidth() / factor);
		int h = Math.max(1, effectBitmap.getHeight() / factor);
		fullBitmap = factor == 1 ? effectBitmap : Bitmap.createScaledBitmap(effectBitmap, w, h, true);
	}

	/**
	 * Shows shape number index: its mask picks where the colors show, its frame is drawn on top.
	 */
	public void applySplash(int index, Bitmap frame, Bitmap mask) {
		applied = index == splashIndex && !applied;
		splashIndex = index;
		setEffectBitmaps(index, frame, mask);
	}

	public void setEffectBitmaps(int index, Bitmap frame, Bitmap mask) {
		splashIndex = index;
		overlayBitmap = frame;
		frameBitmap = mask;
		layoutMask();
		invalidate();
	}

	/**
	 * The mask is scaled to the photo's shorter side and centred on it.
	 */
	private void layoutMask() {
		baseMatrix.reset();
		maskMatrix.reset();
		Bitmap shape = frameBitmap != null ? frameBitmap : overlayBitmap;
		if (shape == null || imageWidth <= 0) {
			return;
		}
		float side = Math.min(imageWidth, imageHeight);
		float scale = side / Math.max(shape.getWidth(), shape.getHeight());
		maskMatrix.postScale(scale, scale);
		maskMatrix.postTranslate((imageWidth - shape.getWidth() * scale) / 2, (imageHeight - shape.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (effectBitmap == null || effectBitmap.isRecycled() || imageWidth <= 0) {
			return;
		}
		// The picture is centred in the view at the view's width, like fitCenter.
		float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
		int save = canvas.save();
		canvas.translate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
		canvas.clipRect(new Rect(0, 0, (int) (imageWidth * scale), (int) (imageHeight * scale)));
		Bitmap layer = Bitmap.createBitmap((int) Math.max(1, imageWidth * scale), (int) Math.max(1, imageHeight * scale),
				Bitmap.Config.ARGB_8888);
		drawer.drawScaled(new Canvas(layer));
		canvas.drawBitmap(layer, 0, 0, null);
		layer.recycle();
		canvas.restoreToCount(save);
	}

	/**
	 * Draws the effect at the size of the canvas, for saving.
	 */
	public void drawOnCanvas(Canvas canvas) {
		drawer.drawScaled(canvas);
	}

	public void release() {
		Bitmap[] bitmaps = {fullBitmap, frameBitmap, overlayBitmap};
		for (Bitmap b : bitmaps) {
			if (b != null && b != effectBitmap && !b.isRecycled()) {
				b.recycle();
			}
		}
		fullBitmap = null;
		frameBitmap = null;
		overlayBitmap = null;
		effectBitmap = null;
	}
}
