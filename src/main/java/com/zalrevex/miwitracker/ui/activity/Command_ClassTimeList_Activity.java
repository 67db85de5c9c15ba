/*
 * The list taken from the intent is the only store: the adapter shows it, the set button changes
 * or appends to it and refreshes the adapter, and save serialises it. The chosen field links a
 * tapped row to the next set press and is reset afterwards, so each press edits at most one row.
 * The screen finishes only when the send result is 0 or 1803.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.ClassTimeListAdapter;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.List;

/**
 * Time periods ("ClassTimeList") shown through ClassTimeListAdapter. Tapping a period puts it in
 * the fields below to change it; with none tapped the fields add a period. Start and end times are
 * taken only as HH:mm. Save sends the list as it came: JSON, or for 4242 the "HHmm" start and end
 * times joined by commas.
 */
public class Command_ClassTimeList_Activity extends XActivity {
    /**
     * Accepts 00:00 through 23:59 with a two-digit hour. For example, 7:30 fails because the hour
     * needs two digits, and 24:00 fails the 2[0-3] branch.
     */
    private static final String TIME = "([01]\\d|2[0-3]):[0-5]\\d";

    @BindView(R.id.classTimeListView)
    ListView classTimeListView;
    @BindView(R.id.startTimeEdit)
    EditText startTimeEdit;
    @BindView(R.id.endTimeEdit)
    EditText endTimeEdit;
    @BindView(R.id.weeksEdit)
    EditText weeksEdit;
    @BindView(R.id.setSbt)
    SuperButton setSbt;
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    private String cmdCode;
    private List<ClassTimeModel> list;
    private ClassTimeListAdapter adapter;
    private ClassTimeModel chosen;

    @Override
    protected void init() {
        cmdCode = getIntent().getStringExtra("CmdCode");
        list = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
    }

    @Override
    protected void initView() {
        adapter = new ClassTimeListAdapter(context, list, cmdCode);
        classTimeListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        classTimeListView.setOnItemClickListener((parent, view, position, id) -> {
            chosen = list.get(position);
            startTimeEdit.setText(chosen.StartTime);
            endTimeEdit.setText(chosen.EndTime);
            weeksEdit.setText(chosen.Weeks);
        });
        setSbt.setOnClickListener(v -> {
            // Weeks is not checked, so an empty weeks field is accepted.
            if (!startTimeEdit.getText().toString().trim().matches(TIME) || !endTimeEdit.getText().toString().trim().matches(TIME)) {
                new ProgressView(context).failed(R.string.WearerVC_NotNullTips);
                return;
            }
            if (chosen == null) {
                chosen = new ClassTimeModel();
                list.add(chosen);
            }
            chosen.StartTime = startTimeEdit.getText().toString().trim();
            chosen.EndTime = endTimeEdit.getText().toString().trim();
            chosen.Weeks = weeksEdit.getText().toString().trim();
            // Resetting chosen ends the edit, so the next set press appends a new row unless a row
            // is tapped again.
            chosen = null;
            startTimeEdit.setText("");
            endTimeEdit.setText("");
            weeksEdit.setText("");
            adapter.updateListView(list);
        });
        saveSbt.setOnClickListener(v -> {
            String params;
            if (cmdCode.equals("4242")) {
                StringBuilder times = new StringBuilder();
                for (ClassTimeModel model : list) {
                    // Colons are dropped and each period adds its start and then its end. Periods
                    // 08:00-09:30 and 14:00-15:00 give 0800,0930,1400,1500, with no leading comma
                    // because the separator is skipped while the builder is empty. An empty list
                    // sends an empty string.
                    times.append(times.length() > 0 ? "," : "").append(model.StartTime.replace(":", ""))
                            .append(",").append(model.EndTime.replace(":", ""));
                }
                params = times.toString();
            } else {
                // Other codes get the models as a JSON array built by Gson from the ClassTimeModel
                // fields.
                params = new Gson().toJson(list);
            }
            new DeviceListUtil(context).sendCommand(cmdCode, params).setOnSendCommandListener(state -> {
                // Any other state leaves the screen open with the list as edited, so the user can
                // change it and save again.
                if (state == 0 || state == 1803) {
                    finish();
                }
            });
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_class_time_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
