/*
 * Feeds the list screen with the temperature entries passed under "TemperatureList". Each entry
 * shows its Time and MainSwitch, and an added row starts as a new TemperatureModel.
 */
package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.TemperatureModel;

import java.util.List;

/**
 * Temperature measuring times (9112) and their switches; times can be added.
 */
public class Command_TemperatureList_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        return (List<?>) getIntent().getSerializableExtra("TemperatureList");
    }

    @Override
    protected String[] fields() {
        // Each field name pairs with the label id at the same position in labels(), so both arrays
        // must keep the same order and length.
        return new String[]{"Time", "MainSwitch"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_Time, R.string.CommandList_Switch};
    }

    @Override
    protected Object newModel() {
        return new TemperatureModel();
    }
}
