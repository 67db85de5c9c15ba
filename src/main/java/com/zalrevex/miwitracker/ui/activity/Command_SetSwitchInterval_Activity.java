package com.zalrevex.miwitracker.ui.activity;

/**
 * The switch with interval command: its value in a text field, sent back as it stands.
 */
public class Command_SetSwitchInterval_Activity extends CommandValueActivity {
}
