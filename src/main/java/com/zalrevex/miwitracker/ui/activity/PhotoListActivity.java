/*
 * A two-column photo grid fed page by page from `NetApi.PhotoList`. `model` carries the watch, the
 * user, the token and the page number into every request. Tapping a photo toggles its id in
 * `chosen`, and the adapter draws the check box from that set. The toolbar's delete sends the
 * chosen ids to `NetApi.DeleteFileByIds`. On success it clears the selection and the photos and
 * loads again from page 1. The first load runs from `initData`, after `init` has built `model`.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.PhotoFileListByTimeRequestModel;
import com.zalrevex.miwitracker.model.PhotoListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * The photos the watch of the "SerialNumber" extra took, a page at a time ("More" fetches the
 * next); tapping photos chooses them and the toolbar's delete removes the chosen ones.
 */
public class PhotoListActivity extends XActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.moreBtn)
    Button moreBtn;
    /**
     * Read in `init` for the user id and token, and again in `delete` for the token.
     */
    private SharedPref sp;
    private ProgressView progressView;
    private final List<PhotoListReturnModel.ItemsBean> photoList = new ArrayList<>();
    /**
     * Ids of the photos currently chosen. A LinkedHashSet holds no duplicates and keeps tap order.
     * The selection survives paging because it stores ids rather than positions.
     */
    private final Set<Integer> chosen = new LinkedHashSet<>();
    private BaseQuickAdapter<PhotoListReturnModel.ItemsBean> adapter;
    /**
     * Built once in `init`. Only the page number changes afterwards.
     */
    private PhotoFileListByTimeRequestModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.App_Album);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        model = new PhotoFileListByTimeRequestModel();
        model.setImei(getIntent().getStringExtra("SerialNumber"));
        model.setUserId(sp.getInt("UserId", -1));
        model.setType(1);
        model.setToken(sp.getString("Access_Token", ""));
        // Two photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new BaseQuickAdapter<PhotoListReturnModel.ItemsBean>(R.layout.item_photo_list, photoList) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoListReturnModel.ItemsBean item) {
                Glide.with(mContext).load(item.Url).into((ImageView) helper.getView(R.id.photoImg));
                helper.setText(R.id.photoTimeText, item.CreateTime);
                ((CheckBox) helper.getView(R.id.photoCheck)).setChecked(chosen.contains(item.Id));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        TextView deleteText = getToolbarRightText();
        deleteText.setText(R.string.Chat_Delete);
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setOnClickListener(v -> delete());
        moreBtn.setOnClickListener(v -> {
            // The next page is appended to `photoList`.
            model.setPageNo(model.getPageNo() + 1);
            getData();
        });
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Integer id = photoList.get(position).Id;
            // `remove` returns false when the id was absent, and only then is it added, so each
            // tap toggles. For example, id 42 not chosen becomes chosen, and a second tap
            // unchosen.
            if (!chosen.remove(id)) {
                chosen.add(id);
            }
            // Only the tapped row is redrawn to update its check box.
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page loads once when the screen is created, not on every resume.
        getData();
    }

    private void getData() {
        progressView.show();
        NetApi.PhotoList(model, new JsonCallback<PhotoListReturnModel>() {
            @Override
            public void onResponse(PhotoListReturnModel response, int id) {
                if (response.State != 0) {
                    progressView.failed(response.Message);
                    return;
                }
                progressView.hide();
                // Photos are appended, so pages build up until `delete` clears the list.
                photoList.addAll(response.Items);
                adapter.notifyDataSetChanged();
                // A page shorter than `getPageSize()` is taken as the last one and hides More.
                moreBtn.setVisibility(response.Items.size() < model.getPageSize() ? View.GONE : View.VISIBLE);
                // The placeholder appears only when no photo has been loaded at all.
                if (photoList.isEmpty()) {
                    progress.showEmpty(getDrawable(R.mipmap.data_empty), getString(R.string.App_NoData), "");
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /** After a deletion the pages are fetched again from the first. */
    private void delete() {
        DeleteFileByIdsModel deleteModel = new DeleteFileByIdsModel();
        // The ids are joined in tap order, so choosing 7 and then 3 gives "7,3".
        deleteModel.FileIds = TextUtils.join(",", chosen);
        deleteModel.Token = sp.getString("Access_Token", "");
        progressView.show();
        NetApi.DeleteFileByIds(deleteModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    // Deleted ids are forgotten together with the rows, so the selection starts
                    // empty after the reload.
                    chosen.clear();
                    photoList.clear();
                    model.setPageNo(1);
                    getData();
                } else {
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }
}
