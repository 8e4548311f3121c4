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
 * A ring that fills clockwise over the given time, then tells its listener that the time is up.
 */
public class CircleTimer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;
    private OnTimerFinishListener listener;

    public CircleTimer(Context context) {
        this(context, null);
    }

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTimerFinishListener(OnTimerFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ring and starts it again from empty; a running count is dropped.
     */
    public void start(long millis) {
        cancel();
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
                if (progress >= 1f && animator == animation) {
                    animator = null;
                    if (listener != null) {
                        listener.onTimerFinished();
                    }
                }
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        progress = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint);
    }

    public interface OnTimerFinishListener {
        void onTimerFinished();
    }
}
