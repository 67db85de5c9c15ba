package com.zalrevex.miwitracker.ui.activity;

/**
 * The new alarm reminders (4260): the same list and form as the other alarm reminders.
 */
public class Command_AlarmWatchListH18_Activity extends Command_AlarmWatchList_Activity {
}
