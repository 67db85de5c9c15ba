package com.zalrevex.miwitracker.ui.activity;

/**
 * The selection setting command: its value in a text field, sent back as it stands.
 */
public class Command_Select_Activity extends CommandValueActivity {
}
