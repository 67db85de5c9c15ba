/*
 * Gives CommandListActivity the "HeartRateIntervalList" extra and four fields per entry: three as
 * text and MainSwitch as a toggle. newModel is not overridden, so it stays null and the add button
 * is hidden.
 */
package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;

import java.util.List;

/**
 * Heart rate measuring intervals: the list comes with at least one entry.
 */
public class Command_HeartRateInterval_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        return (List<?>) getIntent().getSerializableExtra("HeartRateIntervalList");
    }

    @Override
    protected String[] fields() {
        return new String[]{"StartTime", "EndTime", "Interval", "MainSwitch"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_StartTime, R.string.CommandList_EndTime, R.string.CommandList_Interval, R.string.CommandList_Switch};
    }
}
