package com.zalrevex.miwitracker.ui.activity;

/**
 * The temperature interval command: its value in a text field, sent back as it stands.
 */
public class Command_tempertimenew extends CommandValueActivity {
}
