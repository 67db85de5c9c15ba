/*
 * Offers two paths for adding a device. One sets the preference "IsAddDeviceChange" to false and
 * opens AddDviceActivity with FormMark 101; the other sets it to true and opens
 * DeviceListSelectActivity. The flag is stored before each launch, so anything reading it
 * afterwards sees the path last chosen.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class AddDeviceSelectActivity extends XActivity {

    @BindView(R.id.addRelative)
    RelativeLayout addRelative;
    @BindView(R.id.changeRelative)
    RelativeLayout changeRelative;

    private SharedPref sp;

    @Override
    public void initView() {
        // The listeners set in initListener read sp only when tapped, so it must be assigned here
        // before any tap; no other member uses it.
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initListener() {
        addRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putBoolean("IsAddDeviceChange", false);
                Router.newIntent(context)
                        .putInt("FormMark", 101)
                        .to(AddDviceActivity.class).launch();
            }
        });
        changeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putBoolean("IsAddDeviceChange", true);
                Router.newIntent(context)
                        .to(DeviceListSelectActivity.class).launch();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.AddDeviceVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
