package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The form shared by the list-type command screens: one block per model of the list the function
 * tab passed in, with a text field for each value and a switch for each "...Switch..." field,
 * sent back as the same JSON list under "CmdCode". A field with no label shows as plain text.
 * The screen closes once the watch took what was sent (state 0, or 1803 for later).
 */
public abstract class CommandListActivity extends XActivity {

    @BindView(R.id.rowsLayout)
    LinearLayout rowsLayout;
    @BindView(R.id.addSbt)
    SuperButton addSbt;
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    protected String cmdCode;
    /** The models as JSON objects, edited in place. */
    protected JsonArray rows;
    /**
     * One reader per editable field. Each copies its view's state back into its row's JSON object,
     * and they run only on save, so edits live in the views until then.
     */
    private final List<Runnable> readers = new ArrayList<>();
    private int pending;

    /** The models the function tab passed in. */
    protected abstract List<?> models();

    /** The model fields each block edits, and their labels. */
    protected abstract String[] fields();

    /**
     * One string id per entry of fields(), in the same order. A 0 shows that field as read-only
     * text.
     */
    protected abstract int[] labels();

    /** A blank model for screens whose list can grow, else null. */
    protected Object newModel() {
        return null;
    }

    @Override
    protected void init() {
        cmdCode = getIntent().getStringExtra("CmdCode");
        // Gson writes the models under their JSON field names, so fields() must name them as Gson
        // writes them.
        rows = new Gson().toJsonTree(models()).getAsJsonArray();
    }

    @Override
    protected void initView() {
        // The add button shows only when newModel() gives a blank model.
        addSbt.setVisibility(newModel() == null ? View.GONE : View.VISIBLE);
        for (int i = 0; i < rows.size(); i++) {
            addRow(rows.get(i).getAsJsonObject());
        }
    }

    @Override
    protected void initListener() {
        addSbt.setOnClickListener(v -> {
            // The blank model goes through Gson too, so its fields get the same names as the rows
            // that came in.
            JsonObject row = new Gson().toJsonTree(newModel()).getAsJsonObject();
            // Added to rows as well as shown, so save sends it with the rest.
            rows.add(row);
            addRow(row);
        });
        saveSbt.setOnClickListener(v -> {
            // The readers write into the row objects held in rows, which send() then serializes.
            for (Runnable reader : readers) {
                reader.run();
            }
            // Reset before sending so the count covers only this save's commands.
            pending = 0;
            send();
        });
    }

    private void addRow(JsonObject row) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setPadding(0, 24, 0, 24);
        for (int i = 0; i < fields().length; i++) {
            String field = fields()[i];
            // getAsString gives "1" for both an int 1 and a string "1", so the switch test below
            // works for either.
            String value = row.get(field).getAsString();
            // A read-only field gets no reader, so its value goes back unchanged.
            if (labels()[i] == 0) {
                TextView text = new TextView(context);
                text.setText(value);
                block.addView(text);
            } else if (field.contains("Switch")) {
                Switch toggle = new Switch(context);
                toggle.setText(labels()[i]);
                toggle.setChecked(value.equals("1"));
                // An int switch (CommandModel) stays an int, a string one ("0"/"1") a string.
                boolean number = row.get(field).getAsJsonPrimitive().isNumber();
                readers.add(() -> {
                    if (number) {
                        row.addProperty(field, toggle.isChecked() ? 1 : 0);
                    } else {
                        row.addProperty(field, toggle.isChecked() ? "1" : "0");
                    }
                });
                block.addView(toggle);
            } else {
                TextView label = new TextView(context);
                label.setText(labels()[i]);
                block.addView(label);
                EditText edit = new EditText(context);
                edit.setText(value);
                // The trimmed text is always written back as a string.
                readers.add(() -> row.addProperty(field, edit.getText().toString().trim()));
                block.addView(edit);
            }
        }
        rowsLayout.addView(block);
    }

    /** Sends the rows in the format they came in. */
    protected void send() {
        sendCommand(cmdCode, new Gson().toJson(rows));
    }

    /** Sends one command; the screen closes once the watch took every command sent. */
    protected void sendCommand(String code, String params) {
        // Counted before the send, so even a quick reply finds the count above zero.
        pending++;
        new DeviceListUtil(context).sendCommand(code, params).setOnSendCommandListener(state -> {
            // With two commands sent, pending goes 2, 1, 0 and the second accepted one closes the
            // screen. Any other state leaves the count as it is.
            if ((state == 0 || state == 1803) && --pending == 0) {
                finish();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
