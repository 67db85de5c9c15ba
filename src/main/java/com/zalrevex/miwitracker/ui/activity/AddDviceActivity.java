package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * Takes the serial number (IMEI) of the watch to add and has DeviceListUtil check it; the check
 * opens the next step. FormMark 100 means the watch replaces another one, any other mark a new bind.
 */
public class AddDviceActivity extends XActivity {

    @BindView(R.id.serialEdit)
    EditText serialEdit;
    @BindView(R.id.confirmSbt)
    SuperButton confirmSbt;

    /**
     * Without a FormMark extra, the default -1 counts as a new bind.
     */
    @Override
    protected void init() {
        // checkDevice picks the next screen by this flag, so it follows the flow this screen was
        // opened for.
        SharedPref.getInstance(context).putBoolean("IsAddDeviceChange", getIntent().getIntExtra("FormMark", -1) == 100);
    }

    @Override
    protected void initListener() {
        confirmSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial is trimmed so stray spaces do not reach the check.
                new DeviceListUtil(context).checkDevice(serialEdit.getText().toString().trim());
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        // Uses the same FormMark test as the stored flag, so title and flow always agree.
        return getString(getIntent().getIntExtra("FormMark", -1) == 100 ? R.string.Label_ReplaceDevice : R.string.AddDeviceVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dvice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * No presenter. The check runs through DeviceListUtil.
     */
    @Override
    public Object newP() {
        return null;
    }
}
