package com.zalrevex.miwitracker.adapter;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * The options of one question; tapping an option checks it and unchecks the others.
 */
public class QuestionListAdapter extends BaseQuickAdapter<OptionBean> {
    /** The activity keeps handing back this same list with the current question's options. */
    private final List<OptionBean> options;

    public QuestionListAdapter(int layout, List<OptionBean> data) {
        super(layout, data);
        // This is the same list object as the adapter's data, so the loop below covers every
        // option shown.
        options = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        helper.setText(R.id.answer_tv, item.getText());
        helper.setImageResource(R.id.answer_iv, item.getIsCheck() ? R.mipmap.circle_selected : R.mipmap.circle_noseleted);
        helper.itemView.setOnClickListener(v -> {
            // Compared by reference: only the tapped option ends up checked, and tapping it again
            // keeps it checked.
            for (OptionBean option : options) option.setIsCheck(option == item);
            notifyDataSetChanged();
        });
    }
}
