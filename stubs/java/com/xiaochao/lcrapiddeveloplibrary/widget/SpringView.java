// Stub replacing the lcrapiddeveloplibrary SpringView: pull-to-refresh around one content child. Pulling
// the content down past the header's limit (or calling callFresh) shows the header and calls onRefresh;
// onFinishFreshAndLoad hides it again.
package com.xiaochao.lcrapiddeveloplibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    /** FOLLOW moves the content down with the header; OVERLAP slides the header over it. */
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** The pull-down header. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        /** Called when the pull crosses the limit: beyond means a release now refreshes. */
        void onLimitDes(View rootView, boolean beyond);

        void onStartAnim();

        void onFinishAnim();
    }

    private OnFreshListener listener;
    private Type type = Type.OVERLAP;
    private DragHander header;
    private View headerView;
    private View content;
    private final int touchSlop;
    private float downY;
    private float pulled;
    private boolean refreshing;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setHeader(DragHander header) {
        content = getChildAt(0);
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        pull(0);
    }

    /** Starts a refresh as a full pull would. */
    public void callFresh() {
        if (refreshing || header == null) return;
        refreshing = true;
        pull(header.getDragLimitHeight(headerView));
        header.onStartAnim();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void onFinishFreshAndLoad() {
        if (refreshing) {
            refreshing = false;
            header.onFinishAnim();
        }
        pull(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return header != null && !refreshing && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pull(Math.max(0, (ev.getY() - downY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= header.getDragLimitHeight(headerView)) {
                    callFresh();
                } else {
                    pull(0);
                }
                break;
        }
        return true;
    }

    private void pull(float distance) {
        int limit = header.getDragLimitHeight(headerView);
        if ((distance >= limit) != (pulled >= limit)) {
            header.onLimitDes(headerView, distance >= limit);
        }
        pulled = distance;
        headerView.setTranslationY(distance - limit);
        if (type == Type.FOLLOW) {
            content.setTranslationY(distance);
        }
    }
}
