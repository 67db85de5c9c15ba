package com.zalrevex.miwitracker.ui.activity;

/**
 * The switch setting command: its value in a text field, sent back as it stands.
 */
public class Command_SetSwitch_Activity extends CommandValueActivity {
}
