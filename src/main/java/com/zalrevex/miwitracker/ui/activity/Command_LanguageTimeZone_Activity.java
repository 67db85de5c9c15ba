package com.zalrevex.miwitracker.ui.activity;

/**
 * The language and time zone command: its value in a text field, sent back as it stands.
 */
public class Command_LanguageTimeZone_Activity extends CommandValueActivity {
}
