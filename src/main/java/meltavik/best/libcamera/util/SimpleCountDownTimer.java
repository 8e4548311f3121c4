package meltavik.best.libcamera.util;

import android.os.CountDownTimer;

/**
 * The capture countdown: onTick every interval, onFinish at the end.
 */
public abstract class SimpleCountDownTimer extends CountDownTimer {
	public SimpleCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
