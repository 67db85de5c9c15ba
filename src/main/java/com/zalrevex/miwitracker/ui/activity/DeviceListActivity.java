/*
 * Shows the user's devices in a pull-to-refresh list that is filled through
 * DeviceListUtil.personDeviceList, whose listener refills the backing list and the adapter.
 * Tapping a row opens DeviceInfoActivity for a result, and a result that carries data reloads the
 * list. The list also reloads on a pull and on every resume after the first. selectDevice saves
 * the chosen row through DeviceListUtil and closes the screen. unBindDialog asks for confirmation
 * and then unbinds through DeviceListUtil; it also keeps the pending device in fields, so that a
 * CHANGEMASTER result can repeat the unbind later.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListAdapter;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends XActivity implements SpringView.OnFreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;


    private DeviceListAdapter deviceListAdapter;
    /**
     * The adapter is built on this same list instance, and the listener refills it in place, so
     * the rows and the adapter data never drift apart.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private SharedPref sp;
    /**
     * Set only until the first onResume, which skips a reload because initView has already started
     * a fetch.
     */
    private boolean isFirst = true;
    private DeviceListUtil deviceListUtil;
    /**
     * Request codes compared in onActivityResult: DEVICEINFO reloads the list, and CHANGEMASTER,
     * when the result reports success, repeats the pending unbind.
     */
    public static int DEVICEINFO = 1000;//跳转到设备详情
    public static int CHANGEMASTER = 1001;
    /**
     * Pending unbind target written by unBindDialog and read back only on a CHANGEMASTER result.
     */
    public int unBindId;
    public int unBindPosition;
    public int userGroupId;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        // The util is given the activity's progress container, which the list listener also
        // switches to content when rows arrive.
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
        deviceListAdapter = new DeviceListAdapter(context, R.layout.item_device_view, deviceList);
        // Paging is off, which matches the empty onLoadmore: one fetch returns the whole list.
        deviceListAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListAdapter);
        // personDeviceList returns the util, so the listener is set on the same instance that the
        // refresh, resume and result paths call again later without setting a listener.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    protected void initListener() {
        deviceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int RealPosition) {
                // RealPosition indexes deviceList directly. The boolean IsShared travels as an
                // int, 1 for shared and 0 otherwise.
                Router.newIntent(context).to(DeviceInfoActivity.class)
                        .requestCode(DEVICEINFO)
                        .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                        .putInt("Id", deviceList.get(RealPosition).Id)
                        .putString("SerialNumber", deviceList.get(RealPosition).SerialNumber)
                        .putInt("DeviceType", deviceList.get(RealPosition).DeviceType)
                        .putInt("IsShared", deviceList.get(RealPosition).IsShared ? 1:0)
                        .launch();
            }
        });

        addDeviceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched without a request code, so no result comes back here; a device added
                // there shows up through the reload in onResume.
                Router.newIntent(context).to(AddDeviceSelectActivity.class).launch();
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
            deviceListAdapter.setNewData(deviceList);
        }
    };

    public void selectDevice(int chooseDevicePosition) {
        // Saves the row at that position from the current list, sets the IsInfoNullTips flag, then
        // closes the screen.
        deviceListUtil.saveDeviceInfo(deviceList, chooseDevicePosition);
        sp.putBoolean("IsInfoNullTips", true);
        finish();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_Title);
    }

    @Override
    public void onRefresh() {
        // The refresh header is stopped later, inside the list listener, once the fetch reports.
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {
    }


    public void unBindDialog(int unBindPosition, int mId, int UserGroupId, boolean isAdmini) {
        this.unBindPosition = unBindPosition;
        this.unBindId = mId;
        this.userGroupId = UserGroupId;
        String UnbindTips;
        String SureToRemove = getString(R.string.DeviceListVC_SureToRemove);
        // A user who is not an admin sees the unbind tip; an admin sees the remove confirmation
        // instead.
        if (!isAdmini) {//自己解绑
            UnbindTips = getString(R.string.DeviceListVC_UnbindTips);
        } else {
            UnbindTips = SureToRemove;
        }
        new MaterialDialog.Builder(context).content(UnbindTips)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Uses this method's own arguments. The fields set above serve only the
                        // later CHANGEMASTER path.
                        unBindDevice(unBindPosition, mId, UserGroupId);
                    }
                })
                .positiveText(R.string.App_Confirm).negativeText(R.string.App_Cancel).show();
    }


    private void unBindDevice(int mPosition, int mId, int UserGroupId) {
        deviceListUtil.unBindDevice(mId, UserGroupId).setOnUnBindDeviceListener(new DeviceListUtil.OnUnBindDeviceListener() {
            @Override
            public void UnBindSuccess() {
                // Removes the row of the unbound device by its id, not by the position captured
                // when the dialog opened, since a refresh may have reordered or shrunk the list.
                for (int i = deviceList.size() - 1; i >= 0; i--) {
                    if (deviceList.get(i).Id == mId) deviceList.remove(i);
                }
                // A single full redraw after the loop, because the removals may have shifted
                // several positions.
                deviceListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume:" + isFirst);
        if (isFirst) {
            isFirst = false;
        } else {
            deviceListUtil.personDeviceList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored for both request codes, so a plain back press
        // does not reload.
        if (data == null) return;
        if (requestCode == DEVICEINFO) {
            deviceListUtil.personDeviceList();
        }
        if (requestCode == CHANGEMASTER) {//转移主使用人成功，继续解绑
            // Only an explicit true extra resumes the unbind with the stored id and group, and
            // then reloads the list.
            if (data.getBooleanExtra("changeMasterUserResult", false)) {
                unBindDevice(unBindPosition, unBindId, userGroupId);
                deviceListUtil.personDeviceList();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
