/*
 * Shows the "AppManageList" extra in a ListView through AppManageListAdapter, which also receives
 * the "CmdCode" extra. The save button only calls the adapter's setAlarmWatch, so any sending is
 * done by the adapter, not by this activity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.AppManageListAdapter;
import com.zalrevex.miwitracker.model.AppManageModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.List;

/**
 * App management (9514): the watch's apps with their switches through AppManageListAdapter; save
 * sends the whole list, and the adapter turns back the last switch if the watch refuses.
 */
public class Command_AppManageList_Activity extends XActivity {

    @BindView(R.id.appManageListView)
    ListView appManageListView;
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    private AppManageListAdapter adapter;

    /**
     * There is no init override; the command code is read from the intent at the moment the
     * adapter is created.
     */
    @Override
    protected void initView() {
        adapter = new AppManageListAdapter(context, (List<AppManageModel>) getIntent().getSerializableExtra("AppManageList"),
                getIntent().getStringExtra("CmdCode"));
        appManageListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Unlike the other command screens, this class never calls finish() itself after a save.
        saveSbt.setOnClickListener(v -> adapter.setAlarmWatch());
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_app_manage_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
