/*
 * Shows each app entry as a name with an on/off switch, and keeps IsEnable in the held list in
 * step with that switch. Toggling a switch only changes the in-memory entry and records its
 * position. setAlarmWatch then sends the whole list as JSON under CmdCode, and a rejected send
 * flips the recorded entry back and redraws. The list given to the constructor or to
 * updateListView is held by reference, so edits made here are seen by anyone else holding it.
 */
package com.zalrevex.miwitracker.adapter;

import android.app.ProgressDialog;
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
import com.zalrevex.miwitracker.model.AppManageModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

import java.util.List;

/*
 *@describe 应用管理列表
 */
public class AppManageListAdapter extends BaseAdapter {
    private Context context;
    private List<AppManageModel> list;
    /**
     * Index of the entry the user last toggled. It stays -1 until a switch is touched, which keeps
     * the failure handler from changing any entry.
     */
    private int selectorPosition = -1;
    private String CmdCode ="";
    /**
     * False only while getView sets a switch from the model, so the listener ignores that
     * programmatic change.
     */
    private Boolean isChange = true;
    private ProgressDialog progressDialog;

    private final DeviceListUtil deviceListUtil;

    public AppManageListAdapter(Context context, List<AppManageModel> list, String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
        deviceListUtil = new DeviceListUtil(context);
    }

    //更新集合
    public void updateListView(List<AppManageModel> list) {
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
        // Rows are inflated once and then reused; the holder stored in the view's tag saves
        // repeated findViewById lookups.
        if (convertView == null) {
            holder = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.item_app_manage_list, null);
            holder.Name_TextView = view.findViewById(R.id.Name_TextView);
            holder.Switch_CheckBox = view.findViewById(R.id.Switch_CheckBox);
            view.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
            view = convertView;
        }
        holder.Name_TextView.setText(list.get(position).Name);
        // On a recycled row the previous row's listener is still attached when setChecked runs.
        // Clearing isChange first stops that listener from writing this state into the entry at an
        // earlier position.
        if (list.get(position).IsEnable == 1){
            isChange= false;
            holder.Switch_CheckBox.setChecked(true);
            isChange= true;
        }else {
            isChange= false;
            holder.Switch_CheckBox.setChecked(false);
            isChange= true;
        }
        // The listener captures this row's position; replacing it on every bind keeps a reused
        // switch tied to the entry it now shows.
        holder.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChange) {
                    selectorPosition = position;
                    if (isChecked) {
                        list.get(selectorPosition).IsEnable = 1;
                    } else {
                        list.get(selectorPosition).IsEnable = 0;
                    }
                }
            }
        });
        return view;
    }

    public void setAlarmWatch() {
        // Serialises the complete list, not just the changed entry, so every IsEnable value is
        // sent in one command.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int stateCode) {
                // Codes 0 and 1803 count as accepted. Any other code inverts IsEnable on the last
                // toggled entry, if any, so the switch shows the state the device kept.
                if (stateCode != 0 && stateCode != 1803 && selectorPosition != -1) {
                    if (list.get(selectorPosition).IsEnable == 1) {
                        list.get(selectorPosition).IsEnable = 0;
                    } else {
                        list.get(selectorPosition).IsEnable = 1;
                    }
                    notifyDataSetChanged();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Holder cached in each row's tag by getView.
     */
    final static class ItemView {
        TextView Name_TextView;
        Switch Switch_CheckBox;
    }
}
