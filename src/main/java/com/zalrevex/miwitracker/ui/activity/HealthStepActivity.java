/*
 * Shows one step figure for a chosen local day. Each query sends the watch serial, the token and
 * the day's formatted date; the first item of the reply gives the count, or a no-data text is
 * shown when the list is empty. day starts at the current moment, and each date picked in the
 * dialog overwrites it and triggers a fresh query.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthDayStepRequestModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.Calendar;

import okhttp3.Call;

/**
 * The watch's step count on a picked day (today at first): the last count it reported that day.
 */
public class HealthStepActivity extends XActivity {
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.stepText)
    TextView stepText;
    private final Calendar day = Calendar.getInstance();
    private ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Label_Steps);
    }

    @Override
    protected void initListener() {
        // The dialog writes year, month and day straight into day; both sides use zero-based
        // months, so no adjustment is needed.
        dateText.setOnClickListener(v -> new DatePickerDialog(context, (view, y, m, d) -> {
            day.set(y, m, d);
            getData();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressView = new ProgressView(context);
        getData();
    }

    private void getData() {
        SharedPref sp = SharedPref.getInstance(context);
        HealthDayStepRequestModel model = new HealthDayStepRequestModel();
        // The watch is identified by its stored "SerialNumber" here, not by the numeric "Id"; the
        // serial and the token both fall back to an empty string.
        model.Imei = sp.getString("SerialNumber", "");
        model.Token = sp.getString("Access_Token", "");
        model.Date = ToolsClass.simpleDateFormat.format(day.getTime());
        dateText.setText(model.Date);
        NetApi.HealthDayStep(model, new JsonCallback<HeartrateAndBloodModel>() {
            @Override
            public void onResponse(HeartrateAndBloodModel response, int id) {
                // Items come newest first.
                stepText.setText(response.Items.isEmpty() ? getString(R.string.App_NoData)
                        : response.Items.get(0).Steps + " " + getString(R.string.App_StepUnit));
            }

            // A failed request leaves the previous step text on screen; only the progress view
            // reports the network error.
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }
}
