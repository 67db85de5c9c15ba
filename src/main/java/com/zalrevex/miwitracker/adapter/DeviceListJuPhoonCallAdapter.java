/*
 * Fills one row per device with a round avatar loaded by Glide and a display name, using the row
 * layout and list passed to the base adapter.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * Devices that can be called: avatar and name, the serial number when there is no nickname.
 */
public class DeviceListJuPhoonCallAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {

    public DeviceListJuPhoonCallAdapter(Context context, int layout, List<DeviceListModel.ItemsBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        // TextUtils.isEmpty is true for both null and "", so a device with either NickName shows
        // its SerialNumber.
        helper.setText(R.id.name_tv, TextUtils.isEmpty(item.NickName) ? item.SerialNumber : item.NickName);
        // mContext is the base adapter's context. The head_default_icon drawable takes the
        // avatar's place when Avatar cannot be loaded.
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));
    }
}
