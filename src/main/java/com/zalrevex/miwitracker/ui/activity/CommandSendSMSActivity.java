package com.zalrevex.miwitracker.ui.activity;

/**
 * The send SMS command: its value in a text field, sent back as it stands.
 */
public class CommandSendSMSActivity extends CommandValueActivity {
}
