/*
 * Two requests share one JSON body builder. getPersonProfile sends a DeviceInformationRequestModel
 * and passes the returned DeviceInformationReturnModel to showData. savePersonProfile posts a
 * DeviceInformationReturnModel and passes the StateModel reply to showSaveData. Both use the same
 * transformer, scheduler and lifecycle chain, and both route failures to showError, so that
 * callback alone does not tell which request failed.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DeviceInformationRequestModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads and saves the wearer profile of DeviceInfoActivity; replies go to showData and
 * showSaveData, failures to showError.
 */
public class DeviceInfoPresent extends XPresent<DeviceInfoActivity> {

    /**
     * Reads the profile; the caller's token travels as its own argument beside the JSON body.
     */
    public void getPersonProfile(String token, DeviceInformationRequestModel model) {
        Api.getGankService().getPersonProfile(token, body(model))
                .compose(XApi.<DeviceInformationReturnModel>getApiTransformer())
                .compose(XApi.<DeviceInformationReturnModel>getScheduler())
                .compose(getV().<DeviceInformationReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<DeviceInformationReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(DeviceInformationReturnModel model) {
                        getV().showData(model);
                    }
                });
    }

    /**
     * The model type that getPersonProfile returns is the one posted here, so a loaded profile can
     * be sent back after editing.
     */
    public void savePersonProfile(String token, DeviceInformationReturnModel model) {
        Api.getGankService().savePersonProfile(token, body(model))
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        getV().showSaveData(model);
                    }
                });
    }

    /**
     * Static, as it uses no presenter state. Gson serializes any object, so both the request model
     * and the return model pass through here.
     */
    private static RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }
}
