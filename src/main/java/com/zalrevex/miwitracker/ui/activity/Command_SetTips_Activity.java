package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;

/**
 * A one-shot command (locate, take a photo, shut down, ...): a tip and a send button; the command
 * goes out with empty Params.
 */
public class Command_SetTips_Activity extends CommandValueActivity {

    @Override
    protected void initView() {
        // Only the tip is shown. The value field stays hidden.
        valueEdit.setVisibility(View.GONE);
        add(new TextView(context)).setText(R.string.Command_SendTips);
    }

    @Override
    protected String params() {
        // Always empty, whatever the hidden field holds.
        return "";
    }
}
