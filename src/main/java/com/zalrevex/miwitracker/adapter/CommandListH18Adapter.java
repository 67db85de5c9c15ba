/*
 * Shows each ItemsBean's Name in the name_tv view of the given row layout; the base adapter makes
 * the rows from the list it is given.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * One row per device function, showing its name.
 */
public class CommandListH18Adapter extends BaseQuickAdapter<CommandListReturnModel.ItemsBean> {

    /**
     * The row layout id and the data list go to the base adapter, which owns them.
     */
    public CommandListH18Adapter(Context context, int layout, List<CommandListReturnModel.ItemsBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListReturnModel.ItemsBean item) {
        // Name is shown as it comes; Code, CmdValue and SMSType are not shown.
        helper.setText(R.id.name_tv, item.Name);
    }
}
