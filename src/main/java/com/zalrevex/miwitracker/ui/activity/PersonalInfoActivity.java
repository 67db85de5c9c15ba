/*
 * Shows and edits the signed-in user's profile (avatar, nickname, email and phone) and offers
 * account actions: removing a third-party login binding, switching account and deleting the
 * account. init reads the stored user id, initView decides whether the third-party controls are
 * visible, and initData asks PersonalInfoPresent to load the profile, which showData renders. Text
 * edits go to PersonalInfoEditActivity and return through onActivityResult by request code. Avatar
 * changes go through PictureSelector and are uploaded here, and the clickId field remembers which
 * row started the change so showSaveData refreshes that row. Logout and account deletion share the
 * same local teardown before returning to LoginActivity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.BaseMsgModel;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UnregisterModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.PersonalInfoPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.juphoon.cloud.duo.helper.JCDuo;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class PersonalInfoActivity extends XActivity<PersonalInfoPresent> {
    private static final int IMAGE_PICKER = 0x01;
    /**
     * Request codes passed to PersonalInfoEditActivity and matched in onActivityResult. They
     * differ from the 9 used for the picture selector, so the branches there never overlap.
     */
    private static final int NICKNAME = 0x02;
    private static final int EMAIL = 0x03;
    private static final int PHONE = 0x04;


    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.nickName_stv)
    SuperTextView nickNameStv;
    @BindView(R.id.email_stv)
    SuperTextView emailStv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    @BindView(R.id.wechatUnbind_stv)
    SuperTextView wechatUnbind_stv;
    @BindView(R.id.wechatImage)
    ImageView wechatImage;
    @BindView(R.id.unregister)
    SuperTextView unregister;

    /**
     * Only UserId is filled in init, and Avatar is set when a picture is chosen. The same instance
     * is sent both for the profile load and for the avatar upload.
     */
    private UserInfoModel userInfoModel ;
    /**
     * View id of the row whose change is in progress. It is set before an edit or picture pick
     * starts and read later by showSaveData to pick the row to refresh.
     */
    private int clickId;
    private ProgressView progressView;
    /**
     * Base64 form of the chosen avatar bitmap, produced by AppKit.bitMaptoString and copied into
     * userInfoModel.Avatar.
     */
    private String imageBase64String;

    /**
     * Local file path of the chosen avatar, loaded into headerImg with Glide once the upload
     * reports success.
     */
    private String path;
    private SharedPref sp;
    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        userInfoModel=new UserInfoModel();
        // When no id has been saved, -1 is stored as UserId and later sent to the server
        // unchanged.
        userInfoModel.UserId=sp.getInt("UserId",-1);

    }

    @Override
    protected void initView() {
        // Third-party controls appear only when a ThirdID is stored; an empty string means no
        // binding.
        if (!sp.getString("ThirdID","").isEmpty()) {
            wechatUnbind_stv.setVisibility(View.VISIBLE);
            wechatImage.setVisibility(View.VISIBLE);
        } else {
            wechatUnbind_stv.setVisibility(View.GONE);
            wechatImage.setVisibility(View.GONE);
        }
        // The locale check runs after the ThirdID check so it can override it. For example, a US
        // locale hides both controls even with a binding, while CN keeps the result of the check
        // above.
        String country = getResources().getConfiguration().locale.getCountry();
        LogUtils.e("able="+country);
        if(!"CN".equals(country)){
            wechatImage.setVisibility(View.GONE);
            wechatUnbind_stv.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The progress view opened here is closed by showData when the profile arrives.
        progressView.show();
        // An empty token is sent when none is stored.
        getP().getUserInfo(userInfoModel,sp.getString("Access_Token",""));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PersonalInfoPresent newP() {
        return new PersonalInfoPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.UserInfoVC_Title);
    }

    @OnClick({R.id.changePasswordSbt,R.id.email_stv,R.id.head_rl,R.id.nickName_stv,
            R.id.phone_number_stv,R.id.wechatUnbind_stv,R.id.unregisterSbt,R.id.unregister,R.id.wechatImage,R.id.switching_user_stv})
    public void onViewClicked(View view) {
        // Each branch either opens another screen or asks for confirmation in a dialog before
        // acting. The edit rows record clickId first so a later save result can be matched to its
        // row.
        switch (view.getId()){
            case R.id.changePasswordSbt:
                Router.newIntent(context)
                        .to(ChangePasswordActivity.class)
                        .launch();
                break;
            case R.id.email_stv:
                clickId=R.id.email_stv;
                // title carries a string resource id and content carries the value currently
                // shown, so the edit screen starts prefilled. The EMAIL request code routes the
                // reply back into onActivityResult.
                Router.newIntent(context)
                        .to(PersonalInfoEditActivity.class)
                        .putInt("title",R.string.UserInfoVC_BindingEmail)
                        .putString("content",emailStv.getRightString())
                        .requestCode(EMAIL)
                        .launch();
                break;
            // Camera, write storage and read storage must all be granted already to go straight to
            // the picker. If any one is missing, an explanatory dialog is shown first, and the
            // system permission request starts only from its positive button.
            case R.id.head_rl:
                //申请相机权限
                if (!getRxPermissions().isGranted(Manifest.permission.CAMERA)
                        || !getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("请允许使用相机和存储权限，以正常使用拍照或选择图片功能修改头像")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    getRxPermissions()
                                            .request(Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override public void call(Boolean granted) {
                                                    if (granted) {
                                                        // clickId is set only when the pick actually starts,
                                                        // so a denied request leaves the previous value in
                                                        // place.
                                                        clickId=R.id.head_rl;
                                                        PictureSelector.create(PersonalInfoActivity.this, 9).selectPicture(false);
                                                    } else {
                                                        // On denial, a second dialog offers to open the app
                                                        // settings through ToolsClass.goToSettings; its
                                                        // negative button only closes the dialog.
                                                        new MaterialDialog.Builder(context)
                                                                .title("温馨提示")
                                                                .content("在设置-应用-智守护-权限中开启相机、存储权限，以正常使用拍照或选择图片功能修改头像")
                                                                .positiveText("前往设置")
                                                                .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                        ToolsClass.goToSettings(context);
                                                                    }
                                                                }).negativeText("我知道了")
                                                                .negativeColor(getResources().getColor(R.color.color_black))
                                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                                                    }
                                                                }).show();
                                                    }
                                                }
                                            });
                                }
                            }).negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.color_black))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            }).show();
                }else{
                    clickId=R.id.head_rl;
                    // 9 is the request code that PictureSelector reports back in onActivityResult,
                    // and both paths pass the same arguments.
                    PictureSelector.create(this, 9).selectPicture(false);
                }

                break;
            case R.id.nickName_stv:
                clickId=R.id.nickName_stv;
                // Same pattern as the email row, answered through the NICKNAME branch of
                // onActivityResult.
                Router.newIntent(context)
                        .to(PersonalInfoEditActivity.class)
                        .putInt("title",R.string.UserInfoVC_UserName)
                        .putString("content",nickNameStv.getRightString())
                        .requestCode(NICKNAME)
                        .launch();
                break;
            case R.id.phone_number_stv:
                clickId=R.id.phone_number_stv;
                // Same pattern again, answered through the PHONE branch.
                Router.newIntent(context)
                        .to(PersonalInfoEditActivity.class)
                        .putInt("title",R.string.UserInfoVC_MachineNumber)
                        .putString("content",phoneNumberStv.getRightString())
                        .requestCode(PHONE)
                        .launch();
                break;
            case R.id.wechatImage:
            // The image and the text row share one handler, so tapping either asks for
            // confirmation before unbindWeChat runs.
            case R.id.wechatUnbind_stv:
                new MaterialDialog.Builder(context)
                        .content(R.string.MyInfoVC_UnbindWeChatTips)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                unbindWeChat();
                            }
                        }).positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();
                break;
            case R.id.unregister:
            // Both unregister views lead to the same confirmation, and nothing is sent unless the
            // positive button is pressed.
            case R.id.unregisterSbt:
                new MaterialDialog.Builder(context)
                        .content(R.string.unregister_tip)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                unregister();
                            }
                        }).positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();
                break;
            case R.id.switching_user_stv:
                // Confirming here runs LoginOut, which logs out on the server before clearing
                // local state.
                new MaterialDialog.Builder(context)
                        .content(R.string.MyInfoVC_ChangeAccount)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                LoginOut();
                            }
                        }).positiveText(R.string.App_Confirm)
                        .negativeText(R.string.App_Cancel)
                        .show();
                break;
        }
    }

    public void unbindWeChat() {
        // The request carries the stored ThirdID and user id under two spellings each, with the
        // same value in both. The user id is sent as a string, so it becomes "-1" when none is
        // stored.
        LoginModel loginModel=new LoginModel();
        loginModel.ThirdID=sp.getString("ThirdID","");
        loginModel.ThirdId=sp.getString("ThirdID","");
        loginModel.UserID=""+sp.getInt("UserId",-1);
        loginModel.UserId=""+sp.getInt("UserId",-1);
        progressView.show();
        NetApi.UnBindThirdParty(loginModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // State 0 means success: the stored ThirdID is blanked and initView runs again,
                // which now finds it empty and hides both third-party controls. Any other state
                // shows the server's message.
                if(response.State==0){
                    progressView.success(response.Message);
                    sp.putString("ThirdID","");
                    initView();
                }else{
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9 matches the request code given to PictureSelector. Only a result that is not cropped
        // is uploaded; a cropped result takes no action in this branch.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                //是否是裁剪后的图片
                PictureBean pictureBean = intent.getParcelableExtra(PictureSelector.PICTURE_RESULT);
                if (!pictureBean.isCut()) {
                    // The file is decoded twice, once for display and once to build the Base64
                    // string sent as Avatar.
                    headerImg.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
                    imageBase64String=AppKit.bitMaptoString(BitmapFactory.decodeFile(pictureBean.getPath()));
                    path=pictureBean.getPath();
                    userInfoModel.Avatar=imageBase64String;
                    progressView.show();
                    // The whole userInfoModel is sent, so the UserId from init travels with the
                    // new avatar. The reply goes to showSaveData, whose clickId was set to head_rl
                    // before the picker opened.
                    NetApi.EditUserInfo(userInfoModel,new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            progressView.failedNetError();
                        }

                        @Override
                        public void onResponse(StateModel response, int id) {
                            showSaveData(response);
                        }
                    });

                }
            }
        }
        // Edit replies are matched only on request code and a non-null intent; resultCode is not
        // checked in these branches. Only the nickname is also written to preferences, under
        // UserName.
        if(null!=intent&&requestCode==NICKNAME){
            nickNameStv.setRightString(intent.getStringExtra("content"));
            sp.putString("UserName",intent.getStringExtra("content"));
        }else if(null!=intent&&requestCode==EMAIL){
            emailStv.setRightString(intent.getStringExtra("content"));
        }else if(null!=intent&&requestCode==PHONE){
            phoneNumberStv.setRightString(intent.getStringExtra("content"));
        }
    }

    public void showError(Exception e) {
        // The exception is not inspected, so every failure routed here shows the same
        // network-failure message.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void LoginOut() {
        // RegId comes from the stored push registration id and falls back to asking JPushInterface
        // directly when the stored value is empty.
        CheckSsoModel checkSsoModel=new CheckSsoModel();
        checkSsoModel.RegId=sp.getString("JPUSH_REGISTRATION_ID","");
        if (checkSsoModel.RegId.isEmpty())
            checkSsoModel.RegId=JPushInterface.getRegistrationID(context);
        checkSsoModel.UserId=SharedPref.getInstance(context).getInt("UserId",-1);
        NetApi.Logout(checkSsoModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                // On State 0 the session is torn down locally. The token is blanked in preferences
                // and in Constant.User, notifications are cleared, push is stopped, the JCDuo
                // client logs out and preferences are cleared. LoginActivity then starts with
                // NEW_TASK and CLEAR_TASK so no earlier screen stays on the back stack.
                if (response.State == 0) {
                    sp.putString("Access_Token", "");
                    Constant.User.Token = "";
                    // 取消所有通知
                    JPushInterface.clearAllNotifications(context);
                    App.getInstance().stopJPush();
                    JCDuo jcDuo = new JCDuo();
                    jcDuo.getClient().logout();
                    sp.customClear();
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    private void unregister() {
        progressView.show();
        UnregisterModel unregisterModel=new UnregisterModel();
        // AppId is a fixed value, while Language and TimeOffset (the current time in milliseconds)
        // are filled on each call.
        unregisterModel.AppId= "554";
        unregisterModel.Language= AppKit.GetLanguageCountry();
        unregisterModel.UserId=sp.getInt("UserId", -1);
        unregisterModel.TimeOffset=System.currentTimeMillis();
        // The model is serialised with the shared Gson instance into a UTF-8 JSON body. The access
        // token travels separately as the first argument of unregister.
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonProvider.getInstance().getGson().toJson(unregisterModel));
        // getApiTransformer and getScheduler come from XApi. bindToLifecycle ends the subscription
        // at the matching lifecycle event, so a reply arriving after the activity is gone is not
        // delivered to onNext.
        Api.getGankService()
                .unregister(sp.getString("Access_Token", ""),requestBody)
                .compose(XApi.<BaseMsgModel>getApiTransformer())
                .compose(XApi.<BaseMsgModel>getScheduler())
                .compose(this.<BaseMsgModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<BaseMsgModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        showError(error);
                    }

                    @Override
                    public void onNext(BaseMsgModel msgModel) {
                        // Both State 0 and State 1 count as success and run the same teardown as
                        // LoginOut. Any other state shows the server message.
                        if (msgModel.State == 0||msgModel.State == 1){
                            sp.putString("Access_Token", "");
                            Constant.User.Token = "";
                            // 取消所有通知
                            JPushInterface.clearAllNotifications(context);
                            App.getInstance().stopJPush();
                            JCDuo jcDuo = new JCDuo();
                            jcDuo.getClient().logout();
                            sp.customClear();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            progressView.failed(msgModel.Message);
                        }
                    }
                });
    }

    //显示数据方法
    public void showData(UserInfoReturnModel userInfoReturnModel){
        progressView.hide();
        // Glide falls back to the default head icon when the avatar URL fails to load. The URL and
        // the username are also cached in preferences under UserHeadImage and UserName.
        Glide.with(context).load(userInfoReturnModel.UserInfo.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        sp.putString("UserHeadImage",userInfoReturnModel.UserInfo.Avatar);
        sp.putString("UserName",userInfoReturnModel.UserInfo.Username);
        nickNameStv.setRightString(userInfoReturnModel.UserInfo.Username);
        emailStv.setRightString(userInfoReturnModel.UserInfo.Email);
        phoneNumberStv.setRightString(userInfoReturnModel.UserInfo.CellPhone);
    }

    //显示保存所修改的信息的结果方法
    public void showSaveData(StateModel stateModel){
        // On success, the row recorded in clickId is refreshed. For the avatar, the server's
        // AvatarUrl is stored but the local path is displayed; the text rows show values held in
        // userInfoModel. A clickId of zero or any other id matches no case, so only the success
        // message appears.
        if(stateModel.State==0){
            progressView.success(stateModel.Message);
            switch (clickId){
                case R.id.head_rl:
                    sp.putString("UserHeadImage",stateModel.AvatarUrl);
                    Glide.with(context).load(path).into(headerImg);
                    break;
                case R.id.nickName_stv:
                    nickNameStv.setRightString(userInfoModel.Username);
                    break;
                case R.id.email_stv:
                    emailStv.setRightString(userInfoModel.Email);
                    break;
                case R.id.phone_number_stv:
                    phoneNumberStv.setRightString(userInfoModel.CellPhone);
                    break;
            }
        }else{
            progressView.failed(stateModel.Message);
        }
    }
}
