/*
 * Assigns MainActivity's view fields from views found under a root view and sets them back to null
 * on unbind. The one-argument constructor uses the window's decor view as the root. Every lookup
 * is required, so a missing id or wrong type fails while the binding is built. unbind works once:
 * it drops the activity reference first and throws IllegalStateException if called again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.NoSlidingViewPager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.titleRelative = Utils.findRequiredViewAsType(source, R.id.titleRelative, "field 'titleRelative'", RelativeLayout.class);
        target.addDeviceImage = Utils.findRequiredViewAsType(source, R.id.addDeviceImage, "field 'addDeviceImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.changeDeviceLinear = Utils.findRequiredViewAsType(source, R.id.changeDeviceLinear, "field 'changeDeviceLinear'", LinearLayout.class);
        target.deviceCircleImage = Utils.findRequiredViewAsType(source, R.id.deviceCircleImage, "field 'deviceCircleImage'", CircleImageView.class);
        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.deviceNameText, "field 'deviceNameText'", TextView.class);
        target.changeDeviceImage = Utils.findRequiredViewAsType(source, R.id.changeDeviceImage, "field 'changeDeviceImage'", ImageView.class);
        target.deviceListRelative = Utils.findRequiredViewAsType(source, R.id.deviceListRelative, "field 'deviceListRelative'", RelativeLayout.class);
        // deviceListNullView is declared as a plain View, so it is looked up without a type cast.
        target.deviceListNullView = Utils.findRequiredView(source, R.id.deviceListNullView, "field 'deviceListNullView'");
        target.deviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceListRecyclerView, "field 'deviceListRecyclerView'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSlidingViewPager.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomNavigationViewEx.class);
    }

    /**
     * Setting each field to null means the activity no longer holds these views after unbinding.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRelative = null;
        target.addDeviceImage = null;
        target.titleText = null;
        target.changeDeviceLinear = null;
        target.deviceCircleImage = null;
        target.deviceNameText = null;
        target.changeDeviceImage = null;
        target.deviceListRelative = null;
        target.deviceListNullView = null;
        target.deviceListRecyclerView = null;
        target.viewPager = null;
        target.bottomBar = null;
    }
}
