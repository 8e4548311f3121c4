/*
 * Draws a white stroked ring whose arc grows clockwise from the top while a ValueAnimator runs
 * progress from 0 to 1 over the time given to start. On each animator frame the view stores
 * progress and invalidates itself, so onDraw redraws the arc at the new sweep. When progress
 * reaches 1 the view calls the finish listener, if one is set.
 */
package meltavik.best.libcamera.view.circleProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills over a given time, then tells its listener; used between interval shots.
 */
public class CircleTimer extends View {

	public interface OnTimerFinishListener {
		void onTimerFinished();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float progress = 0f;
	private OnTimerFinishListener listener;
	private ValueAnimator animator;

	public CircleTimer(Context context) {
		this(context, null);
	}

	public CircleTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// A stroke of 6dp, converted to pixels with the screen density; onDraw also uses this
		// width as the inset.
		paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public void setOnTimerFinishListener(OnTimerFinishListener listener) {
		this.listener = listener;
	}

	public void start(long millis) {
		// Cancelling the old animator stops its updates, so calling start again doesn't leave two
		// animators writing progress.
		if (animator != null) {
			animator.cancel();
		}
		setVisibility(VISIBLE);
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(millis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
				// The check runs inside the update callback, so the listener hears about the end
				// from the frame that reaches 1.
				if (progress >= 1f && listener != null) {
					listener.onTimerFinished();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the oval, so insetting by the full stroke width keeps the whole
		// ring inside the view's bounds.
		float pad = paint.getStrokeWidth();
		RectF oval = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
		// An angle of -90 degrees starts at the top; for example, a progress of 0.25 gives a sweep
		// of 90 degrees, a quarter ring.
		canvas.drawArc(oval, -90, 360 * progress, false, paint);
	}
}
