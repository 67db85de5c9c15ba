/*
 * Serializes a ChangePasswordRequestModel to JSON and posts it with the caller's token through the
 * service from Api.getGankService. The StateModel reply or the NetError then goes to the bound
 * ChangePasswordActivity.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChangePasswordRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.ChangePasswordActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Changes the signed-in user's password; the reply goes to showData, a failure to showError.
 */
public class ChangePasswordPresent extends XPresent<ChangePasswordActivity> {

    public void changePassword(String token, ChangePasswordRequestModel model) {
        // Gson turns the model into a JSON string, and OkHttp sends it with a UTF-8 JSON media
        // type. The token is not part of this body; it is passed as its own argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        // The transformer, the scheduler and the lifecycle binding are applied in this order
        // before subscribing. getV() in the callbacks is read when the reply arrives, not when the
        // request starts.
        Api.getGankService()
                .changePassword(token, requestBody)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showData(stateModel);
                    }
                });
    }
}
