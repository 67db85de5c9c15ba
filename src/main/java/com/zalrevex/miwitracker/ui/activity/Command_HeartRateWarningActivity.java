/*
 * Builds one editable row for each heart-rate-family command found in the intent, then sends each
 * row back under the code it came from. models() fills the codes list in the same order as the
 * models it returns, and send() relies on row i belonging to codes.get(i).
 */
package com.zalrevex.miwitracker.ui.activity;

import com.google.gson.JsonObject;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate, blood pressure and blood oxygen reminders (the combined 427123 entry): one block for
 * each of 4271, 4272 and 4273 the watch offers, each sent as "type,switch,value" under its code.
 */
public class Command_HeartRateWarningActivity extends CommandListActivity {

    private final List<String> codes = new ArrayList<>();

    @Override
    protected List<?> models() {
        List<CommandModel> models = new ArrayList<>();
        // Missing extras are skipped. With only 4271 and 4273 present, codes is ["4271", "4273"]
        // and row 1 goes out as 4273.
        for (String code : new String[]{"4271", "4272", "4273"}) {
            CommandModel model = (CommandModel) getIntent().getSerializableExtra("CommandModel" + code);
            if (model != null) {
                codes.add(code);
                models.add(model);
            }
        }
        return models;
    }

    @Override
    protected String[] fields() {
        return new String[]{"name", "item1Switch1", "item1Type2"};
    }

    @Override
    protected int[] labels() {
        return new int[]{0, R.string.CommandList_Switch, R.string.CommandList_Value};
    }

    @Override
    protected void send() {
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            // item1Type1 is not an edited field; it is carried over from the model. Type "1",
            // switch "1" and value "120" give "1,1,120".
            sendCommand(codes.get(i), row.get("item1Type1").getAsString() + "," + row.get("item1Switch1").getAsString()
                    + "," + row.get("item1Type2").getAsString());
        }
    }
}
