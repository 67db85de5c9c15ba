/*
 * Fills the sleep chart's marker just before it is drawn. A total-sleep bar shows its day, its
 * total sleep and its deep sleep; any other bar shows its own y value read as minutes. Both cases
 * turn minutes into "H:M" with ToolsClass.getHM and split on the colon, so the hour and minute
 * labels can go between the parts.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.utils.ToolsClass;

/**
 * Marker of the sleep bar chart: the day and its total and deep sleep in hours and minutes.
 */
public class BarMarkerView extends MarkerView {
    private final TextView markerTv;

    public BarMarkerView(Context context, int layoutResource, int healthType) {
        super(context, layoutResource);
        markerTv = findViewById(R.id.marker_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String hour = getContext().getString(R.string.App_Hour);
        String minute = getContext().getString(R.string.App_Mintue);
        // Only the total-sleep bars carry their day's ItemsBean; a deep-sleep bar shows its minutes.
        if (e.getData() instanceof HeartrateAndBloodModel.ItemsBean) {
            HeartrateAndBloodModel.ItemsBean item = (HeartrateAndBloodModel.ItemsBean) e.getData();
            // Minutes are not zero-padded: 425 gives "7:5", which splits into "7" and "5".
            String[] total = ToolsClass.getHM(item.TotalSleep).split(":");
            String[] deep = ToolsClass.getHM(item.DeepSleep).split(":");
            // LastUpdate must contain a space, as in "yyyy-MM-dd HH:mm:ss"; the part before the
            // first space is the day.
            markerTv.setText(item.LastUpdate.split(" ")[0] + "\n" + total[0] + hour + total[1] + minute
                    + "\n" + deep[0] + hour + deep[1] + minute);
        } else {
            String[] sleep = ToolsClass.getHM((int) e.getY()).split(":");
            markerTv.setText(sleep[0] + hour + sleep[1] + minute);
        }
        // The base call comes after setText so the marker measures and lays out the new text.
        super.refreshContent(e, highlight);
    }
}
