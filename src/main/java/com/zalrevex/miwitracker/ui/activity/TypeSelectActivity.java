package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

/**
 * Picks one of the modes "1", "2" and "3", the current one taken from "TypeStr". For 0120 the pick
 * is also kept as "1349Type", from which DeviceListUtil builds the SMS a 1349 watch gets when the
 * send fails.
 */
public class TypeSelectActivity extends CommandValueActivity {

    private RadioGroup typeGroup;

    @Override
    protected void initView() {
        // The value is picked from radio buttons instead of typed, so the text field is hidden.
        valueEdit.setVisibility(View.GONE);
        typeGroup = add(new RadioGroup(context));
        for (int i = 1; i <= 3; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(getString(R.string.TypeSelect_Mode, i));
            // No button starts checked when "TypeStr" is missing or is not "1" to "3".
            button.setChecked(String.valueOf(i).equals(getIntent().getStringExtra("TypeStr")));
            typeGroup.addView(button);
        }
    }

    @Override
    protected String params() {
        for (int i = 0; i < typeGroup.getChildCount(); i++) {
            if (((RadioButton) typeGroup.getChildAt(i)).isChecked()) {
                // Child i is mode i + 1, e.g. the first button gives "1".
                return String.valueOf(i + 1);
            }
        }
        // Null when no button is checked.
        return null;
    }

    @Override
    protected DeviceListUtil send(String params) {
        if (cmdCode.equals("0120")) {
            // Saved before sending, so it is kept whether or not the send succeeds.
            SharedPref.getInstance(context).putString("1349Type", params);
        }
        return super.send(params);
    }
}
