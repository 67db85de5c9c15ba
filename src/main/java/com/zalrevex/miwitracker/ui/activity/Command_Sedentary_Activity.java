package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;

import java.util.Collections;
import java.util.List;

/**
 * Sedentary reminder (9611): the one model passed in, sent back as a one-element JSON list as it
 * came.
 */
public class Command_Sedentary_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        // Wrapped so the single model fits the list form. A missing extra gives a one-element list
        // holding null.
        return Collections.singletonList(getIntent().getSerializableExtra("SedentaryModel"));
    }

    @Override
    protected String[] fields() {
        // Five fields, each paired by index with the label at the same position in labels().
        return new String[]{"StartTime", "EndTime", "Interval", "Weeks", "MainSwitch"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_StartTime, R.string.CommandList_EndTime, R.string.CommandList_Interval,
                R.string.CommandList_Weeks, R.string.CommandList_Switch};
    }
}
