/*
 * Sends a sleep query for one local day and fills four text views from the answer. day is the only
 * state: initData runs the first query with it, and the date dialog overwrites its year, month and
 * day, then queries again. Results arrive asynchronously through JsonCallback.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthSleepRequestModel;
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
 * The sleep that ended on a picked day (today at first): total, deep and light sleep and its
 * quality.
 */
public class HealthSleepActivity extends XActivity {
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.sleepTimeAll)
    TextView sleepTimeAll;
    @BindView(R.id.sleepTimeDeep)
    TextView sleepTimeDeep;
    @BindView(R.id.sleepTimeLight)
    TextView sleepTimeLight;
    @BindView(R.id.sleepQualityText)
    TextView sleepQualityText;
    /**
     * Seeds the picker with its year, month and day and is formatted for every query.
     */
    private final Calendar day = Calendar.getInstance();
    private ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sleep;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.HealthVC_Sleep);
    }

    @Override
    protected void initListener() {
        // The picker opens on the date currently held in day. Calendar and DatePickerDialog both
        // use zero-based months, so m is stored unchanged.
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
        String date = ToolsClass.simpleDateFormat.format(day.getTime());
        // The label changes before the request goes out, so it shows the new date even if the
        // query then fails.
        dateText.setText(date);
        HealthSleepRequestModel model = new HealthSleepRequestModel();
        model.Token = sp.getString("Access_Token", "");
        // Falls back to -1 when no "Id" was saved; the token falls back to an empty string the
        // same way.
        model.DeviceId = sp.getInt("Id", -1);
        model.StartTime = date + " 00:00:00";
        model.EndTime = date + " 23:59:59";
        NetApi.HealthSleep(model, new JsonCallback<HeartrateAndBloodModel>() {
            @Override
            public void onResponse(HeartrateAndBloodModel response, int id) {
                // SleepItems is the day's last sleep; without one it stays all zero, quality 0
                // being "no data".
                HeartrateAndBloodModel.ItemsBean sleep = response.SleepItems;
                sleepTimeAll.setText(hoursMinutes(sleep.TotalSleep));
                sleepTimeDeep.setText(hoursMinutes(sleep.DeepSleep));
                sleepTimeLight.setText(hoursMinutes(sleep.LightSleep));
                // Quality is used directly as an index into the Health_SleepQuality array, so the
                // array order must follow the quality codes in the answer.
                sleepQualityText.setText(getResources().getStringArray(R.array.Health_SleepQuality)[sleep.Quality]);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /**
     * hm[1] needs at least one colon in the text from getHM. For example, if getHM returns "7:35",
     * the result is 7, then App_Hour, then 35, then App_Mintue.
     */
    private String hoursMinutes(int minutes) {
        String[] hm = ToolsClass.getHM(minutes).split(":");
        return hm[0] + getString(R.string.App_Hour) + hm[1] + getString(R.string.App_Mintue);
    }
}
