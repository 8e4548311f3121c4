package meltavik.best.libcamera.util;

import android.os.CountDownTimer;

/**
 * A countdown that ticks every countDownInterval ms until millisInFuture ms have passed;
 * subclasses say what a tick and the end do.
 */
public abstract class SimpleCountDownTimer extends CountDownTimer {

    public SimpleCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
