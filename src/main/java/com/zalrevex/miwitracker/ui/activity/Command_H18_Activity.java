/*
 * Turns one H18 command code into a form. format gives the CommandModel field names for the code,
 * each field's value is read by reflection, and a switch or a labelled text field is added above
 * the send button and kept in inputs. params reads inputs back in the same order, so the order in
 * format is also the order of the sent parts.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The H18 modes: the "CommandModel" fields of the code's value, in the order the value lists them,
 * each a switch (1 on, 0 off) or a text field, sent back joined with commas. Without a model (9018,
 * shut down) it is a one-shot command sent with empty Params.
 */
public class Command_H18_Activity extends CommandValueActivity {

    private final List<TextView> inputs = new ArrayList<>();

    @Override
    protected void initView() {
        valueEdit.setVisibility(View.GONE);
        CommandModel model = (CommandModel) getIntent().getSerializableExtra("CommandModel");
        // A missing extra leaves inputs empty, so params joins nothing and sends an empty string.
        if (model == null) {
            add(new TextView(context)).setText(R.string.Command_SendTips);
            return;
        }
        for (String field : format(cmdCode).split(",")) {
            String value;
            try {
                // getField finds only public fields, so every name in format must match a public
                // CommandModel field exactly, or building the screen throws. A null field value
                // becomes the text "null".
                value = String.valueOf(CommandModel.class.getField(field).get(model));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The fifth character is the item number; item2Time1 gives "2. " followed by the start
            // time label.
            String label = field.charAt(4) + ". " + getString(label(field));
            TextView input;
            if (field.contains("Switch")) {
                input = new Switch(context);
                ((Switch) input).setChecked(value.equals("1"));
                input.setText(label);
            } else {
                add(new TextView(context)).setText(label);
                input = new EditText(context);
                input.setText(value);
                // 4267 takes only its switch from the server; the other parts are fixed.
                input.setEnabled(!cmdCode.equals("4267"));
            }
            // add returns the view it inserted, so the input joins the form and inputs in one
            // step. For text fields the label was added first, so it sits above its input.
            inputs.add(add(input));
        }
    }

    @Override
    protected String params() {
        List<String> parts = new ArrayList<>();
        for (TextView input : inputs) {
            String part = input instanceof Switch ? (((Switch) input).isChecked() ? "1" : "0") : input.getText().toString().trim();
            // Any empty text field makes params null, which the base class answers with the
            // empty-field tip instead of sending. Switches always give 1 or 0.
            if (part.isEmpty()) {
                return null;
            }
            parts.add(part);
        }
        // For 4265, with the switch on and the two fields holding A and B, this gives 1,A,B.
        return TextUtils.join(",", parts);
    }

    /** The fields of the code's value, in the order FunctionFragmentH12.clickItem parses them. */
    private static String format(String code) {
        switch (code) {
            case "4261":
                return "item1Type1,item1Switch1,item1Time1,item1Time2";
            case "4262":
                return "item1Type1,item1Switch1,item2Time1,item2Time2,item2Switch1,item3Time1,item3Time2,item3Switch1";
            case "4263":
                return "item1Switch1,item1Time1,item1Time2,item2Switch1,item2Time1,item2Time2";
            case "4264":
                return "item1Type1,item1Time1,item1Time2,item1Type2";
            case "4265":
                return "item1Switch1,item1Time1,item1Time2";
            case "4266":
                return "item1Switch1,item1Type1,item2Switch1,item2Type1,item3Switch1,item3Type1";
            case "4267":
                return "item1Switch1,item1Type2,item1Time1,item1Time2,item1Type1";
            case "9014":
                return "item1Type1,item1Type2";
            case "4270":
            case "4268":
                return "item1Switch1";
            default: // 4271, 4272, 4273
                return "item1Type1,item1Switch1,item1Type2";
        }
    }

    /**
     * The label is picked by name: any Switch field gets the switch label, Time1 the start label,
     * Time2 the end label, and every other field the generic value label.
     */
    private static int label(String field) {
        if (field.contains("Switch")) {
            return R.string.Command_Switch;
        }
        if (field.endsWith("Time1")) {
            return R.string.Command_StartTime;
        }
        return field.endsWith("Time2") ? R.string.Command_EndTime : R.string.Command_Value;
    }
}
