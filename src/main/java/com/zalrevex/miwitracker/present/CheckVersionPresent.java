/*
 * Posts the version-check model as JSON with the caller's token. The CheckVersionReturnModel
 * reply, or the NetError on failure, goes to MainActivity.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.CheckVersionRequestModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the service whether a newer app version exists; the answer goes to MainActivity.showData,
 * a failure to showError.
 */
public class CheckVersionPresent extends XPresent<MainActivity> {

    public void checkVersion(String token, CheckVersionRequestModel model) {
        // The model becomes a Gson JSON string, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        // Each compose step is typed to CheckVersionReturnModel, so the subscriber gets that type
        // without a cast. The lifecycle binding comes from the MainActivity returned by getV().
        Api.getGankService().checkVersion(token, body)
                .compose(XApi.<CheckVersionReturnModel>getApiTransformer())
                .compose(XApi.<CheckVersionReturnModel>getScheduler())
                .compose(getV().<CheckVersionReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CheckVersionReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CheckVersionReturnModel returnModel) {
                        // No field of the reply is read here; the whole model is handed to
                        // showData.
                        getV().showData(returnModel);
                    }
                });
    }
}
