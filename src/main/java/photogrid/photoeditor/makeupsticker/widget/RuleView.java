/*
 * Draws a horizontal ruler of MAX_UNITS units inside a horizontal scroll view, and over it a
 * centre line with the number of units scrolled past. The tick strip is measured wide enough for
 * every tick plus one screen width, and its ticks start half a screen in, so the first tick can
 * sit under the centre line when the ruler is as wide as the screen. Every scroll change in the
 * view tree redraws the overlay. Lifting the finger clears lastScrollX and posts a settle task 50
 * ms later.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.text.DecimalFormat;

/**
 * A horizontal ruler from 0 to MAX_UNITS that scrolls under a centre mark; when the finger lets
 * go it snaps to the nearest whole unit, and the unit under the mark is written above it.
 */
public class RuleView extends FrameLayout {

	private static final int MAX_UNITS = 100;

	final Handler handler = new Handler();
	final DecimalFormat decimalFormat = new DecimalFormat("0");
	final HorizontalScrollView scrollView;
	float unitWidth;
	float scale = 1f;
	int lastScrollX = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final android.view.ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

	public RuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Ten density-independent pixels per unit, so 20 px at density 2. scale multiplies this
		// wherever the tick spacing is used.
		unitWidth = 10 * context.getResources().getDisplayMetrics().density;
		paint.setColor(Color.WHITE);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
		paint.setTextAlign(Paint.Align.CENTER);
		scrollView = new HorizontalScrollView(context);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.addView(new Scale(context));
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false below leaves the touch to the scroll view, so scrolling still
				// works. The reset and the delayed task run only on finger up.
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					lastScrollX = -1;
					handler.postDelayed(new ScrollSettleRunnable(RuleView.this), 50L);
				}
				return false;
			}
		});
		// Redraws the centre line and the number on each scroll step.
		scrollChangedListener = new android.view.ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				invalidate();
			}
		};
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered only while attached, and removed on detach before super runs, so the tree
		// observer does not keep this listener once the view leaves the window.
		getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
		super.onDetachedFromWindow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the line and the number lie over the ticks.
		super.dispatchDraw(canvas);
		float cx = getWidth() / 2f;
		canvas.drawLine(cx, 0, cx, getHeight(), paint);
		// At 20 px per unit a scrollX of 250 gives 12.5, which the "0" pattern prints without
		// decimals. The baseline sits one text size below the top.
		float value = scrollView.getScrollX() / (unitWidth * scale);
		canvas.drawText(decimalFormat.format(value), cx, paint.getTextSize(), paint);
	}

	/**
	 * The ticks: a long one every ten units, with half a screen of margin on each side so both
	 * ends can reach the centre mark.
	 */
	private class Scale extends View {
		Scale(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The extra screen width gives half a screen before the first tick and half a screen
			// after the last.
			int margin = getResources().getDisplayMetrics().widthPixels;
			setMeasuredDimension((int) (MAX_UNITS * unitWidth * scale) + margin,
					MeasureSpec.getSize(heightMeasureSpec));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float start = getResources().getDisplayMetrics().widthPixels / 2f;
			float h = getHeight();
			for (int i = 0; i <= MAX_UNITS; i++) {
				float x = start + i * unitWidth * scale;
				// Every tenth tick reaches from the bottom up to 40% of the height; the others
				// reach only to 70%.
				canvas.drawLine(x, h, x, i % 10 == 0 ? h * 0.4f : h * 0.7f, paint);
			}
		}
	}
}
