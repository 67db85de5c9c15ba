/*
 * Loads the fences of the device stored under "Id" in initData and keeps them in one list shared
 * with the adapter. Each fence is drawn as a row with its name, radius and switch. Flipping a
 * switch posts the new state for that fence. The row's model changes only when the service
 * accepts, and every reply redraws the rows so the switches match the models again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.FenceStatusChangeModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceListRequestModel;
import com.zalrevex.miwitracker.model.GeofenceListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The current device's geofences, each with a switch (shown when the device's FenceConfig needs
 * one, saved as "IsNeedSwitch") that turns the fence on or off on the service.
 */
public class FenceListActivity extends XActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared preferences supply the device id, the access token and the IsNeedSwitch flag.
     */
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * The same list object is handed to the adapter, so adding to it changes what the adapter
     * shows once it is told to redraw.
     */
    private final List<GeoFenceModel> fenceList = new ArrayList<>();
    private BaseQuickAdapter<GeoFenceModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Label_Geofence);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<GeoFenceModel>(R.layout.item_fence_list, fenceList) {
            @Override
            protected void convert(BaseViewHolder helper, final GeoFenceModel item) {
                helper.setText(R.id.fenceNameText, item.Name);
                // The radius is formatted into the Fence_Radius string, so that string must take
                // one argument.
                helper.setText(R.id.fenceRadiusText, getString(R.string.Fence_Radius, item.Radius));
                Switch fenceSwitch = helper.getView(R.id.fenceSwitch);
                // The listener is cleared first, so showing a recycled row's state sends nothing.
                fenceSwitch.setOnCheckedChangeListener(null);
                fenceSwitch.setChecked(item.InUse);
                // If IsNeedSwitch was never saved, the default of true shows the switch.
                fenceSwitch.setVisibility(sp.getBoolean("IsNeedSwitch", true) ? View.VISIBLE : View.GONE);
                // item is final and captured, so a flip acts on the fence this row showed when it
                // was last bound.
                fenceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        changeStatus(item, isChecked);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GeofenceListRequestModel model = new GeofenceListRequestModel();
        // -1 is used when no device id is stored, and it is sent as it stands.
        model.DeviceId = sp.getInt("Id", -1);
        progressView.show();
        NetApi.GeofenceList(model, new JsonCallback<GeofenceListReturnModel>() {
            @Override
            public void onResponse(GeofenceListReturnModel response, int id) {
                if (response.State == 0) {
                    progressView.hide();
                    // Fences are appended to the shared list rather than replacing its contents.
                    fenceList.addAll(response.Items);
                    // The adapter is given the list it already holds, which refreshes the rows
                    // from it.
                    adapter.setNewData(fenceList);
                    // An empty reply shows the empty-state view with the Fence_Empty text instead
                    // of a blank list.
                    if (fenceList.isEmpty()) {
                        progress.showEmpty(getDrawable(R.mipmap.data_empty), getString(R.string.Fence_Empty), "");
                    }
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

    /**
     * The fence keeps its old state unless the service accepts the change; redrawing the rows
     * puts a refused switch back.
     */
    private void changeStatus(final GeoFenceModel fence, final boolean inUse) {
        FenceStatusChangeModel model = new FenceStatusChangeModel();
        model.DeviceId = sp.getInt("Id", -1);
        model.FenceId = fence.FenceId;
        // The requested state is sent while fence.InUse still holds the old one; the model changes
        // only when the reply arrives.
        model.InUse = inUse;
        model.Token = sp.getString("Access_Token", "");
        progressView.show();
        NetApi.FenceStatusChange(model, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    // Example: a fence in use is switched off. If State is 0, InUse becomes false;
                    // otherwise it stays true.
                    fence.InUse = inUse;
                    progressView.success(getString(R.string.App_Success));
                } else {
                    progressView.failed(response.Message);
                }
                // Redrawing rebinds every row. Because convert removes the listener before
                // setChecked, resetting a refused switch does not trigger another request.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
                // A failed call also redraws, so the switch goes back to the state stored in the
                // model.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
