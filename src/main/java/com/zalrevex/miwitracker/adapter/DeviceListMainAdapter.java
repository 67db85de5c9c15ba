/*
 * Binds a compact device row with name and avatar. The name is coloured with the primary colour
 * when the device's Id equals the int stored under "Id" in SharedPref, and black otherwise.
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
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListMainAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {
    private int position = -1;
    private SharedPref globalVariablesp;

    public DeviceListMainAdapter(Context context, int layout, List<DeviceListModel.ItemsBean> data) {
        super(layout, data);
        globalVariablesp = SharedPref.getInstance(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        // TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the
        // serial number.
        if(!TextUtils.isEmpty(item.NickName)){
            helper.setText(R.id.name_tv, item.NickName);
        }else{
            helper.setText(R.id.name_tv, item.SerialNumber);
        }
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));
        // Read on each bind so the highlight follows the stored choice whenever rows redraw; -1 is
        // returned when nothing is stored.
        int deviceId = globalVariablesp.getInt("Id", -1);
        if (deviceId == item.Id) {
            // Context.getColor(int) requires API level 23 or later.
            helper.setTextColor(R.id.name_tv,mContext.getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.name_tv,mContext.getColor(R.color.color_black));

        }
    }

}
