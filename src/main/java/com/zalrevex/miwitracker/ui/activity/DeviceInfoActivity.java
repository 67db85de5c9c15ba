/*
 * Shows and edits the profile of the person wearing one tracked device. init works out the device
 * id, type, serial text and shared flag from one of three sources: the add-device flow in shared
 * preferences, intent extras, or the stored current device. initView then shows or hides rows by
 * device type. loadData asks the presenter for the profile, and showData keeps the returned model
 * and fills every row through setView; pickers, the date dialog, the edit screens and the photo
 * selector all write into that same model. For types other than 6 each change is saved at once;
 * for type 6 the changes collect until the save button checks the required fields, and
 * showSaveData then closes the screen or opens the questionnaire.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceInformationRequestModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ProfessionReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.DeviceInfoPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.DateTimePickDialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.zalrevex.miwitracker.view.PullScrollView;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zr.library.StatusBarManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import rx.functions.Action1;

//手表详细资料
public class DeviceInfoActivity extends XActivity<DeviceInfoPresent> {

    /**
     * Values of the DeviceInfoFormMark extra; only ADD_DEVICE is compared in this class, where it
     * changes the save button text, what back navigation opens and where a successful save leads.
     */
    public static final int NORMAL_DEVICE = 101;
    public static final int ADD_DEVICE = 100;//加入新设备流程
    /**
     * Request codes for DeviceInfoEditActivity launches; onActivityResult handles all six the same
     * way and reloads the returned model only for device type 6.
     */
    public static final int CODE_NICK_NAME = 102;
    public static final int CODE_PHONE_NUMBER = 103;
    public static final int CODE_GRADE = 104;
    public static final int CODE_SCHOOL = 105;
    public static final int CODE_ADDRESS = 106;
    public static final int CODE_CELLPHONE = 107;
    /**
     * Views bound from activity_device_info; each SuperTextView row shows its label on the left
     * and the current value on the right, and several click handlers read that right string back
     * to preselect a picker row.
     */
    @BindView(R.id.sex_iv)
    AppCompatImageView sexIv;
    @BindView(R.id.back_iv)
    AppCompatImageButton backIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.imeiText)
    TextView imeiText;//标识码
    @BindView(R.id.code_iv)
    AppCompatImageButton codeIv;//标识码二维码
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.pull_scrollview)
    PullScrollView pullScrollview;
    @BindView(R.id.nickName_stv)
    SuperTextView nickName_stv;//用户昵称
    @BindView(R.id.sex_stv)
    SuperTextView sex_stv;//性别（男or女）
    @BindView(R.id.height_stv)
    SuperTextView heightStv;//身高
    @BindView(R.id.weight_stv)
    SuperTextView weightStv;//体重
    @BindView(R.id.birth_day_stv)
    SuperTextView birthDayStv;
    @BindView(R.id.profession_stv)
    SuperTextView profession_stv;
    @BindView(R.id.regularity_stv)
    SuperTextView regularity_stv;
    @BindView(R.id.chronicDisease_stv)
    SuperTextView chronicDisease_stv;
    @BindView(R.id.cellPhone_stv)
    SuperTextView cellPhone_stv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    @BindView(R.id.grade_stv)
    SuperTextView gradeStv;
    @BindView(R.id.school_stv)
    SuperTextView schoolStv;
    @BindView(R.id.address_stv)
    SuperTextView addressStv;//所在地址
    @BindView(R.id.blood_stv)
    SuperTextView bloodStv;//血型
    @BindView(R.id.pregnancy_stv)
    SuperTextView pregnancy_stv;
    @BindView(R.id.changeShifts_stv)
    SuperTextView changeShifts_stv;
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    /**
     * Recreated on every picker click, so listeners from an earlier picker never touch a later
     * one.
     */
    private MyPickerView singlePicker;

    /**
     * Preferences that supply the access token for every request, the user id and, outside the
     * intent path, the device identity.
     */
    private SharedPref sp;
    private final ArrayList<String> sexList = new ArrayList<>();
    private final ArrayList<String> bloodList = new ArrayList<>();
    /**
     * Base64 form of the last picked avatar; it is copied into Item.Avatar so the next save
     * uploads it.
     */
    private String imageBase64String = "";//头像
    Bitmap photo;
    /**
     * Avatar URL from the server, refreshed by showData and showSaveData and passed to the QR code
     * screen.
     */
    private String headImageUrl = "";
    /**
     * Serial text shown under the name and passed to the QR code screen; the intent path can leave
     * it null if the SerialNumber extra is missing.
     */
    private String imeiStr = "";//序列号显示码
    /**
     * Stays -1 when none of the three sources in init supplies an id.
     */
    int deviceId = -1;
    /**
     * Chooses the visible rows in initView and whether edits save immediately (every type except
     * 6) or wait for the save button (type 6).
     */
    private int deviceType;
    /**
     * Picker columns filled in init: height uses a blank first column, the values 30 to 199 and a
     * cm unit column; weight uses whole kilograms 10 to 169, tenths .0 to .9 and a kg unit column.
     */
    private ArrayList<String> heightItems0 = new ArrayList<>(),
            heightItems1 = new ArrayList<>(),
            heightItems2 = new ArrayList<>(),
            weightItems1 = new ArrayList<>(),
            weightItems2 = new ArrayList<>(),
            weightItems3 = new ArrayList<>();
    /**
     * professionList and professionItemList are parallel, so a picker row index in the text list
     * picks the matching No code in the model list.
     */
    private List<ProfessionReturnModel.ItemBean> professionList = new ArrayList<>();
    private ArrayList<String> professionItemList = new ArrayList<>();
    /**
     * Row 0 is the "no" text and row 1 the "yes" text, so a picked row index is stored directly as
     * the 0 or 1 flag and a stored flag indexes back into the list.
     */
    private ArrayList<String> yesNoList = new ArrayList<>();
    /**
     * Starting date for the birthday dialog, with Month 0-based as DatePickerDialog expects; init
     * sets today and setView replaces it with a stored birthday.
     */
    private int Year = 1995, Month = 0, Day = 1;

    /**
     * The one model every handler edits and every save sends; showData and, for type 6,
     * edit-screen results replace it as a whole.
     */
    private DeviceInformationReturnModel deviceInformationReturnModel;
    /**
     * Carries only UserId and DeviceId, which is all loadData sends to identify the profile.
     */
    private DeviceInformationRequestModel deviceInformationRequestModel;
    /**
     * sexIndex is the 0-based gender picker row, and deviceInfoFormMark is -1 when the intent has
     * no DeviceInfoFormMark.
     */
    private int sexIndex, bloodTypeIndex, deviceInfoFormMark;
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    private ProgressView progressView;
    private static final int IMAGE_PICKER = 1;
    /**
     * When true, most rows show a failure tip instead of opening an editor; nickname, SIM number,
     * avatar, QR code and the save button skip that check.
     */
    private boolean isShared;//是否是共享设备（共享设备不能修改，提示）

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    /**
     * Presenter reached through getP() for loading and saving the profile.
     */
    @Override
    public DeviceInfoPresent newP() {
        return new DeviceInfoPresent();
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * Sets up the lists, helpers and device identity that the later view, data and click code
     * reads; nothing here touches the server.
     */
    @Override
    protected void init() {
        // Only on versions above KitKat is the status bar made fully transparent, so the header
        // image can run beneath it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//判断安卓版本，让状态栏变成全透明
            StatusBarManager.getsInstance().setColor(context, Color.TRANSPARENT);
        }
        // List order is a contract: sexList row + 1 is the Gender code, and yesNoList row is the
        // stored 0 or 1 flag.
        sexList.add(getString(R.string.App_Sex_Male));
        sexList.add(getString(R.string.App_Sex_Female));
        yesNoList.add(getString(R.string.WearerVC_NO));
        yesNoList.add(getString(R.string.WearerVC_YES));
        // Blood types are stored as their display text, so the picker preselects by indexOf on the
        // shown value and saves the text unchanged.
        bloodList.add("A");
        bloodList.add("B");
        bloodList.add("AB");
        bloodList.add("O");
        bloodList.add("RH+");
        bloodList.add("RH-");

        sp = SharedPref.getInstance(context);
        final Intent intent = getIntent();
        // Heights are kept as strings so indexOf on the shown text finds the row, for example
        // "100" sits at row 70 because the list starts at 30.
        for (int i = 30; i < 200; i++)
            heightItems1.add(String.valueOf(i));
        // A single blank entry gives the height picker a first column with nothing to choose.
        heightItems0.add("");
        // Numbers 0 to 9 become tenths ".0" to ".9" and 10 to 169 become whole kilograms, so
        // weight 72.5 is row 62 plus row 5.
        for (int i = 0; i < 170; i++) {
            if (i < 10) weightItems2.add("." + i);
            else weightItems1.add(String.valueOf(i));
        }
        weightItems3.add("kg");
        heightItems2.add("cm");
        // ProgressView gives the loading, success and failure feedback for loads, saves and
        // rejected edits.
        dateTimePickDialogUtil = new DateTimePickDialogUtil(context);
        progressView = new ProgressView(context);
        deviceInformationRequestModel = new DeviceInformationRequestModel();
        // UserId falls back to -1 when preferences hold none.
        deviceInformationRequestModel.UserId = sp.getInt("UserId", -1);
        // Read once; later code compares it with ADD_DEVICE to decide navigation after back and
        // save.
        deviceInfoFormMark = intent.getIntExtra("DeviceInfoFormMark", -1);
        // In the add-device flow the device comes from the AddDevice preference keys and is never
        // treated as shared.
        if (deviceInfoFormMark == ADD_DEVICE) {
            // The button label changes because saving here continues the add-device flow rather
            // than ending it.
            saveSbt.setText("下一步");
            deviceId = sp.getInt("AddDeviceID", -1);
            deviceType = sp.getInt("AddDeviceType", -1);
            imeiStr = sp.getString("CheckIMEI", "");
            isShared = false;
        } else if (getIntent().getIntExtra("Id", -1) != -1) {
            deviceId = getIntent().getIntExtra("Id", -1);
            deviceType = getIntent().getIntExtra("DeviceType", -1);
            imeiStr = getIntent().getStringExtra("SerialNumber");
            // Only an IsShared extra of 1 marks the device shared; a missing extra or any other
            // value leaves it editable.
            if (getIntent().getIntExtra("IsShared", -1) == 1) isShared = true;
            else isShared = false;
        } else {
            // With no usable extras, the device stored in preferences as the current one is used.
            deviceId = sp.getInt("Id", -1);
            deviceType = sp.getInt("DeviceType", -1);
            imeiStr = sp.getString("SerialNumber", "");
            isShared = sp.getBoolean("IsShared", false);
        }
        deviceInformationRequestModel.DeviceId = deviceId;
        deviceInformationReturnModel = new DeviceInformationReturnModel();
        // The placeholder model is seeded with user and device ids so handlers that write into
        // Item work before any profile has loaded.
        deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
        deviceInformationReturnModel.Item.DeviceID = deviceId;
        // The date dialog defaults to today until setView finds a stored birthday.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Row visibility by device type: type 1 shows grade and school, type 2 hides them, type 4
     * hides most personal rows, and type 6 hides grade and school but shows cell phone,
     * profession, regularity, chronic disease and the save button; other types keep the layout
     * defaults.
     */
    @Override
    protected void initView() {
        switch (deviceType) {
            case 1:
                gradeStv.setVisibility(View.VISIBLE);
                schoolStv.setVisibility(View.VISIBLE);
                break;
            case 2:
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                break;
            case 4:
                phoneNumberStv.setVisibility(View.GONE);
                sex_stv.setVisibility(View.GONE);
                heightStv.setVisibility(View.GONE);
                weightStv.setVisibility(View.GONE);
                bloodStv.setVisibility(View.GONE);
                birthDayStv.setVisibility(View.GONE);
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                addressStv.setVisibility(View.GONE);
                break;
            case 6:
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                cellPhone_stv.setVisibility(View.VISIBLE);
                profession_stv.setVisibility(View.VISIBLE);
                regularity_stv.setVisibility(View.VISIBLE);
                chronicDisease_stv.setVisibility(View.VISIBLE);
                saveSbt.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Type 6 loads the profile once here, while every other type loads in onResume on each return,
     * so type 6 keeps unsaved local edits when coming back from an edit screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        pullScrollview.setHeader(headerRl);
        if (deviceType == 6)loadData();
    }

    //获取基本资料
    public void loadData() {
        // The access token falls back to an empty string when none is stored.
        getP().getPersonProfile(sp.getString("Access_Token", ""), deviceInformationRequestModel);
    }
    //获取职业类型列表
    public void getProfession() {
        ModelingProgressRequestModel modelingProgressRequestModel = new ModelingProgressRequestModel();
        modelingProgressRequestModel.did = deviceId;
        NetApi.GetProfession(modelingProgressRequestModel, new JsonCallback<ProfessionReturnModel>() {
            @Override
            public void onResponse(ProfessionReturnModel response, int id) {
                // Success here is State 200, unlike the State 0 checked by showData and
                // showSaveData.
                if (response.State == 200) {
                    // Clearing both lists before refilling keeps them parallel and free of
                    // duplicates when setView runs more than once.
                    professionList.clear();
                    professionItemList.clear();
                    professionList.addAll(response.Item);
                    int index = -1;
                    for (int i = 0; i < professionList.size(); i++) {
                        professionItemList.add(professionList.get(i).Text);
                        // When several entries share the model's code, the last one wins, because
                        // index is overwritten on each match.
                        if (deviceInformationReturnModel.Item.Profession == professionList.get(i).No)
                            index = i;
                    }
                    // No match, including Profession 0 or -1 when no entry uses those codes,
                    // leaves the row blank so the picker opens with nothing matched.
                    if (index == -1)profession_stv.setRightString("");
                    else profession_stv.setRightString(professionList.get(index).Text);
                }
            }

            // A failed request is ignored, so the row and lists keep whatever an earlier response
            // left.
            @Override
            public void onFail(Call call, Exception ex, int id) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Types other than 6 reload here so that edits saved by DeviceInfoEditActivity show up on
        // return; type 6 relies on the returned model in onActivityResult instead.
        if (deviceType != 6)loadData();
        super.onResume();
    }

    /**
     * super finishes this screen first, and in the add-device flow MainActivity is then started
     * with a cleared task so back does not return into the flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (deviceInfoFormMark == ADD_DEVICE) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_iv, R.id.header_img, R.id.nickName_stv, R.id.code_iv, R.id.sex_stv, R.id.phone_number_stv,
            R.id.birth_day_stv, R.id.height_stv, R.id.weight_stv, R.id.blood_stv, R.id.cellPhone_stv, R.id.profession_stv,
            R.id.regularity_stv, R.id.chronicDisease_stv, R.id.grade_stv, R.id.saveSbt, R.id.changeShifts_stv, R.id.pregnancy_stv,
            R.id.school_stv, R.id.address_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon mirrors onBackPressed, starting MainActivity on a cleared task only in
            // the add-device flow, but without FLAG_ACTIVITY_SINGLE_TOP.
            case R.id.back_iv:
                if (deviceInfoFormMark == ADD_DEVICE) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                break;
            // The selector opens straight away only when camera and both storage permissions are
            // already granted; otherwise a dialog explains the need first, and the request runs
            // only if the user confirms.
            case R.id.header_img:
                if (getRxPermissions().isGranted(Manifest.permission.CAMERA) && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))
                    PictureSelector.create(context, 9)
                            .selectPicture(false);
                 else new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("请允许使用相机和存储权限，以正常使用拍照或选择图片功能修改头像")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The subscriber gets one combined result, true only when all
                                    // three permissions are granted.
                                    getRxPermissions()
                                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean aBoolean) {
                                                    // Request code 9 here is matched by case 9 in
                                                    // onActivityResult, which reads the picked image.
                                                    if (aBoolean) {
                                                        PictureSelector.create(context, 9)
                                                                .selectPicture(false);
                                                    } else {
                                                        new MaterialDialog.Builder(context)
                                                                .title("温馨提示")
                                                                .content("在设置-应用-智守护-权限中开启相机、存储权限，以正常使用拍照或选择图片功能修改头像")
                                                                .positiveText("前往设置")
                                                                .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                        // After a refusal the only way forward is this app's
                                                                        // system settings page, opened on confirm.
                                                                        ToolsClass.goToSettings(context);
                                                                    }
                                                                })
                                                                .negativeText("我知道了")
                                                                .negativeColor(getResources().getColor(R.color.color_black))
                                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    }
                                                                }).show();
                                                    }
                                                }
                                            });
                                }
                            })
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.color_black))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            })
                            .show();
                break;
            // The birthday opens a date dialog instead of an edit screen; the result is written
            // into the model in DatePopupWindow.
            case R.id.birth_day_stv://生日
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                DatePopupWindow();
                break;
            case R.id.nickName_stv://昵称
                // The edit screen gets the title resource, the current text and the whole model,
                // and returns under the request code to onActivityResult.
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_NICK_NAME)
                        .putInt("DeviceType", deviceType).putInt("title", R.string.UserInfoVC_UserName)
                        .putString("content", nickName_stv.getRightString()).putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.phone_number_stv://手机号
                // The SIM number edit, like the nickname edit, has no shared-device check.
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_PHONE_NUMBER)
                        .putInt("title", R.string.WearerVC_SIM)
                        .putInt("DeviceType", deviceType).putString("content", phoneNumberStv.getRightString())
                        .putSerializable("model", deviceInformationReturnModel).launch();
                break;
            case R.id.code_iv://二维码
                // The QR screen gets the device id, serial text, avatar URL and nickname; it reads
                // no result back.
                Router.newIntent(context).to(QrCodeActivity.class)
                        .putInt("Id", deviceId).putString("SerialNumber", imeiStr)
                        .putString("Avatar", headImageUrl).putString("NickName", deviceInformationReturnModel.Item.Nickname)
                        .launch();
                break;
            case R.id.grade_stv://设备年级
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The grade editor is prefilled from the shown text, while school and address take
                // their content from the model fields.
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_GRADE)
                        .putInt("DeviceType", deviceType).putInt("title", R.string.WearerVC_Grade)
                        .putString("content", gradeStv.getRightString()).putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.school_stv://设备学校
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_SCHOOL)
                        .putInt("DeviceType", deviceType).putInt("title", R.string.WearerVC_School)
                        .putString("content", deviceInformationReturnModel.Item.School).putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.address_stv://设备住的地址
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_ADDRESS)
                        .putInt("DeviceType", deviceType).putInt("title", R.string.WearerVC_Area)
                        .putString("content", deviceInformationReturnModel.Item.Address).putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.sex_stv://性别
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The picker opens on sexIndex, which stays 0 until setView finds Gender 1 or 2.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Gender));
                singlePicker.setPicker(sexList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(sexIndex);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        sex_stv.setRightString(sexList.get(options1));
                        // Picker rows are 0-based but Gender codes are 1-based: row 0 becomes
                        // Gender 1 and row 1 becomes Gender 2. sexIndex keeps the row. Choosing
                        // Gender 1 hides the pregnancy row and Gender 2 shows it.
                        sexIndex = options1;
                        if (sexIndex == 0) {
                            sexIv.setImageResource(R.mipmap.gender_male);
                            pregnancy_stv.setVisibility(View.GONE);
                        } else if (sexIndex == 1) {
                            sexIv.setImageResource(R.mipmap.gender_female);
                            pregnancy_stv.setVisibility(View.VISIBLE);
                        }
                        deviceInformationReturnModel.Item.Gender = sexIndex + 1;
                        // For type 6 the gender change stays in the model until the save button
                        // validates and sends it; every other type saves at once.
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.height_stv://身高
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The height picker has three columns, but only the middle one carries a value;
                // the blank and unit columns are fixed.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Height));
                singlePicker.setPicker(heightItems0, heightItems1, heightItems2, false);
                singlePicker.setCyclic(false);
                // An empty row opens on 100 cm (middle row 70) with the first column at 1 / 2 = 0;
                // otherwise the shown value's row is looked up by text.
                if (heightStv.getRightString().isEmpty())
                    singlePicker.setSelectOptions(heightItems0.size() / 2, heightItems1.indexOf("100"));
                else
                    singlePicker.setSelectOptions(heightItems0.size() / 2, heightItems1.indexOf(heightStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // option2 is the middle column, so only the centimetre number is stored,
                        // as a string.
                        heightStv.setRightString(heightItems1.get(option2));
                        deviceInformationReturnModel.Item.Height = heightItems1.get(option2);
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.weight_stv://体重
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The weight picker's first column holds whole kilograms and the second holds
                // tenths.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setPicker(weightItems1, weightItems2, weightItems3, false);
                singlePicker.setTitle(getString(R.string.WearerVC_Weight));
                singlePicker.setCyclic(false);
                // An unset weight, shown as "0.0" or empty, opens on 60.0, meaning whole row 50
                // and tenth row 0.
                if (weightStv.getRightString().equals("0.0") || weightStv.getRightString().equals(""))
                    singlePicker.setSelectOptions(weightItems1.indexOf("60"), weightItems2.indexOf(".0"));
                else {
                    // The shown value is split at the dot, so "65.3" gives "65" and "3", which
                    // become row 55 and the ".3" row 3.
                    final String[] split = weightStv.getRightString().split("\\.");
                    singlePicker.setSelectOptions(weightItems1.indexOf(split[0]), weightItems2.indexOf("." + split[1]));
                }
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The two column texts are joined, so rows 62 and 5 give "72.5", stored as
                        // a string in Weight.
                        weightStv.setRightString(weightItems1.get(options1) + weightItems2.get(option2));
                        deviceInformationReturnModel.Item.Weight = weightItems1.get(options1) + weightItems2.get(option2);
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.profession_stv://职业
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The choices come from the last getProfession response, so they are empty until
                // that call has succeeded.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Profession));
                singlePicker.setPicker(professionItemList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(professionItemList.indexOf(profession_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        profession_stv.setRightString(professionItemList.get(options1));
                        // Same index in professionList, so the model stores the numeric No code
                        // and not the displayed text.
                        deviceInformationReturnModel.Item.Profession = professionList.get(options1).No;
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.regularity_stv://是否规律饮食作息
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // Regularity, chronic disease, pregnancy and shift change all use yesNoList and
                // store the picked row as 0 for no or 1 for yes.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Regularity));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(yesNoList.indexOf(regularity_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        regularity_stv.setRightString(yesNoList.get(options1));
                        // The row index is saved directly, which is why setView can index
                        // yesNoList with the stored flag.
                        deviceInformationReturnModel.Item.Regularity = options1;
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.chronicDisease_stv://是否有慢性疾病
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_ChronicDisease));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(yesNoList.indexOf(chronicDisease_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        chronicDisease_stv.setRightString(yesNoList.get(options1));
                        // As with regularity, 0 means no and 1 means yes, and the save-button
                        // check accepts only those two values.
                        deviceInformationReturnModel.Item.ChronicDisease = options1;
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.cellPhone_stv://手机号码
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The cell phone editor is opened like the other text rows; for type 6 the edited
                // model comes back in onActivityResult.
                Router.newIntent(context).to(DeviceInfoEditActivity.class).requestCode(CODE_CELLPHONE)
                        .putInt("DeviceType", deviceType).putInt("title", R.string.WearerVC_CellPhone)
                        .putString("content", cellPhone_stv.getRightString()).putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.blood_stv://血型
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // The picker opens on the shown blood type, found by indexOf, and stores the
                // picked text itself in BloodType.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Bloodtype));
                singlePicker.setPicker(bloodList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(bloodList.indexOf(bloodStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        bloodStv.setRightString(bloodList.get(options1));
                        deviceInformationReturnModel.Item.BloodType = bloodList.get(options1);
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.pregnancy_stv://是否怀孕
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // This row is visible only when gender is female, as set by the gender picker and
                // by setView.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Pregnancy));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(yesNoList.indexOf(pregnancy_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        pregnancy_stv.setRightString(yesNoList.get(options1));
                        // The flag is saved as the row index, the same as regularity and chronic
                        // disease.
                        deviceInformationReturnModel.Item.Pregnancy = options1;
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.changeShifts_stv://是否常换班次
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // Same yes/no picker pattern; the flag is saved immediately for every type except
                // 6.
                singlePicker = new MyPickerView<>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_ChangeShifts));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(yesNoList.indexOf(changeShifts_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        changeShifts_stv.setRightString(yesNoList.get(options1));
                        deviceInformationReturnModel.Item.ChangeShifts = options1;
                        if (deviceType != 6)
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.saveSbt:
                // Logs the shared flag before choosing between validated and unvalidated saving.
                LogUtils.e("isShared:"+isShared);
                if (!isShared) {
                    // The save button checks required fields only when the device is not shared.
                    // Type 6 also needs Gender to be 1 or 2. Profession 0 and -1 both count as
                    // unset, and Regularity and ChronicDisease must be 0 or 1. An empty Height or
                    // Weight counts as unset before Float.parseFloat reads it.
                    if ((deviceType == 6 && (deviceInformationReturnModel.Item.Gender != 1 && deviceInformationReturnModel.Item.Gender != 2))
                            || deviceInformationReturnModel.Item.Nickname.isEmpty()
                            || TextUtils.isEmpty(deviceInformationReturnModel.Item.Height) || Float.parseFloat(deviceInformationReturnModel.Item.Height) == 0
                            || TextUtils.isEmpty(deviceInformationReturnModel.Item.Weight) || Float.parseFloat(deviceInformationReturnModel.Item.Weight) == 0
                            || deviceInformationReturnModel.Item.Birthday.equals("")
                            || deviceInformationReturnModel.Item.CellPhone.equals("") || deviceInformationReturnModel.Item.Profession == 0 || deviceInformationReturnModel.Item.Profession == -1
                            || (deviceInformationReturnModel.Item.Regularity != 0 && deviceInformationReturnModel.Item.Regularity != 1)
                            || (deviceInformationReturnModel.Item.ChronicDisease != 0 && deviceInformationReturnModel.Item.ChronicDisease != 1)
                            )
                        progressView.failed(getString(R.string.WearerVC_NotNullTips));
                    else {
                        // With every required field set, progress shows and the model is sent; the
                        // reply comes back in showSaveData.
                        progressView.show();
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                } else {
                    // Shared devices skip the field checks and send the model as it stands.
                    progressView.show();
                    getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                }
                break;
        }
    }


    /**
     * Cancelled or failed results return early, so every case below sees RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Matches the PictureSelector request code 9 from the avatar click.
            case 9://头像
                PictureBean pictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT);
                // Only uncropped results are handled; a cropped result changes nothing here.
                if (!pictureBean.isCut()) {                    // 不裁剪
                    photo = BitmapFactory.decodeFile(pictureBean.getPath());
                    headerImg.setImageBitmap(photo);
                    // The decoded bitmap is shown at once and also encoded to base64 for the
                    // model; type 6 keeps it until the save button, while other types upload it
                    // now.
                    imageBase64String = AppKit.bitMaptoString(photo);
                    deviceInformationReturnModel.Item.Avatar = imageBase64String;
                    if (deviceType != 6) {
                        progressView.show();
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                }
                break;

            case CODE_NICK_NAME:
            case CODE_PHONE_NUMBER:
            case CODE_ADDRESS:
            case CODE_GRADE:
            case CODE_SCHOOL:
            case CODE_CELLPHONE:
                // For type 6 the edit screen returns the whole updated model under Model, which
                // replaces the local one and redraws every row; other types reload in onResume
                // instead.
                if (deviceType == 6 && resultCode == RESULT_OK && data != null) {//设备保存
                    deviceInformationReturnModel = (DeviceInformationReturnModel) data.getSerializableExtra("Model");
                    LogUtils.e("DeviceInformationReturnModel:" + new Gson().toJson(deviceInformationReturnModel));
                    setView();
                }
                break;
        }
    }

    /**
     * Any network error from the presenter shows the same generic failure message.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * State 0 means the profile loaded; any other state keeps the current model and shows a load
     * failure.
     */
    public void showData(DeviceInformationReturnModel model) {
        if (model.State == 0) {
            this.deviceInformationReturnModel = model;
            // UserId is overwritten with the stored user, so saves always send the logged-in
            // user's id.
            deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
            // The URL is kept for the QR screen before Avatar is cleared below.
            headImageUrl = model.Item.Avatar;
            Glide.with(context).load(model.Item.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
            // Avatar is cleared once the image is loaded, so later saves do not send the URL back;
            // only a newly picked image fills it again.
            deviceInformationReturnModel.Item.Avatar = "";
            setView();
        } else progressView.failed(R.string.WearerVC_Tips_GetPersonProfileFailed);
    }

    /**
     * Pushes every model field into its row; showData and type 6 edit results call it, and for
     * type 6 it also marks required rows and reloads professions.
     */
    public void setView() {
        nickName_stv.setRightString(deviceInformationReturnModel.Item.Nickname);
        nameTv.setText(deviceInformationReturnModel.Item.Nickname);
        imeiText.setText(imeiStr);
        // Gender 1 and 2 set the picker row, text and icon; Gender 1 hides pregnancy, Gender 2
        // leaves its visibility unchanged, and any other value hides pregnancy and leaves the
        // gender row text unchanged.
        if (deviceInformationReturnModel.Item.Gender == 1) {
            sexIndex = 0;
            sex_stv.setRightString(sexList.get(0));
            sexIv.setImageResource(R.mipmap.gender_male);
            pregnancy_stv.setVisibility(View.GONE);
        } else if (deviceInformationReturnModel.Item.Gender == 2) {
            sexIndex = 1;
            sex_stv.setRightString(sexList.get(1));
            sexIv.setImageResource(R.mipmap.gender_female);
        } else pregnancy_stv.setVisibility(View.GONE);
        if ("A".equals(deviceInformationReturnModel.Item.BloodType))
            bloodTypeIndex = 0;
        else if ("B".equals(deviceInformationReturnModel.Item.BloodType))
            bloodTypeIndex = 1;
        else if ("O".equals(deviceInformationReturnModel.Item.BloodType))
            bloodTypeIndex = 2;
        phoneNumberStv.setRightString(deviceInformationReturnModel.Item.Sim);
        cellPhone_stv.setRightString(deviceInformationReturnModel.Item.CellPhone);
        // A birthday is applied only when it is non-empty and does not contain 1900; the text is
        // read as year-month-day before an optional space, and the first ten characters are shown.
        if (!deviceInformationReturnModel.Item.Birthday.contains("1900") && !TextUtils.isEmpty(deviceInformationReturnModel.Item.Birthday)) {
            birthDayStv.setRightString(deviceInformationReturnModel.Item.Birthday.substring(0, 10));
            // Each part is parsed from the date before the space, so month text "05" becomes Month
            // 4 for the 0-based date dialog.
            Year = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[0]);
            //日期选择器的月份从0开始
            Month = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[1]) - 1;
            Day = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[2]);
        }
        heightStv.setRightString(deviceInformationReturnModel.Item.Height);
        weightStv.setRightString(deviceInformationReturnModel.Item.Weight);
        bloodStv.setRightString(deviceInformationReturnModel.Item.BloodType);
        gradeStv.setRightString(deviceInformationReturnModel.Item.Grade);
        schoolStv.setRightString(deviceInformationReturnModel.Item.School);
        addressStv.setRightString(deviceInformationReturnModel.Item.Address);
        // A flag of -1 leaves the row untouched; any other value is used as an index into
        // yesNoList, so only 0 or 1 fits.
        if (deviceInformationReturnModel.Item.Regularity != -1)
            regularity_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.Regularity));
        if (deviceInformationReturnModel.Item.ChronicDisease != -1)
            chronicDisease_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.ChronicDisease));
        if (deviceInformationReturnModel.Item.ChangeShifts != -1)
            changeShifts_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.ChangeShifts));
        if (deviceInformationReturnModel.Item.Pregnancy != -1)
            pregnancy_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.Pregnancy));
        // Type 6 adds a red required marker to each field that the save button checks, then
        // refreshes the profession list so its row can show the matching text.
        if (deviceType == 6) {
            nickName_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_NickName), getString(R.string.WearerVC_NotNull)));
            sex_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Gender), getString(R.string.WearerVC_NotNull)));
            birthDayStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Birthday), getString(R.string.WearerVC_NotNull)));
            heightStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Height), getString(R.string.WearerVC_NotNull)));
            weightStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Weight), getString(R.string.WearerVC_NotNull)));
            profession_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Profession), getString(R.string.WearerVC_NotNull)));
            regularity_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Regularity), getString(R.string.WearerVC_NotNull)));
            chronicDisease_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_ChronicDisease), getString(R.string.WearerVC_NotNull)));
            cellPhone_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_CellPhone), getString(R.string.WearerVC_NotNull)));
            getProfession();
        }
    }

    /**
     * Returns left followed by hint, with only the hint part in red; for example left "Height" and
     * a one-character hint color range 6 to 7.
     */
    public SpannableStringBuilder getTextBuilder(String left, String hint) {
        String allText = left + hint;
        SpannableStringBuilder builder = new SpannableStringBuilder(allText);
        // indexOf finds the first occurrence, so a hint whose text also appears inside left would
        // color that earlier copy instead.
        int star = allText.indexOf(hint);
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.x_red)),
                star, star + hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    //弹出日期时间选择器
    public void DatePopupWindow() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                Year = year;
                Month = monthOfYear;
                Day = dayOfMonth;
                String month, day;
                // Month is 0-based, so values below 9 pad after adding one: 8 becomes "09" and 9
                // becomes "10".
                if (Month < 9)//月份从0~11
                    month = "0" + (Month + 1);
                else month = (Month + 1) + "";
                // Days below 10 get a leading zero, so 5 becomes "05".
                if (Day < 10)
                    day = "0" + Day;
                else day = Day + "";
                birthDayStv.setRightString(Year + "-" + month + "-" + day);
                // Only the date part is stored, with no time, which setView still parses because
                // it splits on a space that may be absent.
                deviceInformationReturnModel.Item.Birthday = Year + "-" + month + "-" + day;
                if (deviceType != 6)
                    getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
            }
        }, Year, Month, Day);
        // The maximum date keeps later dates out of the dialog; any exception while configuring or
        // showing it is swallowed, and then no dialog appears.
        try {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60);
            datePickerDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * State 0 means the save succeeded: the returned avatar URL replaces the header image and the
     * stored Avatar preference, and any other state shows a failure message.
     */
    public void showSaveData(StateModel model) {
        if (model.State == 0) {
            headImageUrl = model.AvatarUrl;
            Glide.with(context).load(model.AvatarUrl).error(R.mipmap.head_default_icon).into(headerImg);
            sp.putString("Avatar", model.AvatarUrl);
            // The add-device flow, or a JumpQuestion extra of 1, sends the user on to
            // QuestionnaireActivity after the success animation; otherwise the screen just closes.
            if (deviceInfoFormMark == ADD_DEVICE || getIntent().getIntExtra("JumpQuestion", -1) == 1)
                progressView.success("保存成功，请完成“情绪初始化建模”").setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        // The questionnaire gets the form mark and device id, and this screen
                        // finishes so back does not return to it.
                        Router.newIntent(context).putInt("FromMark", deviceInfoFormMark).
                                putInt("Id", deviceId).to(QuestionnaireActivity.class).launch();
                        finish();
                    }
                });
            else progressView.success(R.string.WearerVC_Tips_SavePersonProfileSuccess).
                    setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            finish();
                        }
                    });
        } else progressView.failed(R.string.SafetyAreaVC_CreateGeofence_fail);
    }
}
