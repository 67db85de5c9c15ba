/*
 * Loads the device's share list through DeviceListUtil and keeps the shared users in a list that
 * the adapter reads directly. A tap posts ChangeMasterUser with the stored UserId, the DeviceId
 * extra and the tapped user's id. A reply with State 0 sets RESULT_OK and finishes. Any other
 * State, or a network failure, leaves the screen open with a message in the progress view.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the users who share the device of the "DeviceId" extra; tapping one makes that user the
 * master and returns "changeMasterUserResult" true.
 */
public class ChangeMasterUserActivity extends XActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter reads this same list instance. It is filled in place and, being final, never
     * replaced.
     */
    private final List<ShareListModel.ItemsBean> userList = new ArrayList<>();
    private BaseQuickAdapter<ShareListModel.ItemsBean> adapter;
    /**
     * Made in init, so it exists before any tap can reach changeMaster.
     */
    private ProgressView progressView;

    @Override
    protected void init() {
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<ShareListModel.ItemsBean>(android.R.layout.simple_list_item_1, userList) {
            @Override
            protected void convert(BaseViewHolder helper, ShareListModel.ItemsBean item) {
                helper.setText(android.R.id.text1, item.RelationName + "  " + item.Username);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes userList, which holds only shared users, so the id comes
                // from the filtered list and not the raw share list.
                changeMaster(userList.get(position).UserId);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing DeviceId extra gives -1, which is still passed to getShareList.
        new DeviceListUtil(context).getShareList(getIntent().getIntExtra("DeviceId", -1))
                .setOnShareListListener(new DeviceListUtil.OnShareListListener() {
                    @Override
                    public void ShareList(List<ShareListModel.ItemsBean> shareList) {
                        // Cleared first, so a repeated callback does not add the same users twice.
                        userList.clear();
                        // The master is in the list too; only the sharing users can take over.
                        for (ShareListModel.ItemsBean item : shareList) {
                            if (item.IsShared) userList.add(item);
                        }
                        // The list changed in place, so the adapter has to be told to redraw.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void changeMaster(int newUserId) {
        ChangeMasterUserModel model = new ChangeMasterUserModel();
        // The stored signed-in user, or -1 when none is stored; NewUserId is the tapped user.
        model.UserId = SharedPref.getInstance(context).getInt("UserId", -1);
        model.DeviceId = getIntent().getIntExtra("DeviceId", -1);
        model.NewUserId = newUserId;
        // Shown before the call, and stays until the reply or the failure replaces it.
        progressView.show();
        NetApi.ChangeMasterUser(model, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    progressView.hide();
                    setResult(RESULT_OK, new Intent().putExtra("changeMasterUserResult", true));
                    finish();
                } else {
                    // Any State other than 0 keeps the screen open and shows the server's Message,
                    // so another user can be picked.
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Transport failures show the generic network error instead of a server message.
                progressView.failedNetError();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Label_TransferAdmin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_user;
    }

    @Override
    public Object newP() {
        return null;
    }
}
