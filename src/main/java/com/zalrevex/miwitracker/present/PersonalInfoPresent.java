/*
 * Posts a UserInfoModel as JSON with the token to getUserInfo. The UserInfoReturnModel reply goes
 * to PersonalInfoActivity.showData, or the NetError to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the signed-in user's account; the reply goes to showData, a failure to showError.
 */
public class PersonalInfoPresent extends XPresent<PersonalInfoActivity> {

    /**
     * Unlike the other presenters here, this one takes the model first and the token second; the
     * service call still takes the token first.
     */
    public void getUserInfo(UserInfoModel model, String token) {
        // Gson serializes the model to a string, which OkHttp sends with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService()
                .getUserInfo(token, requestBody)
                .compose(XApi.<UserInfoReturnModel>getApiTransformer())
                .compose(XApi.<UserInfoReturnModel>getScheduler())
                .compose(getV().<UserInfoReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<UserInfoReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(UserInfoReturnModel userInfoReturnModel) {
                        // The whole reply is passed on; no field is checked before the screen gets
                        // it.
                        getV().showData(userInfoReturnModel);
                    }
                });
    }
}
