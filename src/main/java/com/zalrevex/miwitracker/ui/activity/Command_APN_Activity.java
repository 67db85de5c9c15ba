package com.zalrevex.miwitracker.ui.activity;

/**
 * The APN setting command: its value in a text field, sent back as it stands.
 */
public class Command_APN_Activity extends CommandValueActivity {
}
