package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;

import java.util.List;

/**
 * SOS numbers (0001): the list comes padded to three entries; each name and number can be changed.
 */
public class Command_SOSNumber_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        return (List<?>) getIntent().getSerializableExtra("SOSModelList");
    }

    @Override
    protected String[] fields() {
        // Fields and labels pair by index: Name with CommandList_Name, Phone with Label_Phone.
        return new String[]{"Name", "Phone"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_Name, R.string.Label_Phone};
    }
}
