/*
 * Hosts the splash editing image, a brush pointer and a small preview image, all inflated from a
 * layout. Most public calls pass straight through to ColorSplashImageView and do nothing when it
 * is missing. initView creates a square preview bitmap, hands its canvas to the splash image and
 * shows the same bitmap in the preview view. slideDown and slideUp animate the preview vertically.
 * release recycles the pointer and preview bitmaps and the splash image's bitmaps.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libcolorphoto.R;

import photogrid.photoeditor.makeupsticker.widget.NoRecycleImageView;

// frame holding the splash image view, the brush pointer view and the preview image view
public class ColorSplashView extends FrameLayout{
	// properties
	int screenHeight = 500;
	/**
	 * Brush width in pixels. It is set to 30 in initView, and setStrokeWidth updates it together
	 * with the pointer size.
	 */
	float strokeWidth;
	NoRecycleImageView pointerView;
	NoRecycleImageView previewImageView;
	ColorSplashImageView splashImage;
	Context context;
	// instance variables
	private Bitmap previewBitmap;
	boolean active = true;
	private Canvas previewCanvas;
	boolean busy = false;

	public ColorSplashView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public ColorSplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) { 
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cp_lib_color_splash_view, this, true);

		// The preview bitmap is a square of 100 dp per side; the same 100 dp is subtracted to get
		// the slide offset in slideDown and slideUp.
		int previewWidth = DisplayUtil.dip2px(context, 100f);

		// screenHeight is filled with the screen width, so the slide distance is based on the
		// width.
		screenHeight = DisplayUtil.getScreenWidth(this.context);

		previewBitmap = Bitmap.createBitmap(previewWidth, previewWidth, Bitmap.Config.ARGB_8888);
		previewCanvas = new Canvas(previewBitmap);

		pointerView = (NoRecycleImageView) findViewById(R.id.pointerView);

		splashImage = (ColorSplashImageView)findViewById(R.id.colorSplashImageView);
		// Passes the preview canvas and its side length to the splash image; the bitmap behind
		// that canvas is the one shown in previewImageView below.
		splashImage.setPreviewCanvas(previewCanvas,previewWidth);

		strokeWidth = 30;
		splashImage.setColorSplashImageViewOnTouchListener(new ColorSplashTouchListener(this));

		previewImageView = (NoRecycleImageView) findViewById(R.id.previewImageView);

		previewImageView.setImageBitmap(previewBitmap);
	}

	/**
	 * Moves the preview from its layout position down by screenHeight minus 100 dp over 500 ms.
	 * Fill-after keeps the preview at the end position, and ColorSplashInvalidateListener receives
	 * the animation events.
	 */
	final void slideDown() {    	
		if (null == splashImage){
			return;
		}

		// For example, if the screen width is 1080 px and 100 dp is 300 px, the preview travels
		// 780 px.
		int bottom = screenHeight - DisplayUtil.dip2px(context, 100f);

		Animation anim = new TranslateAnimation(0, 0, 0, bottom);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ColorSplashInvalidateListener(this));
		previewImageView.startAnimation(anim);

	}

	/**
	 * Reverses slideDown: the preview starts at the lowered offset and returns to its layout
	 * position, with ColorSplashFadeListener receiving the events.
	 */
	final void slideUp() {
		if (null == splashImage){
			return;
		}

		int bottom = screenHeight - DisplayUtil.dip2px(context, 100f);

		Animation anim = new TranslateAnimation(0, 0, bottom, 0);
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ColorSplashFadeListener(this));
		previewImageView.startAnimation(anim);
	}

	/**
	 * Hides the pointer and sets its gravity back to top-left, undoing the centering applied in
	 * showPointer.
	 */
	public void hidePointer(){
		pointerView.setVisibility(INVISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pointerView.getLayoutParams();
		params.gravity = Gravity.LEFT| Gravity.TOP;
		pointerView.setLayoutParams(params);
	}

	private void recycleBitmap(Bitmap recycleBitmap){
		if ((null != recycleBitmap) && (!recycleBitmap.isRecycled())) {
			recycleBitmap.recycle();
		}
	}


	/**
	 * Recycles the bitmap shown in an ImageView and clears the image. The cast expects the
	 * drawable to be a BitmapDrawable. A null or already recycled bitmap is skipped.
	 */
	public void recycleImage(ImageView imageView){
		if (null != imageView){
			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

			if (drawable != null)
			{
				// Removes the background and unhooks the drawable from the view before the bitmap
				// is recycled.
				imageView.setBackgroundResource(0);
				drawable.setCallback(null);
				Bitmap recycleBitmap = null;
				recycleBitmap = drawable.getBitmap();
				if ((null != recycleBitmap) && (!recycleBitmap.isRecycled())) {
					recycleBitmap.recycle();
				}
				imageView.setImageBitmap(null);
			}
		}
	}

	/**
	 * Recycles the view bitmaps first, then the splash image with recycleOriginal passed on, and
	 * then the preview bitmap. The preview view shows previewBitmap, so that bitmap is normally
	 * recycled already, and the last call skips it as recycled.
	 */
	public void release(boolean recycleOriginal) {
		recycleImage(pointerView);
		recycleImage(previewImageView);

		if (splashImage != null){
			splashImage.release(recycleOriginal);
		}

		previewCanvas = null;
		recycleBitmap(previewBitmap);
	}

	/**
	 * Reports the splash image's changed flag; with no splash image it returns true.
	 */
	public boolean isControlEnabled() {
		return null != splashImage ? splashImage.isChanged() : true;
	}

	public void redo() {
		if (null != splashImage){
			splashImage.redo();
		}
	}

	public void undo() {
		if (null != splashImage){
			splashImage.undo();
		}
	}

	public void clear() {
		if (null != splashImage){
			splashImage.resetMatrix();
		}
	}

	/**
	 * Centers the pointer in the frame. The margins are zeroed so that margins left from earlier
	 * positioning do not offset the centered pointer.
	 */
	public void showPointer(){
		pointerView.setVisibility(VISIBLE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pointerView.getLayoutParams();
		params.leftMargin = 0;
		params.topMargin = 0;
		params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
		pointerView.setLayoutParams(params);

		pointerView.requestLayout();
	}

	public void reset() {
		if (null != splashImage){
			splashImage.reset();
		}
	}

	public Bitmap getResultBitmap(){
		return null != splashImage ? splashImage.getResultBitmap() : null; 
	}

	public void setChanged(boolean changed) {
		if (null != splashImage){
			splashImage.setChanged(changed);
		}
	}

	public void setColorSplashColor(int color) {
		if (null != splashImage){
			splashImage.setBackgroundColor(color);
		}
	}

	public void setControlEnableListener(ColorSplashImageView.ControlListener listener){
		if (null != splashImage){
			splashImage.setControlEnableListener(listener);
		}
	}

	/**
	 *  Kich hoat che do keo cham.
	 * */
	public void setMoveMode(boolean value) {
		if (null != splashImage){
			splashImage.setMoveMode(value);
		}
	}

	/**
	 * The three mode setters pass 1, 2 and 3 to setBackgroundMode for original, splash and paint
	 * mode.
	 */
	public void setOriginalMode() {
		if (splashImage != null){
			splashImage.setBackgroundMode(1);
		}
	}

	public void setPaintBrushStyle(int index){
		if (null != splashImage){
			splashImage.setPaintBrushStyle(index);
		}
	}

	public void setPaintMode() {
		if (splashImage != null){
			splashImage.setBackgroundMode(3);
		}
	}

	public void setSplashMode() {
		if (splashImage != null){
			splashImage.setBackgroundMode(2);
		}
	}

	public void setSrcBitmap(Bitmap srcBitmap) {
		// The current image is always cleared first, so a null or recycled bitmap leaves the view
		// empty.
		splashImage.setImageBitmap(null);

		if (null != srcBitmap && !srcBitmap.isRecycled()){
			splashImage.setImageBitmap(srcBitmap);

			float screenWidth = DisplayUtil.getScreenWidth(context);
			float scale = 1;

			/** anh co width va height nho hon man hinh **/
			if (srcBitmap.getWidth() < screenWidth && srcBitmap.getHeight() < screenWidth){

				int max = srcBitmap.getWidth() <= srcBitmap.getHeight() ? srcBitmap.getHeight() : srcBitmap.getWidth();

				// The scale fits the longer side to the screen width, whether the bitmap is
				// smaller in both dimensions or larger in either one. For example, a 540x360
				// bitmap on a 1080-wide screen gets scale 2. If the longer side exactly equals the
				// screen width, the scale stays 1 and setDefaultScale is not called.
				scale = screenWidth/max;
				splashImage.setDefaultScale(scale);

			} else if (srcBitmap.getWidth() > screenWidth || srcBitmap.getHeight() > screenWidth) {
				/** anh co width hoac height lon hon man hinh **/ 
				int max = srcBitmap.getWidth() <= srcBitmap.getHeight() ? srcBitmap.getHeight() : srcBitmap.getWidth();

				scale = screenWidth/max;
				splashImage.setDefaultScale(scale);
			}

			// tam bitmap chua duoc canh giua, can dua vao giua man hinh
			float dx = (screenWidth - srcBitmap.getWidth())/2 * scale;
			// The offsets are half the leftover width or height, times the scale. For the 540x360
			// bitmap at scale 2: dx = (1080-540)/2*2 = 540 and dy = (1080-360)/2*2 = 720.
			float dy = (screenWidth - srcBitmap.getHeight())/2 * scale;

			splashImage.setDefaultTranslate(dx, dy);

			// Called only after both the default scale and the default translation are set.
			splashImage.applyMatrix();
		}

	}

	/**
	 * The pointer is resized and strokeWidth is stored only when a splash image exists. The
	 * pointer's layout params are changed in place, so the new size appears at its next layout.
	 */
	public void setStrokeWidth(int pixel) {
		if (null != splashImage){
			splashImage.setStrokeWidth(pixel);
			pointerView.getLayoutParams().width = pixel;
			pointerView.getLayoutParams().height = pixel;
			strokeWidth = pixel;
		}
	}
}
