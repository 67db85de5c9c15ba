/*
 * Gives CommandListActivity the "AlarmWatchsList" extra and lets each entry edit Time, Weeks and
 * MainSwitch. MainSwitch contains "Switch", so it shows as a toggle. Returning a new
 * AlarmWatchesModel makes the add button visible.
 */
package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;

import java.util.List;

/**
 * Alarm reminders: time, days and switch of each alarm; alarms can be added.
 */
public class Command_AlarmWatchList_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        return (List<?>) getIntent().getSerializableExtra("AlarmWatchsList");
    }

    @Override
    protected String[] fields() {
        return new String[]{"Time", "Weeks", "MainSwitch"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_Time, R.string.CommandList_Weeks, R.string.CommandList_Switch};
    }

    @Override
    protected Object newModel() {
        return new AlarmWatchesModel();
    }
}
