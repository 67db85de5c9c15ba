/*
 * Draws a progress ring sized to the view's shorter side and centred in it. The full ring is drawn
 * in the background colour first, then a clockwise arc from the top in the front colour. Each
 * setter stores its value and invalidates, so the next onDraw uses it.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring: the full circle in the background colour, and from the top clockwise an arc in the front
 * colour for current out of max.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int backgroundColor = 0xFFEEEEEE;
    private int frontColor = 0xFF888888;
    private int max;
    private int current;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgressBackgroundColor(int colorRes) {
        backgroundColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setFrontColor(int colorRes) {
        frontColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void SetMax(int max) {
        this.max = max;
        invalidate();
    }

    public void SetCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the square.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        // Centres the square: a 200 by 100 view gives a size of 100 and shifts the oval 50 to the
        // right.
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // With max at 0 only the background ring is drawn, and the division below never runs.
        if (max > 0 && current > 0) {
            paint.setColor(frontColor);
            // Angle -90 is the top. With max 100 and current 25 the sweep is 90 degrees; current
            // 150 is capped to a full circle.
            canvas.drawArc(oval, -90, 360f * Math.min(current, max) / max, false, paint);
        }
    }
}
