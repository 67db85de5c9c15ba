/*
 * Feeds the list screen with the phone book entries passed under "PhoneBookList" and shows each
 * entry's Name and Phone fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhoneBookModel;

import java.util.List;

/**
 * Phone book: names and numbers; entries can be added.
 */
public class Command_PhoneBookList_Activity extends CommandListActivity {

    @Override
    protected List<?> models() {
        return (List<?>) getIntent().getSerializableExtra("PhoneBookList");
    }

    @Override
    protected String[] fields() {
        // Each field name pairs with the label id at the same position, so both arrays must keep
        // the same order and length.
        return new String[]{"Name", "Phone"};
    }

    @Override
    protected int[] labels() {
        return new int[]{R.string.CommandList_Name, R.string.Label_Phone};
    }

    @Override
    protected Object newModel() {
        return new PhoneBookModel();
    }
}
