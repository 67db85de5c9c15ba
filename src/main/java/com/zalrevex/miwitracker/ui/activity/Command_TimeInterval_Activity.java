package com.zalrevex.miwitracker.ui.activity;

/**
 * The time interval command: its value in a text field, sent back as it stands.
 */
public class Command_TimeInterval_Activity extends CommandValueActivity {
}
