/*
 * Shows one dialog in two modes through display(). The dialog is built on first use and reused
 * after that. The spinner mode stays until hide(). The result mode, a mark with text, is closed by
 * a main-looper timer after RESULT_MILLIS. Every display call cancels a pending close and drops
 * the listener, so the listener must be set after success or failed; success returns this so the
 * two can be chained. hide() cancels the timer, so the listener is not called.
 */
package com.zalrevex.miwitracker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;

/**
 * A small centred HUD: a spinner while work runs, then a success or failure mark with a message
 * that closes by itself after a moment and then calls the OnAnimationEndListener set last.
 */
public class ProgressView {
    /**
     * 1.5 seconds pass between a result being shown and the dialog closing.
     */
    private static final long RESULT_MILLIS = 1500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance because removeCallbacks only removes the same Runnable that was posted;
     * a new method reference each time would not match.
     */
    private final Runnable end = this::end;
    private Dialog dialog;
    private ProgressBar spinner;
    private TextView mark;
    private TextView message;
    private OnAnimationEndListener onAnimationEndListener;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public ProgressView(Context context) {
        this.context = context;
    }

    public void show() {
        show(null);
    }

    public void show(String text) {
        display(null, text);
    }

    public ProgressView success(String text) {
        display("\u2714", text);
        return this;
    }

    public ProgressView success(int textRes) {
        return success(context.getString(textRes));
    }

    public void failed(String text) {
        display("\u2716", text);
    }

    public void failed(int textRes) {
        failed(context.getString(textRes));
    }

    public void failedNetError() {
        failed(R.string.App_Tips_NetWorkFailed);
    }

    public void hide() {
        handler.removeCallbacks(end);
        if (dialog != null) dialog.dismiss();
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        onAnimationEndListener = listener;
    }

    /** A null mark shows the spinner and stays; a mark shows the result and closes after a moment. */
    private void display(String markText, String text) {
        if (dialog == null) build();
        handler.removeCallbacks(end);
        // Without this, a listener set for an earlier result would run when a later, unrelated
        // result closes.
        onAnimationEndListener = null;
        spinner.setVisibility(markText == null ? View.VISIBLE : View.GONE);
        mark.setVisibility(markText == null ? View.GONE : View.VISIBLE);
        mark.setText(markText);
        // Null or empty text hides the message line, so the box holds only the spinner or the
        // mark.
        message.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        message.setText(text);
        dialog.show();
        if (markText != null) handler.postDelayed(end, RESULT_MILLIS);
    }

    private void end() {
        dialog.dismiss();
        OnAnimationEndListener listener = onAnimationEndListener;
        // Cleared before the call, so a listener runs at most once for the result it was set on.
        onAnimationEndListener = null;
        if (listener != null) listener.onAnimationEnd();
    }

    private void build() {
        // 16 density-independent pixels. The box's minimum width is seven times this, and its
        // corner radius is half of it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(pad * 7);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        spinner = new ProgressBar(context);
        box.addView(spinner);
        mark = new TextView(context);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(32);
        box.addView(mark);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, 0);
        box.addView(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // Touches outside the box do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window leaves only the rounded box visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
