package com.zalrevex.miwitracker.ui.activity;

/**
 * The SMS push command: its value in a text field, sent back as it stands.
 */
public class Command_TextPush_Activity extends CommandValueActivity {
}
