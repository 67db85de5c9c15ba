// Stub replacing the lcrapiddeveloplibrary ProgressActivity: a FrameLayout that shows either its content
// children or a state view (image, title, text and an optional button) for empty and error states.
package com.xiaochao.lcrapiddeveloplibrary.viewtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaochao.lcrapiddeveloplibrary.R;

public class ProgressActivity extends FrameLayout {
    private View stateView;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        showStateView(false);
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showState(emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showState(errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener);
    }

    private void showState(Drawable image, String title, String content, String buttonText, View.OnClickListener listener) {
        if (stateView == null) {
            stateView = LayoutInflater.from(getContext()).inflate(R.layout.x_progress_state, this, false);
            addView(stateView);
        }
        ((ImageView) stateView.findViewById(R.id.x_state_image)).setImageDrawable(image);
        ((TextView) stateView.findViewById(R.id.x_state_title)).setText(title);
        ((TextView) stateView.findViewById(R.id.x_state_content)).setText(content);
        Button button = stateView.findViewById(R.id.x_state_button);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        button.setVisibility(buttonText == null ? GONE : VISIBLE);
        showStateView(true);
    }

    private void showStateView(boolean state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == stateView) == state ? VISIBLE : GONE);
        }
    }
}
