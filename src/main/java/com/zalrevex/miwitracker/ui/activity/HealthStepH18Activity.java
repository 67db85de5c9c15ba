/*
 * Builds a step screen from two sources. initView fills three progress texts from the
 * HealthInfoModle passed in the intent, with no network call. initData requests today's step
 * records, from 00:00:00 to 23:59:59 local date, and turns them into a bar chart. The progress
 * view is shown before that request; it is hidden when records arrive, or switched to a no-data or
 * network-error message.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Steps, distance and calories of the "Model" extra (the watch's health snapshot) against their
 * targets, and today's step counts as a bar chart.
 */
public class HealthStepH18Activity extends XActivity {
    @BindView(R.id.stepText)
    TextView stepText;
    @BindView(R.id.distanceText)
    TextView distanceText;
    @BindView(R.id.calorieText)
    TextView calorieText;
    @BindView(R.id.barChart)
    BarChart barChart;
    private ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step_h18;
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
    protected void initView() {
        // Requires the "Model" extra holding a HealthInfoModle; without it, model is null and the
        // next line throws.
        HealthInfoModle model = (HealthInfoModle) getIntent().getSerializableExtra("Model");
        stepText.setText(model.Step + "/" + model.TargetStep + " " + getString(R.string.App_StepUnit));
        // Distances are metres, shown in kilometres as on the home page.
        distanceText.setText(String.format("%.2f/%.2f ", model.Distance / 1000f, model.TargetDistance / 1000f) + getString(R.string.App_DistanceUnit));
        // The int cast truncates rather than rounds, so an Energy of 123.9 shows as 123.
        calorieText.setText((int) model.Energy + "/" + model.TargetCalorie + " " + getString(R.string.App_KCalUnit));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SharedPref sp = SharedPref.getInstance(context);
        String today = ToolsClass.simpleDateFormat.format(new Date());
        HealthStepRequestModel model = new HealthStepRequestModel();
        model.Imei = sp.getString("SerialNumber", "");
        model.Token = sp.getString("Access_Token", "");
        model.StartDate = today + " 00:00:00";
        model.EndDate = today + " 23:59:59";
        progressView = new ProgressView(context);
        progressView.show();
        NetApi.HealthStep(model, new JsonCallback<HeartrateAndBloodModel>() {
            @Override
            public void onResponse(HeartrateAndBloodModel response, int id) {
                if (response.Items.isEmpty()) {
                    progressView.failed(R.string.App_NoData);
                    return;
                }
                progressView.hide();
                // Items come newest first; the bars run from morning to evening.
                final List<HeartrateAndBloodModel.ItemsBean> items = response.Items;
                // Reverses the response's own list in place. The formatter below captures this
                // same list, so bar i and label i refer to the same record.
                Collections.reverse(items);
                List<BarEntry> entries = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // Bars sit at x = 0, 1, 2 and so on in record order, so each x value doubles
                    // as the list index.
                    entries.add(new BarEntry(i, items.get(i).Steps));
                }
                barChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // The chart may ask for labels at positions with no record, and these get
                        // an empty label. In range, characters 11 to 15 of LastUpdate are used,
                        // which is the HH:mm part of a "yyyy-MM-dd HH:mm:ss" timestamp.
                        int i = (int) value;
                        return i >= 0 && i < items.size() ? items.get(i).LastUpdate.substring(11, 16) : "";
                    }
                });
                List<IBarDataSet> sets = new ArrayList<>();
                // One unlabeled data set holds all the bars.
                sets.add(new BarDataSet(entries, ""));
                barChart.setData(new BarData(sets));
                barChart.invalidate();
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }
}
