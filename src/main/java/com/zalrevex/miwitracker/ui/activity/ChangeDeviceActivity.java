/*
 * Lets the user replace a tracked device with a new one. It parses the device being replaced from
 * the "ChangeDevice" preference as JSON, reads the new IMEI from "CheckIMEI", shows both with a
 * tip, and builds a transfer request from them plus the stored user id. Pressing the button sends
 * that request through NetApi while a ProgressView covers the screen. A State of 0 shows success
 * and, once its animation ends, reopens the device list; any other State shows the server's
 * message.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangeDeviceRequestModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import okhttp3.Call;

public class ChangeDeviceActivity extends XActivity {


    @BindView(R.id.nickNameText)
    TextView nickNameText;
    @BindView(R.id.oldImeiText)
    TextView oldImeiText;
    @BindView(R.id.newImeiText)
    TextView newImeiText;
    @BindView(R.id.changeTipsText)
    TextView changeTipsText;
    @BindView(R.id.changeSbt)
    SuperButton changeSbt;
    /**
     * 网络请求的参数模型
     */
    private ChangeDeviceRequestModel changeDeviceRequestModel = new ChangeDeviceRequestModel();
    private SharedPref sp;
    private DeviceListModel.ItemsBean changeDevice = new DeviceListModel.ItemsBean();
    /**
     * 等待加载动画
     */
    private ProgressView progressView;


    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView =new ProgressView(context);
        // Gson returns null for an empty string, so the field reads later in initView and initData
        // rely on the "ChangeDevice" key holding a device object.
        changeDevice = new Gson().fromJson(sp.getString("ChangeDevice",""), DeviceListModel.ItemsBean.class);
        LogUtils.e("ChangeDevice:" + new Gson().toJson(changeDevice));


    }

    @Override
    public void initView() {
        nickNameText.setText(changeDevice.NickName);
        oldImeiText.setText(changeDevice.SerialNumber);
        newImeiText.setText(sp.getString("CheckIMEI", ""));

        // The tip string is formatted with the old serial number first and the new IMEI second,
        // the same values shown in the two fields above it.
        changeTipsText.setText(getString(R.string.AddDevice_Relation_ChangeTips,changeDevice.SerialNumber,sp.getString("CheckIMEI", "")));
    }

    @Override
    protected void initListener() {

        changeSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.show();
                // There is no presenter here (newP returns null), so the request goes straight to
                // NetApi with the model filled in initData.
                NetApi.TransferShare(changeDeviceRequestModel, new JsonCallback<StateModel>() {

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        progressView.failedNetError();
                    }

                    @Override
                    public void onResponse(StateModel response, int id) {
                        if (response.State==0){
                            progressView.success(getString(R.string.App_Success)).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    Intent intent = new Intent(context,DeviceListActivity.class);
                                    // CLEAR_TOP closes the activities stacked above an existing
                                    // DeviceListActivity instead of piling a new copy on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                }
                            });
                        }else {
                            progressView.failed(response.Message);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The IMEI sent is the same "CheckIMEI" value shown in newImeiText; a missing user id is
        // sent as -1.
        changeDeviceRequestModel.Imei = sp.getString("CheckIMEI", "");
        changeDeviceRequestModel.OldDeviceId = changeDevice.Id;
        changeDeviceRequestModel.UserId = sp.getInt("UserId", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_device;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return "替换设备";
    }



}
