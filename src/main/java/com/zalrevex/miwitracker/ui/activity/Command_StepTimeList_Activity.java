package com.zalrevex.miwitracker.ui.activity;

/**
 * The I8 class times (2755): the same time-period list and form as Command_ClassTimeList_Activity.
 */
public class Command_StepTimeList_Activity extends Command_ClassTimeList_Activity {
}
