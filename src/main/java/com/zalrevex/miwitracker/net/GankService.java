/*
 * Declares the POST endpoints for Retrofit to build. Each returns an RxJava Observable of the
 * reply model, and no request goes out until that Observable is subscribed. Callers build the
 * RequestBody themselves. The Retrofit instance's converter maps the reply JSON onto the named
 * model, and callers then check its State.
 */
package com.zalrevex.miwitracker.net;

import com.zalrevex.miwitracker.model.BaseMsgModel;
import com.zalrevex.miwitracker.model.CheckDeviceResultModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The service's calls made through Retrofit; the body is the request model as JSON and the token
 * goes in the "Token" header.
 */
public interface GankService {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the path of its base URL.
     */
    @POST("Command/SendCommand")
    Observable<StateModel> sendCommand(@Header("Token") String token, @Body RequestBody body);

    /**
     * The reply is a DeviceListModel with the user's devices.
     */
    @POST("Device/PersonDeviceList")
    Observable<DeviceListModel> personDeviceList(@Header("Token") String token, @Body RequestBody body);

    /**
     * Asks whether a device may be added; the answer comes as a CheckDeviceResultModel.
     */
    @POST("Device/CheckDevice")
    Observable<CheckDeviceResultModel> checkDevice(@Header("Token") String token, @Body RequestBody body);

    @POST("Device/AddDevice")
    Observable<StateModel> addDevice(@Header("Token") String token, @Body RequestBody body);

    @POST("Device/UnBindDevice")
    Observable<StateModel> unBindDevice(@Header("Token") String token, @Body RequestBody body);

    @POST("Device/ShareList")
    Observable<ShareListModel> getShareList(@Header("Token") String token, @Body RequestBody body);

    /**
     * The reply is a BaseMsgModel, so callers read State and also Message.
     */
    @POST("User/Unregister")
    Observable<BaseMsgModel> unregister(@Header("Token") String token, @Body RequestBody body);

    @POST("User/ChangePassword")
    Observable<StateModel> changePassword(@Header("Token") String token, @Body RequestBody body);

    /**
     * Only when HasNewVersion is true does DownloadUrl hold a link.
     */
    @POST("App/CheckVersion")
    Observable<CheckVersionReturnModel> checkVersion(@Header("Token") String token, @Body RequestBody body);

    @POST("Device/GetPersonProfile")
    Observable<DeviceInformationReturnModel> getPersonProfile(@Header("Token") String token, @Body RequestBody body);

    @POST("Device/SavePersonProfile")
    Observable<StateModel> savePersonProfile(@Header("Token") String token, @Body RequestBody body);

    /**
     * The reply is a HeartrateAndBloodModel for the health type named in the body.
     */
    @POST("Health/GetHealthByType")
    Observable<HeartrateAndBloodModel> getHealthByType(@Header("Token") String token, @Body RequestBody body);

    /**
     * The reply wraps the account in UserInfo, which is never null because it starts as an empty
     * model.
     */
    @POST("User/GetUserInfo")
    Observable<UserInfoReturnModel> getUserInfo(@Header("Token") String token, @Body RequestBody body);

    /**
     * This call and the four below send no Token header; the body alone makes up the request.
     */
    @POST("User/SendCodeForEmail")
    Observable<StateModel> sendCodeForEmail(@Body RequestBody body);

    /**
     * Unlike the email registration, the phone registration replies with a RegisterReturnModel
     * holding State and Message.
     */
    @POST("User/Register")
    Observable<RegisterReturnModel> registerPhone(@Body RequestBody body);

    @POST("User/RegisterEmail")
    Observable<StateModel> registerEmail(@Body RequestBody body);

    /**
     * The phone and email forms of password recovery go to different paths, each with its own
     * body.
     */
    @POST("User/ForgotPassword")
    Observable<StateModel> forgotPwdPhone(@Body RequestBody body);

    @POST("User/ForgotPasswordEmail")
    Observable<StateModel> forgotPwdEmail(@Body RequestBody body);
}
