/*
 * Serializes a HeartrateAndBloodRequestModel to JSON and posts it with the token to
 * getHealthByType. The HeartrateAndBloodModel reply goes to HealthH18Activity.showDayDate, and a
 * NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches one kind of health figures (TypeId) of a watch for a span; the answer goes to
 * HealthH18Activity.showDayDate, a failure to showError.
 */
public class HealthHearRatePresentH18 extends XPresent<HealthH18Activity> {

    public void getHealthByType(String token, HeartrateAndBloodRequestModel model) {
        // Which figures come back is set inside the model; this method sends whatever the model
        // holds and builds no query of its own.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        // The compose chain is typed to HeartrateAndBloodModel, so onNext receives it without a
        // cast. getV() is resolved in each callback when that callback runs.
        Api.getGankService().getHealthByType(token, body)
                .compose(XApi.<HeartrateAndBloodModel>getApiTransformer())
                .compose(XApi.<HeartrateAndBloodModel>getScheduler())
                .compose(getV().<HeartrateAndBloodModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HeartrateAndBloodModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HeartrateAndBloodModel model) {
                        getV().showDayDate(model);
                    }
                });
    }
}
