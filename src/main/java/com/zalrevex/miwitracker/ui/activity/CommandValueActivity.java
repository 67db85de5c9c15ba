package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * The form shared by the single-value command screens: the command's current value ("CmdValue")
 * in a text field, sent back as it stands under "CmdCode" through DeviceListUtil, which shows the
 * result. Screens with another form add their views above the send button and override params().
 */
public class CommandValueActivity extends XActivity {

    @BindView(R.id.commandLayout)
    LinearLayout commandLayout;
    @BindView(R.id.valueEdit)
    EditText valueEdit;
    @BindView(R.id.sendSbt)
    SuperButton sendSbt;

    protected String cmdCode;

    @Override
    protected void init() {
        cmdCode = getIntent().getStringExtra("CmdCode");
    }

    @Override
    protected void initView() {
        // When "CmdValue" is missing the field is left empty, and send then refuses it.
        valueEdit.setText(getIntent().getStringExtra("CmdValue"));
    }

    @Override
    protected void initListener() {
        sendSbt.setOnClickListener(v -> {
            String params = params();
            // A null from params() means a required field is empty. The tip shows and nothing is
            // sent.
            if (params == null) {
                new ProgressView(context).failed(R.string.WearerVC_NotNullTips);
            } else {
                send(params);
            }
        });
    }

    /** The value to send in the format it came in, or null when a field is empty. */
    protected String params() {
        String value = valueEdit.getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as empty.
        return value.isEmpty() ? null : value;
    }

    /**
     * Returns the DeviceListUtil so an override or caller can attach a listener. The send button
     * ignores it.
     */
    protected DeviceListUtil send(String params) {
        return new DeviceListUtil(context).sendCommand(cmdCode, params);
    }

    /** Adds a view to the form above the send button. */
    protected <T extends View> T add(T view) {
        // The button's current index puts each new view just above it. If the button is not a
        // direct child, the index is -1 and the view goes at the end.
        commandLayout.addView(view, commandLayout.indexOfChild(sendSbt));
        return view;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_value;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
