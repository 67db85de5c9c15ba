// Stub replacing the lcrapiddeveloplibrary DefaultHeader: SpringView's pull-down header, a line of text
// telling the user to pull, release, or wait while refreshing.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaochao.lcrapiddeveloplibrary.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class DefaultHeader implements SpringView.DragHander {
    private final Context context;
    private TextView text;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setHeight(getDragLimitHeight(text));
        text.setText(R.string.x_spring_pull);
        return text;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onLimitDes(View rootView, boolean beyond) {
        text.setText(beyond ? R.string.x_spring_release : R.string.x_spring_pull);
    }

    @Override
    public void onStartAnim() {
        text.setText(R.string.x_spring_refreshing);
    }

    @Override
    public void onFinishAnim() {
        text.setText(R.string.x_spring_pull);
    }
}
