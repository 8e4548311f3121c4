/*
 * Shows a transient text message that stays opaque for a set time and then fades out. showText
 * builds a new TextView and a countdown timer lasting duration plus fade milliseconds, ticking
 * every 100 ms, and start runs that timer. Each tick past the hold period lowers the alpha of the
 * text and its background, and onFinish hides the view and drops the message and the timer.
 * Because finishing clears the timer, showText must come before each start.
 */
package photogrid.photoeditor.makeupsticker.countdowntimer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ShowMessage extends FrameLayout {
	private MessageCountDownTimer timer;
	/**
	 * Counts 100 ms ticks since the last start; the fade is computed from it.
	 */
	private int tickCount = 0;
	
	private int fontColor;
	private int backgroundColor;
	private int durationMs;
	private int fadeDurationMs;
	
	private float textSizeSp = 16f;
	
	private boolean showing;
	
	private TextView messageView;
	
	private Context context;
	
	public ShowMessage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		resetState();
	}

	public ShowMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		resetState();
	}

	public ShowMessage(Context context) {
		super(context);
		
		this.context = context;
		
		resetState();		
	}
	
	private void resetState() {
		timer = null;
		
		tickCount = 0;

		fontColor = 0xFFFFFFFF;
		backgroundColor = 0xFEFDFDFD;
		durationMs = 1000;
		fadeDurationMs = 1000;
		showing = false;
		textSizeSp = 16f;
	}
	
	private void hideMessage() {
		this.setVisibility(View.INVISIBLE);
		showing = false;
		removeAllViews();
		messageView = null;
		timer = null;
	} 
	
	/**
	 * Keeps the RGB of the font color and replaces only its alpha; the background changed is
	 * whatever showText or setBackgroundResource gave the TextView.
	 */
	private void setMyAlpha(int alpha) {
		messageView.getBackground().setAlpha(alpha);
		messageView.setTextColor(Color.argb(alpha, (fontColor >> 16) & 0xFF, (fontColor >> 8) & 0xFF , fontColor & 0xFF));		
	}
	
	class MessageCountDownTimer extends CountDownTimer {
		
		public MessageCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			hideMessage();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount ++;
			
			if (tickCount >= durationMs/100) {
				// The fade is linear over fadeDurationMs/100 ticks. With a 1000 ms hold and a 1000
				// ms fade, tick 10 gives 255 and tick 15 gives 255 - 5*255/10 = 128.
				int newAlpha = 255 - (tickCount - durationMs/100)*255/(fadeDurationMs/100);
				setMyAlpha(newAlpha);
			}
			
		}		
	}
	
	/**
	 * Without a prior showText the timer is null, so a toast is shown and nothing starts. A
	 * running timer is cancelled first so the count restarts from zero.
	 */
	public void start() {
		if (timer == null) {
			Toast.makeText(context, "MessageShow:NOT INIT TIMER", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (showing) {
			timer.cancel();
		}
		
		tickCount = 0;
		
		this.setVisibility(View.VISIBLE);
		
		showing = true;
		
		timer.start();
	}
	
	@SuppressWarnings("deprecation")
	public void showText(CharSequence message, int duration, int fadeDuration) {
		durationMs = duration;
		fadeDurationMs = fadeDuration;
		
		// Replacing a visible message cancels its timer, so the old countdown cannot fade or hide
		// the new one.
		if (showing) {
			removeAllViews();
			messageView = null;
			timer.cancel();
			timer = null;
		}
		
		messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextColor(fontColor);
		messageView.setShadowLayer(10, 5,5, Color.parseColor("#88000000"));
		messageView.setTextSize(textSizeSp);
		messageView.setBackgroundColor(0);
		
		addView(messageView);

		timer = new MessageCountDownTimer(durationMs+fadeDurationMs, 100);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
	
	@Override
	public void setBackgroundResource(int id) {
		if (messageView != null) {
			this.messageView.setBackgroundResource(id);
		}
	}
	
	public void setFontColor(int color) {
		fontColor = color;
	}
	
	public void setTextSize(float sp) {
		textSizeSp = sp;
	}
}
