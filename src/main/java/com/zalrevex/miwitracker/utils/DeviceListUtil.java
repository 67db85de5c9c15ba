/*
 * Wraps the device-management server calls of the tracker app. It sends commands, loads the user's
 * device list, validates and adds a device, unbinds a device and fetches a device's share list.
 * Each call fills a reusable request model, serializes it to JSON and posts it with the saved
 * Access_Token, then handles the reply in an ApiSubcriber. Results are mirrored into SharedPref
 * keys that other methods read back: send reads the TypeValue and Sim written by saveDeviceInfo,
 * and addDevice reads the AddDeviceID that checkDevice stores, so checkDevice must succeed before
 * addDevice. Listeners registered through the setters are called from those reply handlers.
 */
package com.zalrevex.miwitracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AddDeviceAndUserGroupModel;
import com.zalrevex.miwitracker.model.CheckDeviceModel;
import com.zalrevex.miwitracker.model.CheckDeviceResultModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.PersonDeviceListRequestModel;
import com.zalrevex.miwitracker.model.PersonTrackingModel;
import com.zalrevex.miwitracker.model.RemoveShareModel;
import com.zalrevex.miwitracker.model.SendCommandModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.ShareListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.WifiConnectedModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.AddDeviceNextActivity;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.ChangeDeviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.view.ProgressView;
import com.juphoon.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each request model is created once in the constructor and refilled before every call, so its
 * fields at serialization time are what gets sent.
 */
public class DeviceListUtil {
    /**
     * Several paths cast this to Activity (isMainActivity, addDevice's finish, the empty-state add
     * button), so those paths throw unless an Activity was passed in.
     */
    private Context context;
    /**
     * Progress dialog built from the context in the constructor and shared by every request
     * method.
     */
    private ProgressView progressView;
    private SharedPref globalVariablesp;//全局SimpleSP


    /**
     * Index chosen by refreshDeviceList; the persisted copy under the key "position" is the one
     * getPosition returns.
     */
    private int selectorPosition;

    /**
     * Null when either of the Context-only constructors is used, in which case the empty-state
     * view for State 100 is not shown.
     */
    private ProgressActivity progressActivity;
    private PersonDeviceListRequestModel personDeviceListRequestModel;
    private RemoveShareModel removeShareModel;
    private CheckDeviceModel checkDeviceModel;
    private AddDeviceAndUserGroupModel addDeviceAndUserGroupModel;
    private ShareListRequestModel shareListRequestModel;
    private SendCommandModel sendCommandModel;

    /**
     * Cache that personDeviceList clears and refills; refreshDeviceList hands this field, not its
     * argument, to the device-list listener.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    /**
     * Read only by send and by its reply handler; the other request methods show their dialog
     * regardless of this flag.
     */
    private Boolean show = true;

    /**
     * 解绑回调
     */
    private OnUnBindDeviceListener onUnBindDeviceListener;

    /**
     * Called after the server accepts an unbind, before the device list is reloaded.
     */
    public interface OnUnBindDeviceListener {
        void UnBindSuccess();
    }

    public void setOnUnBindDeviceListener(OnUnBindDeviceListener onUnBindDeviceListener) {
        this.onUnBindDeviceListener = onUnBindDeviceListener;
    }

    /**
     * 实时追踪回调
     */
    private OnRealTimeTrackingListener onRealTimeTrackingListener;

    public interface OnRealTimeTrackingListener {
        void RealTimeTracking(PersonTrackingModel personTrackingModel);
    }

    public void setOnRealTimeTrackingListener(OnRealTimeTrackingListener onRealTimeTrackingListener) {
        this.onRealTimeTrackingListener = onRealTimeTrackingListener;
    }


    /**
     * 分享回调
     */
    private OnShareListListener onShareListListener;

    /**
     * Receives the items only when the reply State is 0; network errors and other states produce
     * no call.
     */
    public interface OnShareListListener {
        void ShareList(List<ShareListModel.ItemsBean> shareList);
    }

    public void setOnShareListListener(OnShareListListener onShareListListener) {
        this.onShareListListener = onShareListListener;
    }

    /**
     * 设备列表回调
     */
    private OnDeviceListListener onDeviceListListener;

    /**
     * Receives the cached list after the selected device has been persisted, including an empty
     * list when the server reports State 100.
     */
    public interface OnDeviceListListener {
        void deviceList(List<DeviceListModel.ItemsBean> deviceList);
    }

    public void setOnDeviceListListener(OnDeviceListListener onDeviceListListener) {
        this.onDeviceListListener = onDeviceListListener;
    }

    /**
     * 发送指令回调
     */
    private OnSendCommandListener onSendCommandListener;

    /**
     * Gets State cast to int for every server reply, success or not; it is not called on a network
     * failure.
     */
    public interface OnSendCommandListener {
        void SendState(int state);
    }

    public void setOnSendCommandListener(OnSendCommandListener onSendCommandListener) {
        this.onSendCommandListener = onSendCommandListener;
    }

    /**
     * 发送指令回调
     */
    private OnSendCommandModelListener onSendCommandModelListener;

    /**
     * SendStateModel gets the whole reply for every server answer, and onFail gets transport or
     * API errors; this is the only listener told about failures.
     */
    public interface OnSendCommandModelListener {
        void SendStateModel(StateModel stateModel);

        void onFail(NetError e);
    }

    public void setOnSendCommandModeListener(OnSendCommandModelListener onSendCommandModelListener) {
        this.onSendCommandModelListener = onSendCommandModelListener;
    }

    /**
     * wifi回调
     */
    private OnWifiListListener onWifiListListener;
    /**
     * Filled only for command "4018" with a success State.
     */
    public interface OnWifiListListener {
        void WifiList(List<WifiConnectedModel.WIFIItemBean> wifiItem);
    }

    public void setOnWifiListListener(OnWifiListListener onWifiListListener) {
        this.onWifiListListener = onWifiListListener;
    }

    /**
     * Hidden so every instance has a context, dialog and preferences.
     */
    private DeviceListUtil() {
    }

    /**
     * DeviceListUtil
     *
     * @param context
     * @param progressActivity
     * @param show
     */
    public DeviceListUtil(Context context, ProgressActivity progressActivity, boolean show) {
        // UserId is read once here into three models; the list and check-device models keep this
        // value (-1 if absent), while send and addDevice reread it on each call.
        this.context = context;
        this.show = show;
        this.progressActivity = progressActivity;
        progressView = new ProgressView(this.context);
        globalVariablesp = SharedPref.getInstance(context);
        //获取列表
        personDeviceListRequestModel = new PersonDeviceListRequestModel();
        personDeviceListRequestModel.UserId = globalVariablesp.getInt("UserId", -1);
        deviceList = new ArrayList<>();
        //解绑分享关系
        removeShareModel = new RemoveShareModel();
        removeShareModel.UserId = globalVariablesp.getInt("UserId", -1);
        //验证设备
        checkDeviceModel = new CheckDeviceModel();
        checkDeviceModel.UserId = globalVariablesp.getInt("UserId", -1);
        //添加设备
        addDeviceAndUserGroupModel = new AddDeviceAndUserGroupModel();
        //分享列表
        shareListRequestModel = new ShareListRequestModel();
        // 发送指令
        sendCommandModel = new SendCommandModel();
    }

    /**
     * Shows dialogs in send and has no ProgressActivity for the empty state.
     */
    public DeviceListUtil(Context context) {
        this(context, true);
    }

    /**
     * Passes a null ProgressActivity, so State 100 in personDeviceList clears data without showing
     * the empty-state view.
     */
    public DeviceListUtil(Context context, Boolean isDialog) {
        this(context, null, isDialog);
    }

    /**
     * 判断是否是MainActivity
     */
    private boolean isMainActivity() {
        // The cast throws ClassCastException when the context is not an Activity.
        boolean isMain;
        if (((Activity) context) instanceof MainActivity) {
            isMain = true;
        } else {
            isMain = false;
        }
        return isMain;
    }

    /**
     * 发送指令
     *
     * @param CmdCode
     * @param Params
     */
    public DeviceListUtil sendCommand(String CmdCode, String Params) {
        // Targets the device whose Id saveDeviceInfo last stored; after clearDeviceInfo this is
        // -1.
        send(CmdCode, Params, globalVariablesp.getInt("Id", -1));
        return this;
    }

    /**
     * 发送指令
     *
     * @param CmdCode
     * @param Params
     */
    public DeviceListUtil sendCommand(String CmdCode, String Params, Integer deviceId) {

        // Only the device id is explicit; DeviceModel and the SMS fallback still come from the
        // currently selected device's saved values.
        send(CmdCode, Params, deviceId);
        return this;
    }

    /**
     * 发送指令
     *
     * @param CmdCode
     * @param Params
     */
    public void send(final String CmdCode, String Params, Integer deviceId) {
        //后台发送指令接口参数
        sendCommandModel.DeviceId = deviceId;
        // DeviceModel is the saved TypeValue as text, e.g. 1349 gives "1349" and a missing value
        // gives "-1".
        sendCommandModel.UserId = globalVariablesp.getInt("UserId", -1);
        sendCommandModel.DeviceModel = "" + globalVariablesp.getInt("TypeValue", -1);
        sendCommandModel.CmdCode = CmdCode;
        sendCommandModel.Params = Params;
        sendCommandModel.IsNewCmdFormat = 1;

        // The show field is read again inside the reply handler, so calling setShow between
        // request and reply changes how the reply is displayed.
        if (show) {
            progressView.show();
        }

        // The JSON is taken from the shared model here, after all six fields have been set.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(sendCommandModel));
        Api.getGankService().sendCommand(globalVariablesp.getString("Access_Token", ""),body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    // Only the model listener hears about this failure; the SendState listener is
                    // not called.
                    @Override
                    protected void onFail(NetError e) {
                        if (show) {
                            progressView.hide();
                        }
                        if (onSendCommandModelListener != null) {
                            onSendCommandModelListener.onFail(e);
                        }
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // Both 0 and 1803 count as success; any other State takes the failure
                        // branch.
                        if (stateModel.State == 0.00 || stateModel.State == 1803) {
                            if (show) {
                                progressView.success(stateModel.Message);
                            }
                            //获取WIFI列表的回调
                            if (CmdCode.equals("4018")){
                                if (onWifiListListener!=null){
                                    onWifiListListener.WifiList(stateModel.WifiItem);
                                }
                            }

                        } else {
                            // The SMS fallback sits inside the show check, so with show false a
                            // failed command never triggers an SMS.
                            if (show) {
                                progressView.failed(stateModel.Message);
                                //1349设备改用短信发送指令

                                if (globalVariablesp.getInt("TypeValue", -1) == 1349) {
                                    if (CmdCode.equals("0039")) {//定位
                                        new ToolsClass().sendSmsWithBody(context, globalVariablesp.getString("Sim",""), "#cmd#=location#");

                                    } else if (CmdCode.equals("0120")) {//模式
                                        // CMD stays empty when the saved "1349Type" is not "1",
                                        // "2" or "3", and the SMS is still sent with that empty
                                        // body.
                                        String CMD="";
                                        if (globalVariablesp.getString("1349Type","").equals("1")){
                                            CMD="#cmd#=Model_1#";
                                        }
                                        if(globalVariablesp.getString("1349Type","").equals("2")){
                                            CMD="#cmd#=Model_2#";
                                        }
                                        if(globalVariablesp.getString("1349Type","").equals("3")){
                                            CMD="#cmd#=Model_3#";
                                        }
                                        new ToolsClass().sendSmsWithBody(context, globalVariablesp.getString("Sim",""), CMD);

                                    } else if (CmdCode.equals("0031")) {//拍照
                                        new ToolsClass().sendSmsWithBody(context, globalVariablesp.getString("Sim",""), "#cmd#=Take_Photo#");
                                    } else if (CmdCode.equals("0048")){//关机
                                        new ToolsClass().sendSmsWithBody(context, globalVariablesp.getString("Sim",""), "#cmd#=ShutDown#");
                                    }
                                }
                            }
                        }
                        // Both listeners run after either branch, so callers learn the outcome of
                        // every server reply; the int cast drops any fraction of State.
                        if (onSendCommandListener != null) {
                            onSendCommandListener.SendState((int) stateModel.State);
                        }
                        if (onSendCommandModelListener != null) {
                            onSendCommandModelListener.SendStateModel(stateModel);
                        }
                    }
                });
    }

    /**
     * 发送指令后是否显示弹窗
     *
     * @param show
     */
    public void setShow(Boolean show) {
        // Affects later send calls and also replies still in flight, since the handler reads the
        // field when the reply arrives.
        this.show = show;
    }

    /**
     * 获取设备列表
     *
     * @return
     */
    public DeviceListUtil personDeviceList() {
        // Inside MainActivity the list loads without a dialog; the hide at the end uses the same
        // check so the two stay paired.
        if (!isMainActivity()) {
            progressView.show();
        }

        // Uses the UserId captured when this object was constructed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(personDeviceListRequestModel));
        Api.getGankService().personDeviceList(globalVariablesp.getString("Access_Token", ""),body)
                .compose(XApi.<DeviceListModel>getApiTransformer())
                .compose(XApi.<DeviceListModel>getScheduler())
                .subscribe(new ApiSubcriber<DeviceListModel>() {
                    // On failure only the dialog is hidden; the cache, preferences and listener
                    // are left as they were.
                    @Override
                    protected void onFail(NetError e) {
                        if (progressView != null) {
                            progressView.hide();
                        }
                    }

                    @Override
                    public void onNext(DeviceListModel deviceListModel) {
                        try {
                            // State 0 replaces the cache, persists the selected device, and stores
                            // the reply both in Constant and as JSON under "DeviceListJason".
                            if (deviceListModel.State == 0) {
                                deviceList.clear();
                                deviceList.addAll(deviceListModel.Items);

                                refreshDeviceList(deviceList);
                                Constant.deviceListModel = deviceListModel;
                                globalVariablesp.putString("DeviceListJason", new Gson().toJson(deviceListModel));
                            } else if (deviceListModel.State == 100) {
                                clearDeviceInfo();
                                deviceList.clear();
                                if (progressActivity != null) {
                                    progressActivity.showError(context.getResources().getDrawable(R.mipmap.data_empty), context.getString(R.string.App_NoBinding), context.getString(R.string.HealthVC_PlaceAdd), context.getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the add-device screen from the empty view; the
                                            // cast needs an Activity context.
                                            Router.newIntent((Activity) context).to(AddDviceActivity.class).launch();
                                        }
                                    });
                                }
                                refreshDeviceList(deviceList);
                            }
                            // Any other State leaves the data untouched and only ends the dialog.
                            if (!isMainActivity()) {
                                progressView.hide();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressView.hide();
                        }
                    }
                });
        return this;
    }

    /**
     * 验证设备
     *
     * @param SerialNumber
     */
    public void checkDevice(String SerialNumber) {
        // The serial number is kept in checkDeviceModel, so saveCheckDeviceInfo can store it as
        // CheckIMEI after the reply.
        progressView.show();
        //验证设备接口参数
        checkDeviceModel.SerialNumber = SerialNumber;

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(checkDeviceModel));
        Api.getGankService().checkDevice(globalVariablesp.getString("Access_Token", ""), body)
                .compose(XApi.<CheckDeviceResultModel>getApiTransformer())
                .compose(XApi.<CheckDeviceResultModel>getScheduler())
                .subscribe(new ApiSubcriber<CheckDeviceResultModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Network failures show a fixed string resource instead of a server
                        // message.
                        progressView.failed(R.string.App_Tips_NetWorkFailed);
                    }

                    @Override
                    public void onNext(CheckDeviceResultModel checkDeviceResultModel) {
                        // State 0 stores the result and moves on to the next add screen.
                        if (checkDeviceResultModel.State == 0) {
                            saveCheckDeviceInfo(checkDeviceResultModel);
                            progressView.hide();
                        } else if (checkDeviceResultModel.State == 1107) {
                            //"该设备已经被别的用户添加,无法作为替换设备!"
                            if (globalVariablesp.getBoolean("IsAddDeviceChange", false)) {
                                // In the replacement flow (IsAddDeviceChange true) 1107 is
                                // rejected with this message; otherwise it proceeds like 0, saving
                                // 1107 as CheckIMEIState.
                                progressView.failed("该设备已经被别的用户添加,无法作为替换设备!");
                            } else {

                                // The dialog is dismissed before saveCheckDeviceInfo starts the
                                // next Activity.
                                progressView.hide();
                                saveCheckDeviceInfo(checkDeviceResultModel);
                            }
                        } else {
                            progressView.failed(checkDeviceResultModel.Message);
                        }

                    }
                });
    }

    /**
     * 添加设备
     *
     * @param relationName
     * @param info
     */
    public void addDevice(String relationName, String info) {
        // AddDeviceID was stored by checkDevice; without a prior successful check this is -1.
        addDeviceAndUserGroupModel.DeviceId = globalVariablesp.getInt("AddDeviceID", -1);
        addDeviceAndUserGroupModel.UserId = globalVariablesp.getInt("UserId", -1);
        addDeviceAndUserGroupModel.RelationName = relationName;
        addDeviceAndUserGroupModel.Info = info;
        // Fixed AppId sent with every add request.
        addDeviceAndUserGroupModel.AppId = "554";

        progressView.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(addDeviceAndUserGroupModel));
        Api.getGankService().addDevice(globalVariablesp.getString("Access_Token", ""), body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        progressView.failed(R.string.App_Tips_NetWorkFailed);
                    }

                    @Override
                    public void onNext(final StateModel stateModel) {
                        // Success bumps the device count, marks the new device as not shared,
                        // clears the avatar, opens the device info screen and finishes the current
                        // Activity.
                        if (stateModel.State == 0.00) {
                            progressView.hide();

                            // E.g. DeviceCount 2 becomes 3; the next personDeviceList overwrites
                            // it with the real list size.
                            int deviceCount = globalVariablesp.getInt("DeviceCount", 0);
                            globalVariablesp.putBoolean("IsShared", false);
                            globalVariablesp.putInt("DeviceCount", deviceCount + 1);
                            globalVariablesp.putString("Avatar", "");

                            Intent intent = new Intent(context, DeviceInfoActivity.class);
                            // ADD_DEVICE tells DeviceInfoActivity that it was opened from the
                            // add-device flow.
                            intent.putExtra("DeviceInfoFormMark", DeviceInfoActivity.ADD_DEVICE);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else if (stateModel.State == 1500) {
                            // State 1500 shows the server message on the UI thread, waits on a
                            // worker thread, then restarts MainActivity.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressView.failed(stateModel.Message);
                                        }
                                    });
                                    // Sleeping on the worker keeps the UI responsive while the
                                    // message stays visible for 1000 ms.
                                    SystemClock.sleep(1000);
                                    //提示后回到主页
                                    Intent intent = new Intent(context, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so the
                                    // add-device screens cannot be returned to.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                }
                            }).start();
                        } else {
                            progressView.failed(stateModel.Message);
                        }
                    }
                });
    }

    /**
     * 解绑设备
     *
     * @param DeviceId
     * @param UserGroupId
     */
    public DeviceListUtil unBindDevice(int DeviceId, int UserGroupId, int UserId) {
        // The model's UserId from the constructor is overwritten here with the caller's value.
        removeShareModel.DeviceId = DeviceId;
        removeShareModel.UserGroupId = UserGroupId;
        removeShareModel.UserId = UserId;
        progressView.show(context.getString(R.string.App_untying));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(removeShareModel));
        Api.getGankService().unBindDevice(globalVariablesp.getString("Access_Token", ""), body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        progressView.failed(R.string.App_Tips_NetWorkFailed);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // On success the count drops by one but never below zero, e.g. 1 becomes 0
                        // and 0 stays 0.
                        if (stateModel.State == 0.00) {
                            int deviceCount = globalVariablesp.getInt("DeviceCount", 0);
                            if (deviceCount != 0) {
                                globalVariablesp.putInt("DeviceCount", deviceCount - 1);
                            }
                            progressView.hide();
                            if (onUnBindDeviceListener != null) {
                                onUnBindDeviceListener.UnBindSuccess();
                            }
                            // Reloading re-selects a device; if the unbound one was selected, its
                            // Id is gone and index 0 is chosen, or everything is cleared when none
                            // remain.
                            personDeviceList();
                        } else {
                            progressView.failed(stateModel.Message);
                        }
                    }
                });
        return this;
    }

    public DeviceListUtil unBindDevice(int DeviceId, int UserGroupId) {
        // Unbinds on behalf of the logged-in user.
        unBindDevice(DeviceId, UserGroupId, globalVariablesp.getInt("UserId", -1));
        return this;
    }

    public void refreshDeviceList(List<DeviceListModel.ItemsBean> deviceList) {
        // Keeps the previously selected device if its saved Id is still in the list, e.g. saved Id
        // 57 with Ids [12, 57, 90] gives index 1; a missing Id or a saved -1 falls back to index
        // 0.
        int selectPosition = -1;
        //判断是否有设备
        if (deviceList.size() > 0) {
            for (int j = 0; j < deviceList.size(); j++) {
                //上次选中的设备
                if (deviceList.get(j).Id == globalVariablesp.getInt("Id", -1)) {
                    selectPosition = j;
                    break;
                } else {
                    selectPosition = -1;
                }
            }
            if (selectPosition == -1) {
                selectorPosition = 0;
                saveDeviceInfo(deviceList, 0);
            } else {
                selectorPosition = selectPosition;
                saveDeviceInfo(deviceList, selectPosition);
            }
        } else {//若无设备，清零
            // An empty list resets every saved device field.
            clearDeviceInfo();
        }
        // The listener receives the cache field, after the selection has been written to
        // preferences.
        if (onDeviceListListener != null) {
            onDeviceListListener.deviceList(this.deviceList);
        }
    }

    /**
     * 获取分享列表
     *
     * @param DeviceId
     */
    public DeviceListUtil getShareList(int DeviceId) {
        // No dialog is shown for this call, and failures produce no callback.
        shareListRequestModel.DeviceId = DeviceId;
        String Token = globalVariablesp.getString("Access_Token", "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(shareListRequestModel));
        Api.getGankService().getShareList(Token, body)
                .compose(XApi.<ShareListModel>getApiTransformer())
                .compose(XApi.<ShareListModel>getScheduler())
                .subscribe(new ApiSubcriber<ShareListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(ShareListModel shareListModel) {
                        if (shareListModel.State == 0) {
                            if (onShareListListener != null) {
                                onShareListListener.ShareList(shareListModel.Items);
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * 无设备时清零
     */
    public void clearDeviceInfo() {
        // Resets to sentinels: ints to -1, strings to empty, coordinates to "0.0", IsShared and
        // IsNeedSwitch to true, DeviceCount to 0; WechatType, ThirdType and the per-device client
        // id keys are left as they were.
        globalVariablesp.putInt("Id", -1);
        globalVariablesp.putInt("Status", -1);
        globalVariablesp.putInt("PositionType", -1);
        globalVariablesp.putString("NickName", "");
        globalVariablesp.putString("Name", "");
        globalVariablesp.putString("SerialNumber", "");
        globalVariablesp.putString("DeviceModel", "");
        globalVariablesp.putString("Avatar", "");
        globalVariablesp.putString("Latitude", "0.0");
        globalVariablesp.putString("Longitude", "0.0");
        globalVariablesp.putBoolean("IsShared", true);
        globalVariablesp.putString("DeviceParams", "");
        globalVariablesp.putString("Sim", "");
        globalVariablesp.putString("MainPhone", "");
        globalVariablesp.putBoolean("IsNeedSwitch", true);
        globalVariablesp.putBoolean("IsMonitor", false);
        globalVariablesp.putBoolean("IsNetCall", false);
        globalVariablesp.putInt("position", -1);
        globalVariablesp.putInt("Battery", -1);
        globalVariablesp.putInt("TypeValue", -1);
        globalVariablesp.putInt("DeviceType", -1);
        globalVariablesp.putInt("WearerState", -1);
        globalVariablesp.putInt("DeviceCount", 0);
        globalVariablesp.putInt("VideoMode", -1);
        globalVariablesp.putString("HomeFx", "");
        globalVariablesp.putString("Functions", "");
    }

    /**
     * 验证设备信息
     *
     * @param checkDeviceResultModel
     */
    private void saveCheckDeviceInfo(CheckDeviceResultModel checkDeviceResultModel) {
        // Stores what the later steps read: AddDeviceID for addDevice and the check state, serial,
        // phone flag and type for the next screen.
        globalVariablesp.putInt("AddDeviceID", checkDeviceResultModel.DeviceId);
        globalVariablesp.putInt("CheckIMEIState", checkDeviceResultModel.State);
        globalVariablesp.putString("CheckIMEI", checkDeviceModel.SerialNumber);
        globalVariablesp.putBoolean("NeedPhone", checkDeviceResultModel.NeedPhone);
        globalVariablesp.putInt("AddDeviceType",checkDeviceResultModel.DeviceType);
        // The IsAddDeviceChange flag picks the next screen: replacement or the normal add flow.
        if (globalVariablesp.getBoolean("IsAddDeviceChange", false)) {//从替换设备而来
            AppKit.startNewAcyivity(context, ChangeDeviceActivity.class);
        } else {//否则，跳转到正常添加流程页面
            AppKit.startNewAcyivity(context, AddDeviceNextActivity.class);
        }
    }

    /**
     * 保存列表返回的信息
     */
    public void saveDeviceInfo(List<DeviceListModel.ItemsBean> deviceList, int position) {

        // position must be a valid index; video mode 1 is passed on as 1 and any other value as 2.
        if (deviceList.get(position).VideoMode == 1) {  //设备视频模式
            new JCDuo().setVideoMode(1);
        } else {
            new JCDuo().setVideoMode(2);
        }

        globalVariablesp.putInt("Id", deviceList.get(position).Id);
        globalVariablesp.putInt("Status", deviceList.get(position).Status);
        globalVariablesp.putInt("PositionType", deviceList.get(position).PositionType);
        globalVariablesp.putString("NickName", deviceList.get(position).NickName);
        globalVariablesp.putString("Name", deviceList.get(position).Name);
        globalVariablesp.putString("SerialNumber", deviceList.get(position).SerialNumber);
        globalVariablesp.putString("DeviceModel", this.deviceList.get(position).TypeValue + "");
        globalVariablesp.putString("Avatar", deviceList.get(position).Avatar);
        globalVariablesp.putString("Latitude", deviceList.get(position).Latitude + "");
        globalVariablesp.putString("Longitude", deviceList.get(position).Longitude + "");
        globalVariablesp.putBoolean("IsShared", deviceList.get(position).IsShared);
        globalVariablesp.putString("DeviceParams", deviceList.get(position).DeviceParams);
        globalVariablesp.putString("Sim", deviceList.get(position).Sim);
        globalVariablesp.putString("MainPhone", deviceList.get(position).MainPhone);
        globalVariablesp.putBoolean("IsNeedSwitch", deviceList.get(position).FenceConfig.IsNeedSwitch);
        globalVariablesp.putBoolean("IsMonitor", deviceList.get(position).IsMonitor);
        globalVariablesp.putBoolean("IsNetCall", deviceList.get(position).IsNetCall);
        globalVariablesp.putInt("position", position);//当前选中设备在列表中的位置
        globalVariablesp.putInt("Battery", deviceList.get(position).Battery);
        globalVariablesp.putInt("TypeValue", deviceList.get(position).TypeValue);
        globalVariablesp.putInt("DeviceType", deviceList.get(position).DeviceType);
        globalVariablesp.putInt("WearerState", deviceList.get(position).WearerState);
        // Stores the real list size, replacing any count adjusted by addDevice or unBindDevice.
        globalVariablesp.putInt("DeviceCount", deviceList.size());
        globalVariablesp.putString("HomeFx", deviceList.get(position).HomeFx);
        globalVariablesp.putString("Functions", deviceList.get(position).Functions);
        globalVariablesp.putInt("VideoMode", deviceList.get(position).VideoMode);
        globalVariablesp.putInt("WechatType", deviceList.get(position).WechatType);
        // ThirdType and both per-device client id keys are reset first, so values from an earlier
        // save do not survive when this device has fewer entries.
        globalVariablesp.putInt("ThirdType", -1);
        globalVariablesp.putString("Third_RongID"+deviceList.get(position).Id, "" );
        globalVariablesp.putString("Third_JuphoonID"+deviceList.get(position).Id, "" );

        //保存第三方视频的id
        if (deviceList.get(position).ThirdVideoList.size()>0){
            for (int i = 0; i < deviceList.get(position).ThirdVideoList.size(); i++) {
                globalVariablesp.putInt("ThirdType",deviceList.get(position).ThirdVideoList.get(i).ThirdType);
                if (deviceList.get(position).ThirdVideoList.get(i).ThirdType == 3) {
                    globalVariablesp.putString("Third_RongID"+deviceList.get(position).Id,deviceList.get(position).ThirdVideoList.get(i).ClientId);
                } else if (deviceList.get(position).ThirdVideoList.get(i).ThirdType == 4) {
                    globalVariablesp.putString("Third_JuphoonID"+deviceList.get(position).Id,deviceList.get(position).ThirdVideoList.get(i).ClientId);
                }

            }

        }
    }



    /**
     * 获取设备list position
     */
    public int getPosition() {

        // Returns the index saved by saveDeviceInfo, or -1 after clearDeviceInfo or when nothing
        // has been saved.
        return globalVariablesp.getInt("position", -1);
    }

}
