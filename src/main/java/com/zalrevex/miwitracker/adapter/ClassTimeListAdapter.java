/*
 * Lists time slots as "start-end" text, with a weekday line and an on/off switch shown or hidden
 * depending on CmdCode. For three of the codes, a user toggle writes MainSwitch ("1" or "0") into
 * the entry and calls setAlarmWatch at once. setAlarmWatch sends the whole list as JSON under
 * CmdCode. A reply other than 0 or 1803 flips MainSwitch back on the same entry and redraws, so
 * the switch shows the state the device kept.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

import java.util.List;

public class ClassTimeListAdapter extends BaseAdapter {
    private Context context;
    private List<ClassTimeModel> list;
    /**
     * Position of the entry last toggled. It is set before each send so the failure callback knows
     * which entry to restore.
     */
    private int selectorPosition = -1;
    private String CmdCode ="";
    private final DeviceListUtil deviceListUtil;

    public ClassTimeListAdapter(Context context, List<ClassTimeModel> list, String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
        deviceListUtil = new DeviceListUtil(context);
    }

    //更新集合
    public void updateListView(List<ClassTimeModel> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView holder;
        View view;
        if (convertView == null) {
            holder = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.command_class_time_list_item_layout, null);
            holder.Time_TextView = view.findViewById(R.id.Time_TextView);
            holder.Weeks_TextView = view.findViewById(R.id.Weeks_TextView);
            holder.classTimeSwitch = view.findViewById(R.id.classTimeSwitch);
            view.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
            view = convertView;
        }

        holder.Time_TextView.setText(list.get(position).StartTime +"-"+ list.get(position).EndTime);
        // For these six codes the weekday line is hidden. For every other code, the Weeks number
        // is turned into a string and converted to text by CaseData.getWeekStr.
        if (CmdCode.equals("1107") ||CmdCode.equals("9019") ||CmdCode.equals("2812") ||CmdCode.equals("9110")||CmdCode.equals("4242")||CmdCode.equals("2755")){
            holder.Weeks_TextView.setVisibility(View.GONE);
        }else {
            holder.Weeks_TextView.setVisibility(View.VISIBLE);
            holder.Weeks_TextView.setText(new CaseData().getWeekStr(list.get(position).Weeks + "", context));
        }
        // Only these three codes show the switch. MainSwitch must be non-null here because equals
        // is called on it, and any value other than "1" shows as off.
        if (CmdCode.equals("2812")|| CmdCode.equals("9110")||CmdCode.equals("9706")) {
            holder.classTimeSwitch.setVisibility(View.VISIBLE);
            if (list.get(position).MainSwitch.equals("1")){
                holder.classTimeSwitch.setChecked(true);
            }else {
                holder.classTimeSwitch.setChecked(false);
            }
            holder.classTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // isPressed is true only for a touch, so the setChecked calls made while
                    // binding do not trigger a send.
                    if (compoundButton.isPressed()) {
                        selectorPosition = position;
                        if (isChecked) {
                            list.get(selectorPosition).MainSwitch = "1";
                        } else {
                            list.get(selectorPosition).MainSwitch = "0";
                        }
                        // Each touch sends at once; this adapter has no separate save step.
                        setAlarmWatch();
                    }
                }
            });
        }
        return view;
    }

    public void setAlarmWatch() {
        // selectorPosition is read when the reply arrives, so the revert applies to whichever
        // entry it points at by then.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int stateCode) {
                if (stateCode != 0 && stateCode != 1803) {
                    if (list.get(selectorPosition).MainSwitch.equals("1")) {
                        list.get(selectorPosition).MainSwitch = "0";
                    } else {
                        list.get(selectorPosition).MainSwitch = "1";
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holder cached in each row's tag by getView.
     */
    final static class ItemView {
        TextView Time_TextView;
        TextView Weeks_TextView;
        Switch classTimeSwitch;
    }
}
