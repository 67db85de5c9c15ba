package com.zalrevex.miwitracker.ui.activity;

/**
 * The reward reminder command: its value in a text field, sent back as it stands.
 */
public class Command_RewardSafflower_Activity extends CommandValueActivity {
}
