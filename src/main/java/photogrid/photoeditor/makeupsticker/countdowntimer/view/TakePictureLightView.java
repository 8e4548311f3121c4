/*
 * A flash overlay that fades its own background. A 200 ms countdown with 100 ms ticks lowers the
 * background alpha by 80 per tick and hides the view when it finishes. Each constructor stores the
 * context and prepares a fresh timer with the tick count at zero.
 */
package photogrid.photoeditor.makeupsticker.countdowntimer.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TakePictureLightView extends FrameLayout {
	private FlashCountDownTimer timer;
	private int tickCount = 0;

	private Context context;
	
	class FlashCountDownTimer extends CountDownTimer {
		
		public FlashCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			hideView();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount++;
			// Tick 1 gives alpha 175 and tick 2 gives 95.
			setMyAlpha(255-tickCount*80);
		}		
	}

	private void initTimer() {
		timer = new FlashCountDownTimer(200, 100);
		tickCount = 0; 
	}
	
	private void hideView() {
		this.setVisibility(View.INVISIBLE);
	} 
	
	@SuppressWarnings("deprecation")
	private void setMyAlpha(int alpha) {
		// Changes the alpha of this view's background drawable only, not of any child views.
		this.getBackground().setAlpha(alpha);
	}
	
	public TakePictureLightView(Context context, AttributeSet attrs, int defStyle) {
		super(context,  attrs, defStyle);

		this.context = context;
		initTimer();
	}

	public TakePictureLightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		initTimer();
	}

	public TakePictureLightView(Context context) {
		super(context);
		
		this.context = context;
		initTimer();
	}
}
