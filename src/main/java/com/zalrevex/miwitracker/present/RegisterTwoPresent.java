/*
 * Five public methods each serialize their model with body, then pass the service call to request
 * along with the screen method that should receive the reply. request applies the shared
 * transformer, scheduler and lifecycle chain. It then calls that screen method on success, or
 * showError on failure. A new flow therefore needs only one service call and one view method.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.RegisterEmailRequestModel;
import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.SendCodeForEmailRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.RegisterTwoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.IModel;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;

/**
 * Registration and password recovery by phone or e-mail; no token is sent, since the user is not
 * signed in yet. Every failure goes to the screen's showError.
 */
public class RegisterTwoPresent extends XPresent<RegisterTwoActivity> {

    public void sendCodeForEmail(SendCodeForEmailRequestModel model) {
        // getV()::showCodeData is a bound method reference, so getV() is evaluated now, when the
        // request starts. In contrast, showError inside request calls getV() when the failure
        // arrives.
        request(Api.getGankService().sendCodeForEmail(body(model)), getV()::showCodeData);
    }

    public void registerPhone(RegisterRequestModel model) {
        request(Api.getGankService().registerPhone(body(model)), getV()::showData);
    }

    public void registerEmail(RegisterEmailRequestModel model) {
        request(Api.getGankService().registerEmail(body(model)), getV()::showRegisterEmailData);
    }

    public void forgotPwdPhone(ChangePasswordNeedSMSCodeModel model) {
        request(Api.getGankService().forgotPwdPhone(body(model)), getV()::showForgotPwdData);
    }

    public void forgotPwdEmail(RegisterEmailRequestModel model) {
        request(Api.getGankService().forgotPwdEmail(body(model)), getV()::showForgotPwdEmailData);
    }

    /**
     * Builds the UTF-8 JSON body from any model with the shared Gson instance.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    /**
     * T is bounded by IModel, the type the library transformer is applied to here. onData is final
     * so the anonymous subscriber can capture it.
     */
    private <T extends IModel> void request(Observable<T> observable, final Action1<T> onData) {
        observable.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .compose(getV().<T>bindToLifecycle())
                .subscribe(new ApiSubcriber<T>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(T model) {
                        // Success hands the reply to whichever screen method the public caller
                        // chose.
                        onData.call(model);
                    }
                });
    }
}
