/*
 * Builds the multi-function bottom bar: the shared container layout with a title, cancel and
 * confirm buttons, and a CommonBarView in its edit area. Button, bar-item and seek bar events go
 * through small listener classes that call back into this view and on to one
 * FashionChangeListener. A bar item can open one of two seek bars in the CommonBarView's seek
 * area. Each seek bar is inflated fresh when shown and forgotten when hidden. The view consumes
 * every touch on itself.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.bitmap.BitmapUtil;

import photogrid.photoeditor.bcollage.widget.collage.CommonBarView;
import photogrid.photoeditor.makeupsticker.R;

/**
 * view container of multi function
 */
public class CollageFashionView extends LinearLayout {

	private TextView titleView;// top toolbar title text
	private View cancelButton;
	private FrameLayout container;
	private View confirmButton;
	private CommonBarView commonBar;// bottom normal tool bar
	/**
	 * Package-private so the button, bar and seek bar listener classes can reach it; each of them
	 * skips the call when it is null.
	 */
	FashionChangeListener listener;// event listener
	/**
	 * Set by showSeekBar and read back by FashionProgressListener; null whenever the first bar is
	 * not shown.
	 */
	protected SeekBar seekBar;
	/**
	 * Set by showSecondSeekBar and read back by FashionSecondProgressListener; null whenever the
	 * second bar is not shown.
	 */
	protected SeekBar secondSeekBar;
	/**
	 * Cached 50x50 copy made by setBlurImage; replaced only once it is null or recycled.
	 */
	Bitmap blurBitmap = null;
	protected View seekBarLayout;
	private Context context;

	public CollageFashionView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.collage_bottom_bar_container, this,
				true);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.gestrue_multi_fit_function);

		cancelButton = findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new FashionCancelClickListener(this));

		confirmButton = findViewById(R.id.btn_confirm);
		confirmButton
				.setOnClickListener(new FashionConfirmClickListener(this));
		container = (FrameLayout) findViewById(R.id.edit_container);

		initBar();
	}

	/**
	 * init select tool bar
	 */
	private void initBar() {
		commonBar = new CommonBarView(context);
		commonBar
				.setOnCommonClickedListener(new FashionBarClickListener(this));
		container.addView(commonBar);
		// The seek area starts hidden until a bar item opens a seek bar.
		commonBar.setSeekBarVisible(false);
	}

	/**
	 * on cancel button is clicked
	 */
	final void cancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	/**
	 * on confirm button is clicked
	 */
	final void confirm() {
		if (listener != null) {
			listener.onConfirm();
		}
	}

	/**
	 * release resource
	 */
	void clear() {
		// Empties the bar's seek area and forgets every seek bar reference, so the next show call
		// inflates a fresh seek_view layout.
		commonBar.seekBarLayout.removeAllViews();
		if (seekBarLayout != null) {
			seekBarLayout = null;
		}
		if (seekBar != null) {
			seekBar = null;
		}
		if (secondSeekBar != null) {
			secondSeekBar = null;
		}
	}

	/**
	 * show first progress bar
	 */
	protected void showSeekBar() {
		// Because clear() nulls seekBar, the null check below always passes and a new layout and
		// listener are made on each call.
		clear();
		commonBar.setSeekBarVisible(true);
		if (seekBar == null) {
			seekBarLayout = LayoutInflater.from(context).inflate(
					R.layout.seek_view, null);
			seekBar = (SeekBar) seekBarLayout.findViewById(R.id.seek_bar);
			seekBar.setOnSeekBarChangeListener(new FashionProgressListener(
					this));
		}
		commonBar.seekBarLayout.addView(seekBarLayout);
		// Only the first seek bar turns the add-image control on; showSecondSeekBar leaves it as
		// hideSeekBar set it.
		setImgAddVisible(true);
	}

	/**
	 * hide first progress bar
	 */
	protected void hideSeekBar() {
		// Each branch runs only for a bar still referenced, so with nothing shown this just hides
		// the seek area; the add-image control is turned off only when the first bar was present.
		if (seekBar != null) {
			seekBar.destroyDrawingCache();
			commonBar.seekBarLayout.removeView(seekBar);
			setImgAddVisible(false);
			seekBar = null;
		}
		if (secondSeekBar != null) {
			secondSeekBar.destroyDrawingCache();
			commonBar.seekBarLayout.removeView(secondSeekBar);
			secondSeekBar = null;
		}
		commonBar.setSeekBarVisible(false);
	}

	/**
	 * show second progress bar
	 */
	protected void showSecondSeekBar() {
		clear();
		commonBar.setSeekBarVisible(true);
		if (secondSeekBar == null) {
			seekBarLayout = LayoutInflater.from(context).inflate(
					R.layout.seek_view, null);
			secondSeekBar = (SeekBar) seekBarLayout
					.findViewById(R.id.seek_bar);
			secondSeekBar
					.setOnSeekBarChangeListener(new FashionSecondProgressListener(
							this));
		}
		commonBar.seekBarLayout.addView(seekBarLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes every touch so events on the toolbar don't reach views behind it.
		return true;
	}

	public void setBlurImage(Bitmap bitmap) {
		// The bitmap is scaled once: a first call with a 1080x1080 image caches a 50x50 copy, and
		// later calls reuse it and ignore their argument until that copy is recycled.
		if (blurBitmap == null || blurBitmap.isRecycled()) {
			blurBitmap = BitmapUtil.scaleBitmap(bitmap, 50, 50);
		}
		commonBar.setBlurImage(blurBitmap);
	}

	public void setImgAddVisible(boolean visible) {
		commonBar.setImgAddVisible(visible);
	}

	/**
	 * set event listener
	 * @param listener
	 */
	public void setOnCollageFashionChangeListener(FashionChangeListener listener) {
		this.listener = listener;
	}

    void setselectedBg(int index) {
        // Hides every selection marker first, then shows at most one: index 2 marks brightness, 4
        // saturation, 0 erase and 1 autofix; any other index leaves none shown.
        findViewById(R.id.img_erase_selected).setVisibility(View.GONE);
        findViewById(R.id.img_saturation_selected).setVisibility(View.GONE);
        findViewById(R.id.img_brightness_selected).setVisibility(View.GONE);
        findViewById(R.id.img_contrast_selected).setVisibility(View.GONE);
        findViewById(R.id.img_autofix_selected).setVisibility(View.GONE);

        if (index == 2) {
            findViewById(R.id.img_brightness_selected).setVisibility(View.VISIBLE);
        } else if (index == 4) {
            findViewById(R.id.img_saturation_selected).setVisibility(View.VISIBLE);
        } else if (index == 0) {
            findViewById(R.id.img_erase_selected).setVisibility(View.VISIBLE);
        } else if (index == 1) {
            findViewById(R.id.img_autofix_selected).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the toolbar's events; the progress callbacks carry the value read from the matching
     * seek bar.
     */
    public static interface FashionChangeListener {
		public void onCancel();

		public void onConfirm();

		public void onBarItemSelected(int operation);

		public void onFirstProgressChanged(int progress);

		public void onSecondProgressChanged(int progress);
	}
}
