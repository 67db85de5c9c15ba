package com.zalrevex.miwitracker.ui.activity;

/**
 * The class timetable command: its value in a text field, sent back as it stands.
 */
public class ScheduleActivity extends CommandValueActivity {
}
