package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;

import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/** Bare placeholder (lead): its own issue replaces this class with the real screen. */
public class Command_H18_Activity extends XActivity {
    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
