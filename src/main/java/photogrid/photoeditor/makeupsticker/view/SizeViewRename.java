/*
 * Three stacked children make up the view: two plain views for the background and a PictureView on
 * top. Changing the source, filter, adjust filter or shadow runs refreshPicture, which hands its
 * result to BitmapUpdateCallback. Blur and mosaic backgrounds are rebuilt from the source whenever
 * it changes. Each background goes through setSquareBackground. Online ones arrive from a
 * worker-thread request and are kept only while that resource is still chosen. getSizeBitmap
 * redraws the current state off screen, and releaseAll and reset free what was built from the
 * photo.
 */
package photogrid.photoeditor.makeupsticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;
import photogrid.photoeditor.bcollage.resource.background.BackgroundResource;
import photogrid.photoeditor.bcollage.view.BgConfig;

/**
 * The single-photo editor's canvas: a square background (color, gradient, picture, blur or mosaic
 * of the photo) under a zoomable, rotatable and flippable picture. The picture is the source
 * bitmap with the chosen filter, the shadow border and the adjust filter applied in that order.
 */
public class SizeViewRename extends FrameLayout {

	/**
	 * BLUR and MOSAIC are made from the photo, so only they are rebuilt by refreshBackground and
	 * when a new picture is set.
	 */
	public enum BGType {
		COLOR, GRADIENT, PICTURE, BLUR, MOSAIC
	}

	Context context;
	/**
	 * Holds the settled background. bgTopView receives each new one and fades it in above this
	 * view.
	 */
	View bgBottomView;
	View bgTopView;
	PictureView imageView;
	/**
	 * The photo as given by the caller. Filters and blur or mosaic backgrounds are computed from
	 * it, and this class never recycles it.
	 */
	Bitmap srcBitmap;
	/**
	 * The bitmap that getSizeBitmap draws. Right after a picture is set with reset, it is the same
	 * object as srcBitmap.
	 */
	Bitmap pictureBitmap;
	/**
	 * The drawable last passed to setSquareBackground, kept so getSizeBitmap can draw it again at
	 * another size.
	 */
	Drawable background;
	/**
	 * The resource chosen last. A finished online download is compared against it and dropped if
	 * the user has picked something else.
	 */
	BMWBRes bgRes;
	BMWBRes filterRes;
	float filterStrength = 1f;
	GPUImageFilter adjustFilter;
	boolean shadowEnabled = false;
	int shadowSize = 0;
	private BGType bgType = BGType.COLOR;
	/**
	 * The default 0.2 gives a shrink factor of 2 + 6 = 8 in setBlurBackground.
	 */
	private float blurLevel = 0.2f;
	/**
	 * The default 4 gives a shrink factor of 32 in setMosaicBackground.
	 */
	private int mosaicSize = 4;
	/**
	 * The last blur or mosaic bitmap, recycled by releaseAll.
	 */
	private Bitmap bgBitmap;
	private CompletionCallback completionCallback;
	/**
	 * The sum of degrees applied by setSizeRotation and by two-finger turns, reported by
	 * getSizeRotation. The image matrix holds the real transform.
	 */
	private float rotation = 0f;
	private boolean flipH = false;
	private boolean flipV = false;
	/**
	 * While either lockTouch or strawable is set, PictureView consumes every touch.
	 */
	private boolean lockTouch = false;
	private boolean strawable = false;
	/**
	 * Used by getSizeBitmap while the view has not been laid out and reports a width or height of
	 * 0.
	 */
	private float canvasWidth = 0f;
	private float canvasHeight = 0f;

	public SizeViewRename(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Children are added bottom to top, so the picture is drawn over both background layers.
	 */
	private void init(Context context) {
		this.context = context;
		bgBottomView = new View(context);
		bgTopView = new View(context);
		imageView = new PictureView(context, null);
		imageView.setName("SizeViewRename");
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		addView(bgBottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(bgTopView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The zoomable picture. Keeps the user's zoom, pan, rotation and flips when its bitmap is
	 * swapped, and turns two fingers into a rotation when that is enabled.
	 */
	class PictureView extends ImageViewTouch {
		private String name;
		private String location;
		boolean rotationEnabled = false;
		/**
		 * NaN means no two-finger angle has been recorded yet, so the first event of a gesture
		 * only sets the baseline.
		 */
		private float lastAngle = Float.NaN;

		PictureView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		void setName(String name) {
			this.name = name;
		}

		void setLocation(String location) {
			this.location = location;
		}

		/**
		 * A null bitmap clears the drawable and leaves the transform alone.
		 */
		void setImageBitmapWithStatKeep(Bitmap bitmap) {
			if (bitmap == null) {
				setImageDrawable(null);
				return;
			}
			// The user matrix is copied before the swap, so the new bitmap keeps the same zoom,
			// pan, rotation and flips.
			Matrix keep = new Matrix(mSuppMatrix);
			setImageBitmap(bitmap, keep, ZOOM_INVALID, ZOOM_INVALID);
		}

		/**
		 * Post-concatenating onto the user matrix puts the change on top of the existing zoom and
		 * pan, around whatever pivot m was built with.
		 */
		void apply(Matrix m) {
			mSuppMatrix.postConcat(m);
			setImageMatrix(getImageViewMatrix());
			invalidate();
		}

		void scaleAroundCenter(float s) {
			Matrix m = new Matrix();
			// The pivot is the view centre, so s = 2 doubles the picture about the middle of the
			// canvas.
			m.postScale(s, s, getWidth() / 2f, getHeight() / 2f);
			apply(m);
		}

		void translate(float dx, float dy) {
			postTranslate(dx, dy);
			invalidate();
		}

		void centerImage() {
			center(true, true);
			invalidate();
		}

		/** At least the fit: the library's four times the picture's own size would hold a small picture below it. */
		@Override
		protected float computeMaxZoom() {
			return Math.max(1f, super.computeMaxZoom());
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returning true consumes the event, so pinch zoom and pan do nothing while either
			// flag is set.
			if (lockTouch || strawable) {
				return true;
			}
			if (rotationEnabled && event.getPointerCount() == 2) {
				// This is the angle of the line from the first finger to the second. The change
				// since the last event is the turn to apply: 30 then 45 degrees turns the picture
				// by 15 about the view centre.
				float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
						event.getX(1) - event.getX(0)));
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
					Matrix m = new Matrix();
					m.postRotate(angle - lastAngle, getWidth() / 2f, getHeight() / 2f);
					rotation += angle - lastAngle;
					apply(m);
				}
				lastAngle = angle;
			} else {
				// Any other pointer count ends the gesture, so a new two-finger touch does not
				// jump by the angle left over from the last one.
				lastAngle = Float.NaN;
			}
			return super.onTouchEvent(event);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			try {
				// A throw while drawing, such as from a recycled bitmap, is logged with the view's
				// name and location instead of crashing the app.
				super.onDraw(canvas);
			} catch (Throwable e) {
				android.util.Log.i("SquareMaker", "ImageView_Recycle_Error:" + name + ",location:" + location);
			}
		}
	}

	// ---------------------------------------------------------------- picture

	public void setPictureImageBitmap(Bitmap bitmap) {
		setPictureImageBitmap(bitmap, true);
	}

	/**
	 * Replaces the source picture and rebuilds the shown one with the current filter. With reset
	 * false the zoom, rotation and flips stay.
	 */
	public void setPictureImageBitmap(Bitmap bitmap, boolean reset) {
		// srcBitmap is replaced even without reset, so filters and photo-based backgrounds use the
		// new photo.
		srcBitmap = bitmap;
		if (reset) {
			rotation = 0f;
			flipH = false;
			flipV = false;
			// The old bitmap is cleared first. The new one is then set with a null matrix, so it
			// starts fitted with no user transform.
			imageView.setImageBitmapWithStatKeep(null);
			imageView.setImageBitmap(bitmap, null, ImageViewTouchBase.ZOOM_INVALID, ImageViewTouchBase.ZOOM_INVALID);
			pictureBitmap = bitmap;
		}
		// The current filter is applied again, so a new photo keeps the chosen look. The stored
		// completion callback hears the outcome.
		refreshPicture(completionCallback);
		if (bgType == BGType.BLUR || bgType == BGType.MOSAIC) {
			refreshBackground(null);
		}
	}

	public void setCompletionCallback(CompletionCallback callback) {
		completionCallback = callback;
	}

	private void refreshPicture(CompletionCallback callback) {
		if (srcBitmap == null || srcBitmap.isRecycled()) {
			if (callback != null) {
				callback.onFailed("no picture");
			}
			return;
		}
		BitmapUpdateCallback update = new BitmapUpdateCallback(this, callback);
		// With no filter, the source goes straight to BitmapUpdateCallback. Otherwise
		// BitmapEffectProcessor gets the source, filter and strength and reports to the same
		// callback.
		if (filterRes == null) {
			update.onBitmapReady(srcBitmap);
		} else {
			BitmapEffectProcessor.execute(context, srcBitmap, filterRes, filterStrength, null, null, update);
		}
	}

	public void setFilter(BMWBRes res, float strength, CompletionCallback callback) {
		// The filter and strength are stored before the picture check, so they still apply to a
		// photo set later.
		filterRes = res;
		filterStrength = strength;
		if (srcBitmap == null || srcBitmap.isRecycled()) {
			if (callback != null) {
				callback.onFailed("no picture");
			}
			return;
		}
		BitmapEffectProcessor.execute(context, srcBitmap, res, strength, null, null,
				new BitmapUpdateCallback(this, callback));
	}

	public BMWBRes getCurFilterRes() {
		return filterRes;
	}

	public void setAdjustFilter(GPUImageFilter filter) {
		adjustFilter = filter;
		refreshPicture(null);
	}

	public GPUImageFilter getCurAdjustFilter() {
		return adjustFilter;
	}

	/**
	 * A size of 0 or less removes the shadow.
	 */
	public void setShadow(int size) {
		// For example, 12 enables a 12-pixel shadow, while 0 or -3 disables it. The picture is
		// rebuilt either way.
		shadowSize = size;
		shadowEnabled = size > 0;
		refreshPicture(null);
	}

	/**
	 * A copy of the bitmap with a soft shadow of the given color and width around it.
	 */
	public static Bitmap addShadowBorder(Bitmap bitmap, int color, int size) {
		// The result is larger by size on every side, so 100×80 with size 10 becomes 120×100 with
		// the bitmap centred.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth() + size * 2, bitmap.getHeight() + size * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		// This is set after setColor, because setColor also sets alpha from the color. An alpha of
		// 160 of 255 makes the shadow partly see-through.
		paint.setAlpha(160);
		// A blur radius must be positive, so size 0 draws a sharp rectangle that the bitmap then
		// covers.
		if (size > 0) {
			paint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL));
		}
		// The rectangle sits exactly under the bitmap. Its blur spreads outward into the margin,
		// which is the part left visible as the shadow.
		canvas.drawRect(size, size, size + bitmap.getWidth(), size + bitmap.getHeight(), paint);
		canvas.drawBitmap(bitmap, size, size, null);
		return result;
	}

	/**
	 * Long side over short side of the shown picture, 1 with none.
	 */
	public float getFullScale() {
		// The source is preferred. The shown bitmap is used only once the source is gone or
		// recycled.
		Bitmap b = srcBitmap != null && !srcBitmap.isRecycled() ? srcBitmap : pictureBitmap;
		if (b == null || b.isRecycled() || b.getWidth() == 0) {
			return 1f;
		}
		// A 4000×3000 picture gives 4000 / 3000 ≈ 1.33, and a 3000×4000 picture gives the same.
		return (float) Math.max(b.getWidth(), b.getHeight()) / Math.min(b.getWidth(), b.getHeight());
	}

	// ---------------------------------------------------------------- transform

	public void setSizeRotationEnable(boolean enable) {
		imageView.rotationEnabled = enable;
	}

	public void setSizeScaleEnable(boolean enable) {
		imageView.setScaleEnabled(enable);
		imageView.setDoubleTapEnabled(enable);
	}

	public void setLockTouch(boolean lock) {
		lockTouch = lock;
	}

	public void setStrawable(boolean strawable) {
		this.strawable = strawable;
	}

	public void setSizeRotation(float degrees) {
		// Java's % keeps the sign, so 350 + 20 gives 10 while -90 stays -90.
		rotation = (rotation + degrees) % 360f;
		Matrix m = new Matrix();
		m.postRotate(degrees, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
		imageView.apply(m);
	}

	public float getSizeRotation() {
		return rotation;
	}

	/**
	 * 180 mirrors left to right, any other value top to bottom. Each call toggles that flip.
	 */
	public void setSizeReversal(float degrees) {
		Matrix m = new Matrix();
		if (degrees == 180f) {
			// Scaling by -1 on one axis about the view centre mirrors the picture in place.
			m.postScale(-1f, 1f, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
			flipH = !flipH;
		} else {
			m.postScale(1f, -1f, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
			flipV = !flipV;
		}
		imageView.apply(m);
	}

	public boolean getIsFlipH() {
		return flipH;
	}

	public boolean getIsFlipV() {
		return flipV;
	}

	public void zoom(float scale) {
		imageView.scaleAroundCenter(scale);
	}

	public void scaleBy(float scale) {
		imageView.scaleAroundCenter(scale);
	}

	public void setScale(float scale) {
		imageView.scaleAroundCenter(scale);
	}

	public float getSizeScale() {
		return imageView.getScale();
	}

	/**
	 * Back to the untouched picture: no zoom, pan, rotation or flip.
	 */
	public void setOriginal() {
		rotation = 0f;
		flipH = false;
		flipV = false;
		// The library's resetDisplay clears the user matrix, and the flags above are cleared to
		// match it.
		imageView.resetDisplay();
	}

	public void setCenter() {
		imageView.centerImage();
	}

	public void setLeft() {
		// getBitmapRect is where the picture is drawn, in view coordinates. A left edge at 120 is
		// moved by -120 to meet the view's left side.
		RectF r = imageView.getBitmapRect();
		if (r != null) {
			imageView.translate(-r.left, 0f);
		}
	}

	public void setRight() {
		RectF r = imageView.getBitmapRect();
		if (r != null) {
			// Shifts by the gap to the view's right side: a right edge at 900 in a 1080-wide view
			// moves 180 to the right.
			imageView.translate(imageView.getWidth() - r.right, 0f);
		}
	}

	public void setTop() {
		RectF r = imageView.getBitmapRect();
		if (r != null) {
			imageView.translate(0f, -r.top);
		}
	}

	public void setBottom() {
		RectF r = imageView.getBitmapRect();
		if (r != null) {
			imageView.translate(0f, imageView.getHeight() - r.bottom);
		}
	}

	public ImageViewTouchBase.DisplayType getDisplayType() {
		return imageView.getDisplayType();
	}

	/**
	 * Switches between fitting the picture into the canvas and showing it at its own size.
	 */
	public void toggleDisplayType() {
		if (imageView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
			// NONE shows the picture at its own size instead of fitting it into the view.
			imageView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
		} else {
			imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		}
	}

	public void setCanvasSize(float width, float height) {
		// Only getSizeBitmap reads these, as a fallback for an unmeasured view.
		canvasWidth = width;
		canvasHeight = height;
	}

	// ---------------------------------------------------------------- background

	public void setBackGroundVisibility(boolean visible) {
		// INVISIBLE keeps the layout unchanged. getSizeBitmap also leaves the background out while
		// the bottom view is not visible.
		int v = visible ? View.VISIBLE : View.INVISIBLE;
		bgBottomView.setVisibility(v);
		bgTopView.setVisibility(v);
	}

	public void setDefaultBackground() {
		// Clearing this means a download still pending for an earlier resource is dropped by
		// setPictureBackground.
		bgRes = null;
		setSquareBackground(new ColorDrawable(Color.WHITE), BGType.COLOR);
	}

	public BMWBRes getCurBgRes() {
		return bgRes;
	}

	void setBackgroudBottom(Drawable drawable) {
		bgBottomView.setBackgroundDrawable(drawable);
	}

	/**
	 * Fades the new background in over the old one; BackgroundAnimationListener then moves it to
	 * the bottom view and frees the old bitmap.
	 */
	public void setSquareBackground(Drawable drawable, BGType type) {
		bgType = type;
		background = drawable;
		// The new drawable goes on the top view, which fades in over 300 ms above the old one on
		// the bottom view.
		bgTopView.setBackgroundDrawable(drawable);
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(300);
		fade.setAnimationListener(new BackgroundAnimationListener(this));
		bgTopView.startAnimation(fade);
	}

	public void setSquareBackGround(BMWBRes res) {
		// Stored before any branch, because the online branch checks it again when its download
		// finishes.
		bgRes = res;
		if (res == null) {
			setDefaultBackground();
		} else if (res instanceof ColorBgRes) {
			setSquareBackground(new ColorDrawable(((ColorBgRes) res).getColor()), BGType.COLOR);
		} else if (res instanceof BackgroundRes) {
			setSquareBackground(((BackgroundRes) res).getGradientDrawable(), BGType.GRADIENT);
		} else if (res instanceof BackgroundResource
				&& ((BackgroundResource) res).getImageType() == BMWBRes.LocationType.ONLINE) {
			// This test comes before the BMWBImageRes branch, so a resource matching both is
			// downloaded, not read locally.
			loadOnlineBackground((BackgroundResource) res);
		} else if (res instanceof BMWBImageRes) {
			Bitmap bitmap = ((BMWBImageRes) res).getLocalImageBitmap();
			if (bitmap != null) {
				// The image is tiled unless its fit type is SCALE. A null bitmap leaves the
				// current background in place.
				setPictureDrawable(bitmap, ((BMWBImageRes) res).getFitType() != BMWBImageRes.FitType.SCALE);
			}
		}
	}

	static void setPictureBackground(SizeViewRename view, Bitmap bitmap, BackgroundResource res) {
		// A missing bitmap, or one for a resource that is no longer chosen, is ignored, so a slow
		// download cannot replace a newer choice.
		if (bitmap != null && view.bgRes == res) {
			view.setPictureDrawable(bitmap, true);
		}
	}

	private void setPictureDrawable(Bitmap bitmap, boolean tile) {
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		if (tile) {
			// REPEAT tiles the image across the square instead of stretching it.
			drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		}
		setSquareBackground(drawable, BGType.PICTURE);
	}

	/**
	 * An online background is read from the download folder when it is there; otherwise the
	 * server is asked for its address and the image is downloaded.
	 */
	private void loadOnlineBackground(final BackgroundResource res) {
		final String fileName = res.getName();
		File file = new File(BgConfig.tmpBgDir, fileName);
		// A file already in the download folder is used directly. If it fails to decode, the code
		// falls through to the network request.
		if (file.exists()) {
			Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				setPictureDrawable(bitmap, true);
				return;
			}
		}
		final BackgroundJsonListener listener = new BackgroundJsonListener(this, context, fileName,
				new BackgroundDownloadListener(this, res), res);
		// A handler on the main looper carries the reply or the failure back to the UI thread,
		// where the listener may touch views.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Android forbids network access on the main thread, so the request runs on a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BgConfig.bgUrlPrefix + fileName).openConnection();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					try {
						// Connecting and reading each give up after 15 seconds. A timeout lands in
						// the catch and is reported as a failure.
						conn.setConnectTimeout(15000);
						conn.setReadTimeout(15000);
						InputStream in = conn.getInputStream();
						try {
							byte[] buf = new byte[4096];
							int n;
							// read returns -1 at the end of the stream, which ends the loop.
							while ((n = in.read(buf)) > 0) {
								out.write(buf, 0, n);
							}
						} finally {
							in.close();
						}
					} finally {
						conn.disconnect();
					}
					final String reply = out.toString("UTF-8");
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onRequestSuccess(reply);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onRequestFail(e);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The photo itself, scaled to cover the square and blurred; level runs from 0 to 1.
	 */
	public void setBlurBackground(float level) {
		blurLevel = level;
		// The shrink factor grows with level: 0 gives 2, 1 gives 32, and 0.2 gives 8.
		Bitmap blurred = makeCoverBitmap(2 + (int) (level * 30), true);
		if (blurred != null) {
			replaceBgBitmap(blurred);
			setSquareBackground(new BitmapDrawable(getResources(), blurred), BGType.BLUR);
		}
	}

	/**
	 * The photo as big square tiles; a larger size gives bigger tiles.
	 */
	public void setMosaicBackground(int size) {
		mosaicSize = size;
		// Size 4 shrinks by 32, so an 800-pixel side becomes 25 tiles across.
		Bitmap mosaic = makeCoverBitmap(size * 8, false);
		if (mosaic != null) {
			replaceBgBitmap(mosaic);
			BitmapDrawable drawable = new BitmapDrawable(getResources(), mosaic);
			// Without filtering, the stretched small bitmap shows hard-edged squares instead of
			// being smoothed.
			drawable.setFilterBitmap(false);
			setSquareBackground(drawable, BGType.MOSAIC);
		}
	}

	private void replaceBgBitmap(Bitmap bitmap) {
		bgBitmap = bitmap;
	}

	/**
	 * Shrinks a centre-cropped square of the photo by the factor: drawn back filtered it looks
	 * blurred, unfiltered it shows tiles.
	 */
	private Bitmap makeCoverBitmap(int factor, boolean filter) {
		if (srcBitmap == null || srcBitmap.isRecycled()) {
			return null;
		}
		// A 1200×800 photo gives side 800, left 200 and top 0, so the middle 800×800 is used. With
		// factor 8 the result is 100×100.
		int side = Math.min(srcBitmap.getWidth(), srcBitmap.getHeight());
		// Both max calls keep the size at least 1, for a factor of 0 or one larger than the side.
		int small = Math.max(1, side / Math.max(1, factor));
		Bitmap result = Bitmap.createBitmap(small, small, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		int left = (srcBitmap.getWidth() - side) / 2;
		int top = (srcBitmap.getHeight() - side) / 2;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// This overrides the constructor flag. Filtered scaling averages pixels for the blur, and
		// unfiltered scaling picks single pixels for the tiles.
		paint.setFilterBitmap(filter);
		canvas.drawBitmap(srcBitmap, new android.graphics.Rect(left, top, left + side, top + side),
				new android.graphics.Rect(0, 0, small, small), paint);
		return result;
	}

	/**
	 * Rebuilds a background that is made from the photo, after the photo changed.
	 */
	public void refreshBackground(CompletionCallback callback) {
		// Other background types do not depend on the photo and are left alone. The callback is
		// told done in every case.
		if (bgType == BGType.BLUR) {
			setBlurBackground(blurLevel);
		} else if (bgType == BGType.MOSAIC) {
			setMosaicBackground(mosaicSize);
		}
		if (callback != null) {
			callback.onDone();
		}
	}

	// ---------------------------------------------------------------- output

	public Bitmap getSquareBitmap(int size) {
		return getSizeBitmap(size, size);
	}

	/**
	 * Draws background and picture, as shown on screen, into a new bitmap of the given size: the
	 * largest centred part of the canvas in the bitmap's proportions, scaled evenly.
	 */
	public Bitmap getSizeBitmap(int width, int height) {
		// The measured size wins, and the values from setCanvasSize stand in before layout.
		int viewW = getWidth() > 0 ? getWidth() : (int) canvasWidth;
		int viewH = getHeight() > 0 ? getHeight() : (int) canvasHeight;
		if (width <= 0 || height <= 0 || viewW <= 0 || viewH <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// Taking the larger ratio makes the output fully covered. A 1000×1000 view drawn into
		// 2000×1000 gives scale 2 and a shift of (0, -250), so the middle 500 rows of the view
		// fill the output.
		float scale = Math.max((float) width / viewW, (float) height / viewH);
		canvas.scale(scale, scale);
		canvas.translate((width / scale - viewW) / 2f, (height / scale - viewH) / 2f);
		if (background != null && bgBottomView.getVisibility() == View.VISIBLE) {
			// The bounds are set to the view size because the drawable is drawn here outside the
			// view.
			background.setBounds(0, 0, viewW, viewH);
			background.draw(canvas);
		}
		if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
			// The picture's display matrix places it exactly as it is on screen.
			canvas.drawBitmap(pictureBitmap, imageView.getImageViewMatrix(), new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		return result;
	}

	// ---------------------------------------------------------------- release

	void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	void recycleDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// The source and the shown picture are skipped, since they may still be on screen or
			// belong to the caller.
			if (bitmap != srcBitmap && bitmap != pictureBitmap) {
				recycleBitmap(bitmap);
			}
		}
	}

	/**
	 * Frees the bitmaps built from the photo; the caller's source bitmap stays.
	 */
	public void releaseAll() {
		// The image view lets go of its bitmap before anything is recycled, so it never draws a
		// recycled bitmap.
		imageView.setImageBitmapWithStatKeep(null);
		// The two are the same object right after a picture was set with reset.
		if (pictureBitmap != srcBitmap) {
			recycleBitmap(pictureBitmap);
		}
		pictureBitmap = null;
		bgTopView.setBackgroundDrawable(null);
		bgBottomView.setBackgroundDrawable(null);
		background = null;
		recycleBitmap(bgBitmap);
		bgBitmap = null;
	}

	public void reset() {
		releaseAll();
		srcBitmap = null;
		// With the filters cleared, a picture set after reset shows unprocessed until a filter is
		// chosen again.
		filterRes = null;
		adjustFilter = null;
	}
}
