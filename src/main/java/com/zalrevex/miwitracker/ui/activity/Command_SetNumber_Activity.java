package com.zalrevex.miwitracker.ui.activity;

/**
 * The set number command: its value in a text field, sent back as it stands.
 */
public class Command_SetNumber_Activity extends CommandValueActivity {
}
