/*
 * Pulls are handled only when a header is set and the content is at its top. The first move there
 * records startY; any downward distance from that point scales the header and consumes the event,
 * so the ScrollView does not handle it. Release or cancel clears startY and animates the header
 * back to scale 1 over 200 ms.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose header grows while the content is pulled down past its top, and springs back
 * on release.
 */
public class PullScrollView extends ScrollView {
    private View header;
    /**
     * -1 means no pull has started in the current gesture.
     */
    private float startY = -1;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (startY < 0) startY = ev.getY();
                        float pull = ev.getY() - startY;
                        if (pull > 0) {
                            // At least 1, so nothing divides by zero before the header is laid
                            // out.
                            int height = Math.max(1, header.getHeight());
                            // Half the pull, capped at the header height, adds up to half the
                            // header's size. With a height of 200, a pull of 100 gives 1.125, and
                            // 400 or more gives 1.5.
                            float scale = 1 + Math.min(pull / 2, height) / height / 2;
                            // Pivot at the top edge, so the header grows downward.
                            header.setPivotY(0);
                            header.setScaleX(scale);
                            header.setScaleY(scale);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    header.animate().scaleX(1).scaleY(1).setDuration(200).start();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
