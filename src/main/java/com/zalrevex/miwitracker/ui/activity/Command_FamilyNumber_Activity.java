package com.zalrevex.miwitracker.ui.activity;

/**
 * Family numbers (1319): the phone book form on a list that comes padded to three entries.
 */
public class Command_FamilyNumber_Activity extends Command_PhoneBookList_Activity {

    @Override
    protected Object newModel() {
        // Null hides the add button, so the list keeps only the entries it came with.
        return null;
    }
}
