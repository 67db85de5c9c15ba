/*
 * Wraps each endpoint as a static method that turns the request model into JSON with the shared
 * Gson and posts it asynchronously. The reply goes to the given JsonCallback, which is typed to
 * the expected reply model. Every call goes through post, which joins the base URL and path, adds
 * optional headers in pairs and enqueues on one shared OkHttpClient. A method returns as soon as
 * the request is queued; results come only through the callback.
 */
package com.zalrevex.miwitracker.net;

import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.ChangeDeviceRequestModel;
import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ChatTextModel;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.DayReportBPReturnModel;
import com.zalrevex.miwitracker.model.DayReportRequestModel;
import com.zalrevex.miwitracker.model.DayReportReturnModel;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.DeleteSmsRequestModel;
import com.zalrevex.miwitracker.model.FenceStatusChangeModel;
import com.zalrevex.miwitracker.model.GeofenceListRequestModel;
import com.zalrevex.miwitracker.model.GeofenceListReturnModel;
import com.zalrevex.miwitracker.model.HealthDayStepRequestModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.model.HealthSleepRequestModel;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.model.HistoryReturnModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.HomeChatReturnModel;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginReturnModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.model.MessageListReturnModel;
import com.zalrevex.miwitracker.model.MobModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.model.PhotoFileListByTimeRequestModel;
import com.zalrevex.miwitracker.model.PhotoListReturnModel;
import com.zalrevex.miwitracker.model.ProfessionReturnModel;
import com.zalrevex.miwitracker.model.PsychScalesRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel;
import com.zalrevex.miwitracker.model.QrCodeRequestModel;
import com.zalrevex.miwitracker.model.SportListRequestModel;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.TokenModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The service's calls made with OkHttp: each posts its model as JSON to Api.getBaseUrl() plus its
 * path and hands the reply to the JsonCallback, which brings it to the main thread.
 */
public class NetApi {
    /**
     * RequestBody.create encodes the JSON string with the charset named here, UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every request shares this one client, so all use the same connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * header holds name and value pairs.
     */
    private static void post(String path, Object model, JsonCallback<?> callback, String... header) {
        // The path is joined to the base URL as it stands, and the base URL is read again on every
        // call. Gson leaves out null fields by default, so a model whose RegId is null sends only
        // UserId.
        Request.Builder builder = new Request.Builder().url(Api.getBaseUrl() + path)
                .post(RequestBody.create(JSON, GsonProvider.getInstance().getGson().toJson(model)));
        // Takes names and values two at a time. ("Imei", imei) gives one header; an odd trailing
        // name has no partner and is skipped, and no arguments give no headers.
        for (int i = 0; i + 1 < header.length; i += 2) {
            // OkHttp rejects a null header value, so null goes out as an empty string.
            builder.header(header[i], header[i + 1] == null ? "" : header[i + 1]);
        }
        // enqueue returns at once and the reply arrives later on an OkHttp thread; the Call is not
        // kept, so the caller holds no handle to it.
        client.newCall(builder.build()).enqueue(callback);
    }

    public static void Login(LoginModel model, JsonCallback<LoginReturnModel> callback) {
        // Login sends no Token header; its reply carries the AccessToken that later calls use.
        post("User/Login", model, callback);
    }

    public static void SendMsg(MobModel model, JsonCallback<StateModel> callback) {
        post("User/SendMsg", model, callback);
    }

    public static void EditUserInfo(UserInfoModel model, JsonCallback<StateModel> callback) {
        post("User/EditUserInfo", model, callback);
    }

    public static void UnBindThirdParty(LoginModel model, JsonCallback<StateModel> callback) {
        post("User/UnBindThirdParty", model, callback);
    }

    public static void Logout(CheckSsoModel model, JsonCallback<StateModel> callback) {
        // Sends CheckSsoModel, which names the UserId and the push RegId to sign out.
        post("User/Logout", model, callback);
    }

    public static void TransferShare(ChangeDeviceRequestModel model, JsonCallback<StateModel> callback) {
        // TransferShare and ChangeMasterUser both reply with a StateModel only.
        post("Device/TransferShare", model, callback);
    }

    public static void ChangeMasterUser(ChangeMasterUserModel model, JsonCallback<StateModel> callback) {
        post("Device/ChangeMasterUser", model, callback);
    }

    /**
     * The answer's QrCodeStr is the text of the device's sharing code.
     */
    public static void QrCode(QrCodeRequestModel model, JsonCallback<StateModel> callback) {
        post("Device/QrCode", model, callback);
    }

    public static void CommandList(CommandListRequestModel model, JsonCallback<CommandListReturnModel> callback) {
        // Unlike most calls here, the token travels inside the body, in
        // CommandListRequestModel.Token.
        post("Command/CommandList", model, callback);
    }

    public static void Address(AddressRequestModel model, JsonCallback<AddressModel> callback) {
        // The reply's Address is "" when the server knows no address for the point.
        post("Location/Address", model, callback);
    }

    public static void History(HistoryRequestModel model, JsonCallback<HistoryReturnModel> callback) {
        post("Location/History", model, callback);
    }

    public static void GeofenceList(GeofenceListRequestModel model, JsonCallback<GeofenceListReturnModel> callback) {
        post("Location/GeofenceList", model, callback);
    }

    public static void FenceStatusChange(FenceStatusChangeModel model, JsonCallback<StateModel> callback) {
        post("Location/FenceStatusChange", model, callback);
    }

    public static void HealthInfo(HealthInfoRequestModel model, JsonCallback<HealthInfoModle> callback) {
        post("Health/HealthInfo", model, callback);
    }

    public static void DayReport(DayReportRequestModel model, JsonCallback<DayReportReturnModel> callback) {
        // DayReport and DayReportBP take the same request model and differ only in path and reply
        // shape.
        post("Health/DayReport", model, callback);
    }

    public static void DayReportBP(DayReportRequestModel model, JsonCallback<DayReportBPReturnModel> callback) {
        // Blood pressure replies with a min and max range per day instead of single values.
        post("Health/DayReportBP", model, callback);
    }

    /**
     * Items holds the sleeps that ended in the span, SleepItems the last of them.
     */
    public static void HealthSleep(HealthSleepRequestModel model, JsonCallback<HeartrateAndBloodModel> callback) {
        post("Health/HealthSleep", model, callback);
    }

    /**
     * Items holds the step counts of Date, newest first.
     */
    public static void HealthDayStep(HealthDayStepRequestModel model, JsonCallback<HeartrateAndBloodModel> callback) {
        // Goes to the same path as HealthStep; only the request model differs, so the fields it
        // fills decide which steps come back.
        post("Health/HealthStep", model, callback);
    }

    /**
     * Items holds the step counts from StartDate to EndDate (or of Date), newest first.
     */
    public static void HealthStep(HealthStepRequestModel model, JsonCallback<HeartrateAndBloodModel> callback) {
        post("Health/HealthStep", model, callback);
    }

    public static void SportList(SportListRequestModel model, JsonCallback<SportListReturnModel> callback) {
        // A page of one day's sessions comes back.
        post("Health/SportList", model, callback);
    }

    public static void GetPpgUserToken(String token, JsonCallback<TokenModel> callback) {
        // The only call that carries the token as a header; new Object() serializes to "{}", so
        // the body is empty JSON.
        post("Ppg/GetPpgUserToken", new Object(), callback, "Token", token);
    }

    public static void GetModelingProgress(ModelingProgressRequestModel model, JsonCallback<ModelingProgressReturnModel> callback) {
        // GetModelingProgress, GetProfession, GetScales and GetPsychScales_URL all send the same
        // ModelingProgressRequestModel.
        post("Ppg/GetModelingProgress", model, callback);
    }

    public static void GetProfession(ModelingProgressRequestModel model, JsonCallback<ProfessionReturnModel> callback) {
        post("Ppg/GetProfession", model, callback);
    }

    /**
     * The answer's Item is 1 when the device's questionnaire has been answered, else 0.
     */
    public static void GetScales(ModelingProgressRequestModel model, JsonCallback<StateModel> callback) {
        post("Ppg/GetScales", model, callback);
    }

    public static void GetPsychScales_URL(ModelingProgressRequestModel model, JsonCallback<PsychScalesReturnModel> callback) {
        // The reply's keyCode and topics are what PsychScales later answers.
        post("Ppg/GetPsychScales", model, callback);
    }

    public static void PsychScales(PsychScalesRequestModel model, JsonCallback<StateModel> callback) {
        // Sends the answers built in a PsychScalesRequestModel; the reply is only State.
        post("Ppg/PsychScales", model, callback);
    }

    public static void ChatList(HomeChatRequestModel model, JsonCallback<HomeChatReturnModel> callback) {
        // The reply is a page of chat items, newest first.
        post("Chat/ChatList", model, callback);
    }

    public static void SendChatText(ChatTextModel model, JsonCallback<StateModel> callback) {
        post("Chat/SendText", model, callback);
    }

    /**
     * Command carries the voice as Base64 and Long its length in seconds.
     */
    public static void VoiceUpload(VoiceUploadModel model, JsonCallback<StateModel> callback) {
        post("Chat/VoiceUpload", model, callback);
    }

    public static void DelChatLog(DelChatLogModel model, JsonCallback<StateModel> callback) {
        // The reply is only a StateModel.
        post("Chat/DelChatLog", model, callback);
    }

    public static void PhotoList(PhotoFileListByTimeRequestModel model, JsonCallback<PhotoListReturnModel> callback) {
        post("Photo/PhotoList", model, callback);
    }

    public static void DeleteFileByIds(DeleteFileByIdsModel model, JsonCallback<StateModel> callback) {
        // The reply is only a StateModel.
        post("Photo/DeleteFileByIds", model, callback);
    }

    /**
     * The request model names no device, so the watch's serial goes in the "Imei" header.
     */
    public static void MessageList(String imei, MessageListRequestModel model, JsonCallback<MessageListReturnModel> callback) {
        // A null imei still sends the header, as an empty value.
        post("Sms/MessageList", model, callback, "Imei", imei);
    }

    public static void DeleteSms(String imei, DeleteSmsRequestModel model, JsonCallback<StateModel> callback) {
        // Like MessageList, the serial goes in the "Imei" header next to the body.
        post("Sms/DeleteSms", model, callback, "Imei", imei);
    }
}
