package com.zalrevex.miwitracker.ui.activity;

/**
 * The timed on/off command: its value in a text field, sent back as it stands.
 */
public class Command_TimeSwitch_Activity extends CommandValueActivity {
}
