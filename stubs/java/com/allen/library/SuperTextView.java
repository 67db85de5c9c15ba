// Replacement for SuperTextView of the com.allen.library (lygttpod SuperTextView) library: a row with an
// optional left icon, a left string with an optional left-bottom string under it, and a right string.
// In layouts, android:text gives the left string.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView left, leftBottom, right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setVisibility(GONE);
        addView(leftIcon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        left = new TextView(context);
        leftBottom = new TextView(context);
        leftBottom.setVisibility(GONE);
        texts.addView(left);
        texts.addView(leftBottom);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        addView(right);
        // Only android:text is read from the layout, so the library's own attributes, such as
        // sLeftTextString or sRightTextString, set nothing in this stub, unlike the library, where
        // they fill the texts.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        left.setText(a.getText(0));
        a.recycle();
    }

    public SuperTextView setLeftString(CharSequence text) {
        left.setText(text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        leftBottom.setText(text);
        leftBottom.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public SuperTextView setRightTextColor(int color) {
        right.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
        return this;
    }
}
