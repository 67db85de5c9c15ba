/*
 * Lists the user's devices so that tapping one starts a JuPhoon call through JCDuo, and loads and
 * refreshes like the plain device list. A tap chooses a video or audio call from the stored
 * CallType and stops with a toast when JCDuo already has an active call. It then looks for the
 * device's ThirdVideoList entry with ThirdType 4 and takes its ClientId. When one is found,
 * command "0315" goes to the device. Once that command reports state 0, the video angle, video
 * mode and media config are set from stored values, the call is placed to that ClientId with the
 * tap's ticket, and IsDial is stored as true.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListJuPhoonCallAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class DeviceListJuPhoonCallActivity extends XActivity implements SpringView.OnFreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;


    private DeviceListJuPhoonCallAdapter deviceListJuPhoonCallAdapter;
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    /**
     * ThirdID, ThirdType, ticket, currentDeviceID, callType and RoomId describe only the latest
     * tap, because every tap overwrites them.
     */
    private String ThirdID = "";
    private int typeValue = -1;
    private String currentCommandType = "";
    private Boolean ThirdType = true;
    private Long ticket;
    private Integer currentDeviceID = -1;
    private int callType;
    private String RoomId = "";

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context, progress, true);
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
        deviceListJuPhoonCallAdapter = new DeviceListJuPhoonCallAdapter(context, R.layout.item_devicelist_juphooncall_view, deviceList);
        deviceListJuPhoonCallAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListJuPhoonCallAdapter);
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    protected void initListener() {

        // bindToLifecycle ties this bus subscription to the activity, so it does not outlive the
        // screen.
        BusProvider.getBus()
                .toObservable(MessageUnreadEvent.class)
                .compose(this.<MessageUnreadEvent>bindToLifecycle())
                .subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(MessageUnreadEvent messageEvent) {
                        messageEvent.getFlag();
                    }
                });

        deviceListJuPhoonCallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int RealPosition) {
                // The fields are reset first, so a tap that ends early still leaves ThirdID empty
                // and not a value from an earlier tap.
                currentDeviceID = deviceList.get(RealPosition).Id;
                ThirdID = "";
                // A stored CallType of 115 gives callType 0 with ThirdType false (audio). Any
                // other value, including the -1 default when none is stored, gives 1 with true
                // (video).
                callType = sp.getInt("CallType", -1);
                if (callType == 115) {
                    callType = 0;
                    ThirdType = false;
                } else {
                    callType = 1;
                    ThirdType = true;
                }
                // Checked before any command is sent, so a second device cannot be dialled while a
                // call is active.
                if (new JCDuo().getCall().getActiveCallItem() != null) {
                    Toast.makeText(context, getString(R.string.duo_call_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first entry with ThirdType 4 wins. If no entry matches, ThirdID stays empty
                // and the tap sends nothing.
                for (int i = 0; i < deviceList.get(RealPosition).ThirdVideoList.size(); i++) {
                    if (deviceList.get(RealPosition).ThirdVideoList.get(i).ThirdType == 4) {
                        ThirdID = deviceList.get(RealPosition).ThirdVideoList.get(i).ClientId;
                        break;
                    }
                }
                // Milliseconds since the epoch. This one value is the command's first field and
                // both strings of the CallParam.
                ticket = new Date().getTime();
                RoomId = sp.getString("ThirdUserName", "");
                // This tap's client, call kind and ticket, for its own callback: a later tap
                // overwrites the fields before this command reports.
                final String tapThirdID = ThirdID;
                final boolean tapThirdType = ThirdType;
                final Long tapTicket = ticket;
                if(!ThirdID.equals("")){
                    currentCommandType = "0315";
                    LogUtils.e("MultiDexApplication", "ticket=" + ticket + ",RoomId=" + RoomId + ",callType=" + callType);
                    // The payload is "ticket,RoomId,callType". For example, 1700000000000,room1,1.
                    // Each tap sends through its own DeviceListUtil, which holds one listener, so
                    // each command's result reaches the listener of its own tap.
                    new DeviceListUtil(context, progress, true).sendCommand("0315", ticket + "," + RoomId + "," + callType, currentDeviceID)
                            .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                @Override
                                public void SendState(int state) {
                                    if (state == 0) {//信令完成
                                        // currentCommandType is one field shared by all taps;
                                        // every tap that sends sets it to "0315" just before
                                        // sending.
                                        if (currentCommandType.equals("0315")) {
                                            // A stored TypeValue of 1106 sets the angle to 90;
                                            // anything else, including no stored value, sets -1.
                                            if (sp.getInt("TypeValue", -1) == 1106) {
                                                new JCDuo().setVideoAngle(90);
                                            } else {
                                                new JCDuo().setVideoAngle(-1);
                                            }
                                            // Only a stored VideoMode of 1 selects mode 1; any
                                            // other value, including no stored value, selects mode
                                            // 2.
                                            if (sp.getInt("VideoMode", -1) == 1) {//自动横竖屏
                                                new JCDuo().setVideoMode(1);
                                            } else {//固定竖屏
                                                new JCDuo().setVideoMode(2);
                                            }
                                            // The media config is applied before call() so that
                                            // the new call uses it.
                                            JCCall.MediaConfig config = JCCall.MediaConfig.generateByMode(4);
                                            new JCDuo().getCall().updateMediaConfig(config);
                                            new JCDuo().getCall()   //需要通话的用户ID             true-JuPhoon视频  false-JuPhoon音频
                                                    .call(tapThirdID, tapThirdType, new JCCall.CallParam(tapTicket + "", tapTicket + ""));
                                            // Written only after the call has been placed, so a
                                            // failed command or a nonzero state never sets it.
                                            sp.putBoolean("IsDial", true);
                                        }
                                    }
                                }
                            });
                }

            }
        });

    }

    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> Items) {
            // An empty result empties the list and stops the refresh header too; the progress
            // state is then left to the empty view that DeviceListUtil shows.
            if (Items.size() > 0) {
                progress.showContent();
            }
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            deviceList.addAll(Items);
            // setNewData is not needed here, because the adapter already holds this list instance
            // and a plain redraw shows the refill.
            deviceListJuPhoonCallAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected String setToolbarTitle() {
        // The title comes from the launching intent, so it is null when the caller set no
        // TitleName extra.
        return getIntent().getStringExtra("TitleName");
    }

    @Override
    public void onRefresh() {
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_juphooncall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
