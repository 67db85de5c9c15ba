/*
 * Lists the workouts for one day, fetched from the server a page at a time. init builds the
 * request model, with imei read once from the "SerialNumber" preference, and an adapter over the
 * shared sports list. initData makes the first fetch for the current date. Picking a date empties
 * the list and resets the page before fetching, while More only moves to the next page, so each
 * response is appended below what is already shown. getData writes the chosen day into the request
 * on every call, so the day and page sent always belong together.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SportListRequestModel;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * The watch's workouts on a picked day (today at first), a page at a time ("More" fetches the
 * next): type, start, distance, calories and duration of each.
 */
public class SportListActivity extends XActivity {
    @BindView(R.id.dateText)
    TextView dateText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.moreBtn)
    Button moreBtn;
    /**
     * Day being shown; it starts at the current date and time, and only its date part is formatted
     * into requests.
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * Backing list handed to the adapter; responses append to it and a new date clears it, so it
     * holds every page fetched so far for the current day.
     */
    private final List<SportListReturnModel.ItemsBean> sports = new ArrayList<>();
    private BaseQuickAdapter<SportListReturnModel.ItemsBean> adapter;
    /**
     * One request object reused across fetches: imei is set in init, day in each getData, and
     * pageIndex by the date picker and the More button.
     */
    private SportListRequestModel model;
    private ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Sport_List);
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        model = new SportListRequestModel();
        model.imei = SharedPref.getInstance(context).getString("SerialNumber", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<SportListReturnModel.ItemsBean>(R.layout.item_sport_list, sports) {
            @Override
            protected void convert(BaseViewHolder helper, SportListReturnModel.ItemsBean item) {
                // SportType 0 shows as indoor; any other value shows as outdoor.
                helper.setText(R.id.sportTypeText, getString(item.SportType == 0 ? R.string.Sport_TypeIndoor : R.string.Sport_TypeOutdoor));
                helper.setText(R.id.sportTimeText, item.SportTypeTime);
                // Distance with two decimals, e.g. 3.456 becomes "3.46 " before the unit text.
                helper.setText(R.id.sportDistanceText, String.format("%.2f ", item.SportTypeDistance) + getString(R.string.App_DistanceUnit));
                // Calories are cut to a whole number, not rounded: 120.9 shows as 120.
                helper.setText(R.id.sportCalorieText, (int) item.SportTypeCalorie + " " + getString(R.string.App_KCalUnit));
                helper.setText(R.id.sportDurationText, ToolsClass.getHMS(item.SportTypeDuration));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The picker's month is zero-based like Calendar's, so it is passed to set unchanged.
        dateText.setOnClickListener(v -> new DatePickerDialog(context, (view, y, m, d) -> {
            day.set(y, m, d);
            // Clearing the list and going back to page 1 before the fetch keeps pages from the
            // previous day out of the new list.
            sports.clear();
            model.pageIndex = 1;
            getData();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show());
        moreBtn.setOnClickListener(v -> {
            // Only the page changes; the list is kept so the next page appends below the current
            // rows.
            model.pageIndex++;
            getData();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        model.day = ToolsClass.simpleDateFormat.format(day.getTime());
        dateText.setText(model.day);
        progressView.show();
        NetApi.SportList(model, new JsonCallback<SportListReturnModel>() {
            @Override
            public void onResponse(SportListReturnModel response, int id) {
                // Appends rather than replaces, which is what lets More grow the list.
                sports.addAll(response.Items);
                adapter.notifyDataSetChanged();
                // A page shorter than pageSize is taken as the last one and hides More; e.g. with
                // pageSize 10, 7 items hide it and 10 keep it shown.
                moreBtn.setVisibility(response.Items.size() < model.pageSize ? View.GONE : View.VISIBLE);
                // Empty only when no page so far had any items, so a short later page never
                // switches to the no-data state.
                if (sports.isEmpty()) {
                    progressView.failed(R.string.App_NoData);
                } else {
                    progressView.hide();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The list is left as it was, so rows already shown stay visible.
                progressView.failedNetError();
            }
        });
    }
}
