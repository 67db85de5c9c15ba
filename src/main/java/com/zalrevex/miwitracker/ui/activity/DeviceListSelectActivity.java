/*
 * Lets the user pick one of their own, non-shared devices as the device to be replaced, then
 * continues to AddDviceActivity. The list loads and refreshes through
 * DeviceListUtil.personDeviceList, and its listener keeps only non-shared items and clears any
 * earlier choice. A tap marks the rows that match the tapped serial number and unmarks the rest,
 * then redraws. The next button shows a failure message when nothing is chosen. Otherwise it
 * stores the chosen device as JSON under ChangeDevice and opens AddDviceActivity with FormMark
 * 100.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListSelectAdapter;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListSelectActivity extends XActivity implements SpringView.OnFreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.nextSbt)
    SuperButton nextSbt;

    private DeviceListSelectAdapter deviceListSelectAdapter;
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private SharedPref sp;
    private boolean isFirst = true;
    private DeviceListUtil deviceListUtil;
    /**
     * Used only for the failure message of the next button.
     */
    private ProgressView progressView;
    /**
     * Null means no choice yet. It is cleared on every list load, because the reloaded rows are
     * new objects.
     */
    private DeviceListModel.ItemsBean selectDevice=null;
    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context, progress, true);
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        deviceListSelectAdapter = new DeviceListSelectAdapter(context, R.layout.item_device_select_view, deviceList);
        deviceListSelectAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListSelectAdapter);
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    protected void initListener() {
        deviceListSelectAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int RealPosition) {
                for (DeviceListModel.ItemsBean bean:deviceList){
                    // Matching is by serial number, so rows that share a serial are all marked,
                    // and selectDevice ends as the last of them.
                    if(bean.SerialNumber.equals(deviceList.get(RealPosition).SerialNumber)){
                        LogUtils.e("onItemClick:SerialNumber:"+bean.SerialNumber+",position="+RealPosition);
                        bean.isSelect=true;
                        selectDevice=bean;
                    }else{
                        bean.isSelect=false;
                    }
                }
                LogUtils.e("onItemClick:"+new Gson().toJson(deviceList));
                // The same list instance goes back to the adapter, so this redraws the isSelect
                // marks on every row.
                deviceListSelectAdapter.setNewData(deviceList);
            }
        });

        nextSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==selectDevice){
                    // The message asks the user to choose the device to be replaced first; nothing
                    // is stored and no screen opens.
                    progressView.failed("请选择被替换设备!");
                }else{
                    // The whole bean is serialized, isSelect included, and it is written before
                    // the next screen is launched.
                    sp.putString("ChangeDevice",new Gson().toJson(selectDevice));
                    Router.newIntent(context)
                            .putInt("FormMark", 100)
                            .to(AddDviceActivity.class)
                            .launch();
                }
            }
        });
    }

    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> Items) {
            selectDevice=null;
            deviceList.clear();
            if (Items.size() > 0) {
                for (DeviceListModel.ItemsBean item:Items){
                    // Shared devices are dropped, so only the user's own devices can be chosen.
                    if(!item.IsShared){
                        deviceList.add(item);
                    }
                }
                if(deviceList.size()>0){
                    // The content view is shown only when some unshared device is left after
                    // filtering.
                    progress.showContent();
                }

            }
            // An empty result, or one with only shared devices, empties the rows too, and the
            // refresh header stops either way.
            springView.onFinishFreshAndLoad();
            deviceListSelectAdapter.setNewData(deviceList);
        }
    };


    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_Title);
    }

    @Override
    public void onRefresh() {
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume:" + isFirst);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
