/*
 * Shows a vertical list of the watches that DeviceListUtil.personDeviceList delivers, drawn by
 * DeviceListMainAdapter. init connects the adapter to deviceList and initData loads nothing. Rows
 * appear only when fetchDeviceList is called from elsewhere, and each call replaces the whole list
 * with the new result.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListMainAdapter;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat tab page: the watches that can be chatted with. The bottom bar opens the chat screen
 * instead of this page, so it is filled only when fetchDeviceList is called.
 */
public class ChatFragment extends XFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list object is passed to the adapter in init and again to setNewData; it is cleared
     * and refilled, never reassigned.
     */
    private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private DeviceListMainAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceListMainAdapter(context, R.layout.item_device_main_view, deviceList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void fetchDeviceList() {
        // A call while the fragment is not attached does nothing and is not retried.
        if (isAdded()) {
            new DeviceListUtil(context, false).personDeviceList().setOnDeviceListListener(new DeviceListUtil.OnDeviceListListener() {
                @Override
                public void deviceList(List<DeviceListModel.ItemsBean> list) {
                    // Replaces the rows instead of appending, so repeated fetches never duplicate
                    // watches.
                    deviceList.clear();
                    deviceList.addAll(list);
                    adapter.setNewData(deviceList);
                }
            });
        }
    }
}
