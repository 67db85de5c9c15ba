package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * Second step of binding the watch checked by AddDviceActivity (its check result is in SharedPref):
 * the user's relation to the wearer, the watch's phone number when "NeedPhone" asks for one, then
 * DeviceListUtil.addDevice, which opens the wearer profile and closes this screen.
 */
public class AddDeviceNextActivity extends XActivity {

    /**
     * Identifies the relation picker's reply in onActivityResult.
     */
    private static final int CODE_RELATION = 1;

    @BindView(R.id.imeiText)
    TextView imeiText;
    @BindView(R.id.boundTipsText)
    TextView boundTipsText;
    @BindView(R.id.relationStv)
    SuperTextView relationStv;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.nextSbt)
    SuperButton nextSbt;

    private SharedPref sp;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        // These values come from the check done on the previous screen. Without them the serial
        // shows empty and the tip stays hidden.
        imeiText.setText(sp.getString("CheckIMEI", ""));
        // 1107: the watch is already bound by another user.
        boundTipsText.setVisibility(sp.getInt("CheckIMEIState", 0) == 1107 ? View.VISIBLE : View.GONE);
        // The phone field is shown only when the check asked for a number.
        phoneEdit.setVisibility(sp.getBoolean("NeedPhone", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        relationStv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker answers through onActivityResult with result code 1 and a "relation"
                // extra.
                Router.newIntent(context).to(AddDeviceRelationActivity.class).requestCode(CODE_RELATION).launch();
            }
        });
        // NeedPhone is read again at click time. When it is off, the info is empty even if the
        // hidden field holds text.
        nextSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model has no field for the phone number, so it travels as the info text.
                String info = sp.getBoolean("NeedPhone", false) ? phoneEdit.getText().toString().trim() : "";
                // The relation is whatever text the picker last put on the row's right side.
                new DeviceListUtil(context).addDevice(relationStv.getRightString(), info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must return the literal 1, not RESULT_OK (-1). A missing Intent is ignored,
        // and the previous relation stays.
        if (requestCode == CODE_RELATION && resultCode == 1 && data != null) {
            relationStv.setRightString(data.getStringExtra("relation"));
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDeviceVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * No presenter. All network work goes through DeviceListUtil.
     */
    @Override
    public Object newP() {
        return null;
    }
}
