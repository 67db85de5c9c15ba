package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button for requesting an SMS code. While count-down is enabled, a click starts a 60 second
 * count-down that shows the seconds left and blocks clicks; at its end the listener is called.
 */
public class CountDownButton extends AppCompatTextView {
    /**
     * Total count-down length, 60 s, ticking every second.
     */
    private static final long MILLIS = 60000;

    private boolean enableCountDown;
    private CountDownTimer timer;
    private OnCountDownTimerListener onCountDownTimerListener;

    public interface OnCountDownTimerListener {
        void onCountDownTimer();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableCountDown(boolean enableCountDown) {
        this.enableCountDown = enableCountDown;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        onCountDownTimerListener = listener;
    }

    /** Stops a running count-down without calling the listener and makes the button clickable again. */
    public void removeCountDown() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        setClickable(true);
    }

    /**
     * timer == null keeps a second click during a count-down from starting another one.
     */
    @Override
    public boolean performClick() {
        // Started before the click handler runs, so a handler that fails at once can remove it.
        if (enableCountDown && timer == null) start();
        return super.performClick();
    }

    private void start() {
        // Clicks stay blocked until onFinish or removeCountDown.
        setClickable(false);
        timer = new CountDownTimer(MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, since ticks can arrive a few ms early. 59990 ms shows "60s", not
                // "59s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so the listener can start a new count-down
                // with performClick.
                timer = null;
                setClickable(true);
                if (onCountDownTimerListener != null) onCountDownTimerListener.onCountDownTimer();
            }
        }.start();
    }
}
