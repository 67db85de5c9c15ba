/*
 * Binds one row per device: display name, online state, last device time, avatar, and a selection
 * marker for the device whose Id is stored under "Id" in SharedPref. Clicks are handed to the
 * hosting DeviceListActivity, so the adapter's context must be that activity or the casts fail.
 * Unbinding a shared device goes straight to the activity's unBindDialog. For a device that is not
 * shared, a bottom dialog offers either a plain unbind or a change of main user. Choosing the
 * change when there is more than one watch user stores the row's position, Id and UserGroupId in
 * activity fields and starts ChangeMasterUserActivity for a result under CHANGEMASTER.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.ui.activity.ChangeMasterUserActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {
    private int position = -1;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * One dialog helper is shared by all rows, so at most one unbind menu can be open at a time.
     */
    private final DialogUtil dialogUtil;

    public DeviceListAdapter(Context context, int layout, List<DeviceListModel.ItemsBean> data) {
        super(layout, data);
        globalVariablesp = SharedPref.getInstance(context);
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceListModel.ItemsBean item) {
        LogUtils.e(item.NickName);
        // NickName must be non-null, since isEmpty is called on it directly; an empty nickname
        // falls back to the serial number.
        if (item.NickName.isEmpty())
            helper.setText(R.id.name_tv, item.SerialNumber);
        else
            helper.setText(R.id.name_tv, item.NickName);
        // Status values 1 and 2 both count as online; any other value, including 0, shows the
        // offline text, colour and icon.
        if (item.Status ==1||item.Status==2) {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Online));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.colorAccent));
            helper.setImageResource(R.id.state_img, R.mipmap.online);
        } else {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Outline));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.color_black_shallow));
            helper.setImageResource(R.id.state_img, R.mipmap.offline);
        }
        // DeviceUtcTime must also be non-null. When it is empty the date text is cleared, so a
        // recycled row does not keep another device's time.
        if (!item.DeviceUtcTime.isEmpty())
            helper.setText(R.id.date_tv, ToolsClass.getStringToCal(item.DeviceUtcTime));
        else
            helper.setText(R.id.date_tv, "");
        // If Avatar fails to load, the default head icon is shown instead.
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));
        // The selected device is read on every bind. With nothing stored, the default -1 leaves
        // every row unselected, as long as no device has Id -1.
        int deviceId = globalVariablesp.getInt("Id", -1);
        Log.i("123", "deviceId=" + deviceId);
        if (deviceId == item.Id) {
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_selected);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_noseleted);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.color_black_deep));
        }
        // getAdapterPosition is read at click time, not bind time, so the index passed on matches
        // the row's current place in the list.
        helper.setOnClickListener(R.id.selectLinear, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DeviceListActivity) mContext).selectDevice(helper.getAdapterPosition());

            }
        });
        helper.setOnClickListener(R.id.unbind_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.IsShared) {
                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id, item.UserGroupId, item.IsShared);
                } else {
                    // Returns early while the menu is already showing, so repeated taps do not
                    // stack dialogs.
                    if (dialogUtil.getDialog() != null && dialogUtil.getDialog().isShowing()) {
                        return;
                    }
                    dialogUtil.showInBottom(true);
                    dialogUtil.showDialog(
                            mContext,
                            R.layout.dialog_show_bottom_changemaster_view,
                            null,
                            mContext.getString(R.string.DeviceListVC_UnbindSelectTips)
                    ).setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_item1://直接解绑
                                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id, item.UserGroupId, item.IsShared);
                                    dialogUtil.getDialog().dismiss();
                                    break;
                                case R.id.dialog_item2://切换主用户
                                    // When WatchUserCount is 1 or less, this choice does the same
                                    // plain unbind as the first option.
                                    if (item.WatchUserCount > 1) {
                                        ((DeviceListActivity) mContext).unBindPosition = helper.getAdapterPosition();
                                        ((DeviceListActivity) mContext).unBindId = item.Id;
                                        ((DeviceListActivity) mContext).userGroupId = item.UserGroupId;
                                        Intent intent = new Intent(mContext, ChangeMasterUserActivity.class);
                                        intent.putExtra("DeviceId", item.Id);
                                        ((DeviceListActivity) mContext).startActivityForResult(intent, DeviceListActivity.CHANGEMASTER);
                                    } else {
                                        ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id, item.UserGroupId, item.IsShared);
                                    }
                                    dialogUtil.getDialog().dismiss();
                                    break;
                            }
                        }
                    });
                }
            }
        });


    }

}
