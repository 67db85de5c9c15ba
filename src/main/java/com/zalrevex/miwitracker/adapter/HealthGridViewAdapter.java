/*
 * Builds the health tiles of a grid from a list of HealthIDModel and one HealthInfoModle that
 * holds the latest reading of each kind. getView inflates or reuses a tile, makes it square-ish by
 * width, then uses healthID to choose which fields of the shared model fill the value and time.
 * updateListView swaps both inputs and redraws. The modelingProgress flag, set from outside,
 * replaces the emotion scores with a placeholder.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthIDModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;

import java.util.List;

/**
 * Square health tiles, two per row: name, latest value and its time, picked by healthID. The
 * emotion tiles (7 pressure, 8 tired, 9 depressed) show their PPG score, or that the model is
 * still being built.
 */
public class HealthGridViewAdapter extends BaseAdapter {
    private final Context context;
    private List<HealthIDModel> list;
    /**
     * One model serves every tile; each tile reads only its own fields.
     */
    private HealthInfoModle model;
    /**
     * Read by getView only, so a change shows up at the next redraw, for example after
     * updateListView.
     */
    private boolean modelingProgress;

    public HealthGridViewAdapter(Context context, List<HealthIDModel> list, HealthInfoModle model, int height) {
        this.context = context;
        this.list = list;
        this.model = model;
    }

    /**
     * List and model are swapped together, so a tile never reads a model of another list.
     */
    public void updateListView(List<HealthIDModel> list, HealthInfoModle model) {
        this.list = list;
        this.model = model;
        notifyDataSetChanged();
    }

    public void setModelingProgress(boolean modelingProgress) {
        this.modelingProgress = modelingProgress;
    }

    public boolean getModelingProgress() {
        return modelingProgress;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has its height, so the height is set only when a view is
        // inflated.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_health_grid_view, parent, false);
            // Same tile width as the fragment sizes the grid with: half of (screen width - 28dp).
            float density = context.getResources().getDisplayMetrics().density;
            // For example, widthPixels 1080 and density 3 give 28 × 3 + 0.5 = 84.5, cut to 84, and
            // (1080 - 84) / 2 = 498 pixels of height.
            view.getLayoutParams().height = (Resources.getSystem().getDisplayMetrics().widthPixels - (int) (28 * density + 0.5f)) / 2;
        }
        HealthIDModel tile = list.get(position);
        // A healthID without a case here, such as 4 or 5, gets its name with an empty value and
        // time.
        String value = "";
        String time = "";
        switch (tile.healthID) {
            case 1:
                // Diastolic first, then systolic. BloodMin 80 and BloodMax 120 show as "80/120"
                // followed by the unit string.
                value = model.BloodMin + "/" + model.BloodMax + " " + context.getString(R.string.App_BPUnit);
                time = model.HealthBloodTime;
                break;
            case 2:
                value = model.HeartRate + " " + context.getString(R.string.App_HeartrateUnit);
                time = model.HealthHeartTime;
                break;
            case 3:
                value = model.Temperature + " " + context.getString(R.string.App_TemperatureUnit);
                time = model.HealthTempTime;
                break;
            case 6:
                value = model.BloodOxygen + " %";
                time = model.BloodOxygenTime;
                break;
            case 10:
                value = String.valueOf(model.RespiratoryRate);
                time = model.RespiratoryRateTime;
                break;
            case 7:
            case 8:
            case 9:
                // While modelling, the placeholder text is shown and time stays empty.
                if (modelingProgress) {
                    value = "初始化评估...";
                    break;
                }
                // Turns 7, 8 or 9 into the DataType text that the Ppg entries carry.
                String type = tile.healthID == 7 ? "stress" : tile.healthID == 8 ? "tiredness" : "depression";
                // If no Ppg entry matches, NoData stays.
                value = context.getString(R.string.App_NoData);
                // The loop never breaks, so when several entries share a DataType, the last one
                // wins.
                for (HealthInfoModle.PpgBean ppg : model.Ppg) {
                    if (ppg.DataType.equals(type)) {
                        value = String.valueOf(ppg.Score);
                        time = ppg.LastTime;
                    }
                }
                break;
        }
        ((TextView) view.findViewById(R.id.health_name_tv)).setText(tile.name);
        ((TextView) view.findViewById(R.id.health_value_tv)).setText(value);
        ((TextView) view.findViewById(R.id.health_time_tv)).setText(time);
        return view;
    }
}
