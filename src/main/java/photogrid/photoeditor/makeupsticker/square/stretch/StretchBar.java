/*
 * Builds its own layout in code: a PreviewView above a 0 to 100 seek bar and a Cancel/Apply row.
 * Every change of amount or of a guide line goes through refresh, which re-renders the full-size
 * photo into result and frees the previous render. PreviewView draws result and maps touches back
 * to band fractions. With horizontal set, as SlimBodyBar does, the band is a column range that
 * shrinks instead of a row range that grows.
 */
package photogrid.photoeditor.makeupsticker.square.stretch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.square.BitmapListener;

/**
 * Makes a band of the photo taller (for longer legs): two guide lines pick the band, the seek
 * bar sets how much it grows. Apply hands the stretched photo to the BitmapListener.
 */
public class StretchBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

	protected final Bitmap bitmap;
	private final boolean horizontal;
	private BitmapListener listener;
	private PreviewView preview;
	/**
	 * The bitmap on screen: either bitmap itself or a render owned by this view, which refresh
	 * recycles once it is replaced.
	 */
	private Bitmap result;
	/** Band edges as fractions of the photo's height (or width when horizontal). */
	protected float bandStart = 0.5f;
	protected float bandEnd = 0.8f;
	/** 0..1 from the seek bar. */
	private float amount = 0f;

	public StretchBar(Context context, Bitmap bitmap) {
		this(context, bitmap, false);
	}

	protected StretchBar(Context context, Bitmap bitmap, boolean horizontal) {
		super(context);
		this.bitmap = bitmap;
		this.horizontal = horizontal;
		setBackgroundColor(Color.BLACK);
		setFocusableInTouchMode(true);
		// Focus lets onKeyDown receive the Back key.
		requestFocusFromTouch();
		// A missing or recycled photo leaves an empty black view with no preview or buttons;
		// preview stays null, so refresh does nothing.
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		int pad = dp(12);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		preview = new PreviewView(context);
		column.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		SeekBar seekBar = new SeekBar(context);
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(this);
		// the track light, to show on the black bar
		seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
		column.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		FrameLayout bar = new FrameLayout(context);
		TextView cancel = button(context, "Cancel", pad);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		bar.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
		TextView apply = button(context, "Apply", pad);
		apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// render is called again rather than handing over result, so the receiver gets
					// a bitmap that later refreshes will not recycle; at amount 0 it gets the
					// untouched photo.
					listener.onBitmapReady(amount > 0 ? render() : bitmap);
				}
			}
		});
		bar.addView(apply, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
		refresh();
	}

	private TextView button(Context context, String text, int pad) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setPadding(pad, pad, pad, pad);
		return view;
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density);
	}

	public void setBarViewControlListener(BitmapListener listener) {
		this.listener = listener;
	}

	/**
	 * Stretches the band by up to half its size, or, when horizontal, narrows it by up to a
	 * third. The rest of the photo is copied unchanged.
	 */
	protected Bitmap render() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int length = horizontal ? w : h;
		// Min and max let the guides cross after dragging, and end is kept at least one pixel past
		// start so the band is never empty.
		int start = (int) (Math.min(bandStart, bandEnd) * length);
		int end = Math.max(start + 1, (int) (Math.max(bandStart, bandEnd) * length));
		// Example: height 1000, band 0.5 to 0.8 and amount 1 give start 500, end 800, scale 1.5,
		// band 450 and a result 1150 tall. SlimBodyBar's 0.3 to 0.7 on a photo 1000 wide gives
		// scale 2/3, band 266 and width 866.
		float scale = horizontal ? 1f - amount / 3f : 1f + amount / 2f;
		int band = Math.max(1, (int) ((end - start) * scale));
		int outLength = length - (end - start) + band;
		Bitmap out = horizontal ? Bitmap.createBitmap(outLength, h, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(w, outLength, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (horizontal) {
			// The part before the band is copied 1:1, the band is drawn into its new length, and
			// the rest is shifted by the change in length.
			canvas.drawBitmap(bitmap, new Rect(0, 0, start, h), new Rect(0, 0, start, h), paint);
			canvas.drawBitmap(bitmap, new Rect(start, 0, end, h), new Rect(start, 0, start + band, h), paint);
			canvas.drawBitmap(bitmap, new Rect(end, 0, w, h), new Rect(start + band, 0, outLength, h), paint);
		} else {
			canvas.drawBitmap(bitmap, new Rect(0, 0, w, start), new Rect(0, 0, w, start), paint);
			canvas.drawBitmap(bitmap, new Rect(0, start, w, end), new Rect(0, start, w, start + band), paint);
			canvas.drawBitmap(bitmap, new Rect(0, end, w, h), new Rect(0, start + band, w, outLength), paint);
		}
		return out;
	}

	protected void refresh() {
		if (preview == null) {
			return;
		}
		Bitmap old = result;
		result = amount > 0 ? render() : bitmap;
		// The old render is freed only when it is neither the source photo nor still on screen, so
		// refresh never recycles the original.
		if (old != null && old != bitmap && old != result) {
			old.recycle();
		}
		preview.invalidate();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Every step of the seek bar re-renders the whole photo at full size.
		amount = progress / 100f;
		refresh();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (listener != null) {
			listener.onCancel();
		}
		return true;
	}

	/**
	 * The result fitted into the view, with the band's two guide lines; dragging moves the
	 * nearer line.
	 */
	private class PreviewView extends View {
		private final Paint line = new Paint();
		private final RectF shown = new RectF();

		PreviewView(Context context) {
			super(context);
			line.setColor(Color.WHITE);
			line.setStrokeWidth(3);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (result == null || result.isRecycled()) {
				return;
			}
			// Fits result inside the view with its aspect kept and centred; shown is kept for
			// mapping touches.
			float s = Math.min((float) getWidth() / result.getWidth(), (float) getHeight() / result.getHeight());
			float w = result.getWidth() * s;
			float h = result.getHeight() * s;
			shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
			canvas.drawBitmap(result, null, shown, null);
			// Guide positions are mapped from the photo into the stretched result.
			float length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
			float outLength = horizontal ? result.getWidth() : result.getHeight();
			float start = Math.min(bandStart, bandEnd) * length;
			// The end line shifts by the change in length. In the 1000 to 1150 example, start is
			// 500 and end is 500 + 300 + 150 = 950, so the lines are drawn at 0.435 and 0.826 of
			// the shown height.
			float end = start + Math.abs(bandEnd - bandStart) * length + (outLength - length);
			for (float p : new float[]{start / outLength, end / outLength}) {
				if (horizontal) {
					float x = shown.left + p * shown.width();
					canvas.drawLine(x, shown.top, x, shown.bottom, line);
				} else {
					float y = shown.top + p * shown.height();
					canvas.drawLine(shown.left, y, shown.right, y, line);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Touches before the first draw change nothing, and neither does lifting the finger;
			// both down and move place a line.
			if (shown.width() <= 0 || event.getActionMasked() == MotionEvent.ACTION_UP) {
				return true;
			}
			float p = horizontal ? (event.getX() - shown.left) / shown.width() : (event.getY() - shown.top) / shown.height();
			p = Math.max(0f, Math.min(1f, p));
			// Map the touch from the stretched result back into the photo.
			float length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
			float outLength = horizontal ? result.getWidth() : result.getHeight();
			float start = Math.min(bandStart, bandEnd) * length;
			float end = start + Math.abs(bandEnd - bandStart) * length + (outLength - length);
			float q = p * outLength;
			float scale = horizontal ? 1f - amount / 3f : 1f + amount / 2f;
			boolean nearStart = Math.abs(q - start) < Math.abs(q - end);
			// A touch before start, or one nearer the start line, maps back 1:1. For the end line,
			// the part past start is divided by the band's scale: q 950, start 500 and scale 1.5
			// give 500 + 300 = 800, so 0.8.
			float moved = Math.max(0f, Math.min(1f, (q <= start || nearStart ? q : start + (q - start) / scale) / length));
			// When the start line is nearer, this writes whichever field holds the smaller edge,
			// and otherwise the larger one, so swapped bandStart and bandEnd still move the right
			// line.
			if (nearStart == (bandStart <= bandEnd)) {
				bandStart = moved;
			} else {
				bandEnd = moved;
			}
			refresh();
			return true;
		}
	}
}
