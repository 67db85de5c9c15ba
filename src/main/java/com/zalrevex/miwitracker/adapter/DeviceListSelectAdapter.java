/*
 * Binds a selectable device card. The item's own isSelect flag picks an outlined or a plain white
 * background, and the serial number, nickname and avatar fill the rest.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class DeviceListSelectAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {
    public DeviceListSelectAdapter(Context context, int layout, List<DeviceListModel.ItemsBean> data) {
        super(layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        // Selection is stored on each item, not in the adapter, so the outline changes only after
        // isSelect is changed and the list is refreshed.
        if(item.isSelect){
            helper.setBackgroundRes(R.id.itemRelative,R.drawable.rectangle_primary_line);
        }else{
            helper.setBackgroundRes(R.id.itemRelative,R.drawable.rectangle_white);
        }
        // The labels are hardcoded text joined directly to the values, not taken from string
        // resources.
        helper.setText(R.id.imeiText,"设备编码:"+item.SerialNumber);
        helper.setText(R.id.nameText,"名称:"+item.NickName);
        // Falls back to the default head icon when Avatar cannot be loaded.
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));


    }

}
