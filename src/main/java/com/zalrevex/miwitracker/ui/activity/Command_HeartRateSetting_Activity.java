package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartRateSettingModel;

import java.util.List;

/**
 * Heart rate limits; an unreadable value comes as an empty list, so entries can be added.
 */
public class Command_HeartRateSetting_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        // The list passed under "HeartRateSettingList"; an unreadable value arrives as an empty
        // list, not null.
        return (List<?>) getIntent().getSerializableExtra("HeartRateSettingList");
    }

    @Override
    protected String[] fields() {
        // Each field pairs with the label at the same index in labels(), so both arrays keep one
        // order.
        return new String[]{"Min", "Max", "MainSwitch"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_Min, R.string.CommandList_Max, R.string.CommandList_Switch};
    }

    @Override
    protected Object newModel() {
        return new HeartRateSettingModel();
    }
}
