/*
 * Shows the health dashboard for one bound device as rows, one per metric. The device's
 * HealthConfig flags decide which rows are visible, and a health-info reply fills their values. A
 * refresh, or a call to getData, stores the device model; updateHealthView then sets row
 * visibility and requests health data. A successful reply is kept in healthInfoModle and drawn by
 * showHealInfoData, which then calls checkModeling. The modeling reply is kept as well, and its
 * state decides both the text of the four score rows (stress, depression, energy, tiredness) and
 * where a tap on them leads. The device id used in requests and the bound-device count come from
 * SharedPref, not from the passed model.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.ui.activity.HealthStepH18Activity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import okhttp3.Call;

/**
 * Implements OnFreshListener so that pulling the SpringView header calls onRefresh, which reloads
 * the stored device model.
 */
public class HealthFragment extends XFragment implements SpringView.OnFreshListener {

    /**
     * Views bound from fragment_health. Each SuperTextView is one metric row: its right text holds
     * the value and its left-bottom text holds the reading time.
     */
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    @BindView(R.id.depress_stv)
    SuperTextView depress_stv;
    @BindView(R.id.energy_stv)
    SuperTextView energy_stv;
    @BindView(R.id.press_stv)
    SuperTextView press_stv;
    @BindView(R.id.tried_stv)
    SuperTextView tried_stv;
    @BindView(R.id.heartrate_stv)
    SuperTextView heartrateStv;
    @BindView(R.id.bloodpressure_stv)
    SuperTextView bloodpressureStv;
    @BindView(R.id.temperature_stv)
    SuperTextView temperatureStv;
    @BindView(R.id.bloodoO2_stv)
    SuperTextView bloodO2;
    @BindView(R.id.sleep_stv)
    SuperTextView sleepStv;
    @BindView(R.id.sleepNew_stv)
    SuperTextView sleepNew_stv;
    @BindView(R.id.step_stv)
    SuperTextView stepStv;

    /**
     * Preference store read for the bound-device count ("DeviceCount") and the current device id
     * ("Id"); it is set in init, so init must run before getData or any request.
     */
    private SharedPref sp;

    /**
     * Device whose HealthConfig drives row visibility. It starts as an empty bean so onRefresh has
     * a non-null model before getData is ever called, and every getData call replaces it.
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean();

    /**
     * One request object reused for every health-info call; only DeviceId is written before each
     * send.
     */
    private HealthInfoRequestModel healthInfoRequestModel;

    /**
     * Last health reply with State 0. The state-2 modeling branch reads its Ppg list, and every
     * detail screen opened from a row receives it. Before any reply it is the empty instance
     * created here.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();

    /**
     * Last modeling reply, stored whatever its State. The taps on the four score rows branch on
     * its Item.state.
     */
    private ModelingProgressReturnModel modelingProgressReturnModel = new ModelingProgressReturnModel();

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);

        // Created once and reused, so nothing but DeviceId is set on it in this fragment.
        healthInfoRequestModel = new HealthInfoRequestModel();
    }

    @Override
    public void initListener() {
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(context));
        // Registers this fragment as the listener so a pull on the header reaches onRefresh.
        FenceSpringView.setListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh() {
        // Reuses the model from the last getData call, so a pull reloads the same device. No new
        // device is chosen here.
        getData(deviceModel);
    }


    @Override
    public Object newP() {
        return null;
    }

    //    ——————————————————————————————————————————————————————————————————————————   主要逻辑
    public void getData(DeviceListModel.ItemsBean model) {
        LogUtils.e(("getData:isAdded()=" + isAdded()) + ",isVisible()=" + isVisible() + ",isHidden()=" + isHidden() + ",isStateSaved()=" + isStateSaved());
        // Stored even when the fragment is not attached, so a later refresh or retry works on this
        // model.
        deviceModel = model;

        // Views and string resources are touched only while attached. Otherwise the call ends
        // after storing the model.
        if (isAdded()) {
            LogUtils.e(new Gson().toJson(model));

            // A count of 0, or a missing key read as 0, means no device is bound. No request is
            // made, so the header is closed here, and the error view's button opens the add-device
            // screen.
            if (sp.getInt("DeviceCount", 0) == 0) {
                FenceSpringView.onFinishFreshAndLoad();
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.data_empty), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            } else {
                progressActivity.showContent();
                // Visibility and the request both depend on deviceModel, which was just replaced
                // above.
                updateHealthView();
            }
        }

    }

    public void updateHealthView() {
        // With no HealthConfig, the empty view is shown and no request is made, so the
        // pull-to-refresh header is closed here.
        if (deviceModel.HealthConfig == null) {
            FenceSpringView.onFinishFreshAndLoad();
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.nodata), getString(R.string.App_NoData), "");
        } else {
            progressActivity.showContent();
            LogUtils.e("updateHealthView=" + new Gson().toJson(deviceModel));

//            判断模块是否显示
            if (deviceModel.HealthConfig.Step) {
                stepStv.setVisibility(View.VISIBLE);
            } else {
                stepStv.setVisibility(View.GONE);
            }

            // Each row is toggled on its own flag. The sleep rows are not set here but in
            // showHealInfoData, once a health reply has arrived.
            if (deviceModel.HealthConfig.Depressed) {
                depress_stv.setVisibility(View.VISIBLE);
            } else {
                depress_stv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.Energy) {
                energy_stv.setVisibility(View.VISIBLE);
            } else {
                energy_stv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.Pressure) {
                press_stv.setVisibility(View.VISIBLE);
            } else {
                press_stv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.Tired) {
                tried_stv.setVisibility(View.VISIBLE);
            } else {
                tried_stv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.HeartRate) {

                heartrateStv.setVisibility(View.VISIBLE);
            } else {
                heartrateStv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.BloodPressure) {
                bloodpressureStv.setVisibility(View.VISIBLE);
            } else {
                bloodpressureStv.setVisibility(View.GONE);
            }
            // The temperature row's visibility follows the BloodSugar flag.
            if (deviceModel.HealthConfig.BloodSugar) {
                temperatureStv.setVisibility(View.VISIBLE);
            } else {
                temperatureStv.setVisibility(View.GONE);
            }
            if (deviceModel.HealthConfig.BloodOxygen) {
                bloodO2.setVisibility(View.VISIBLE);
            } else {
                bloodO2.setVisibility(View.GONE);
            }

//            判断界面显示空数据或列表
            if (!(deviceModel.HealthConfig.BloodOxygen || deviceModel.HealthConfig.BloodPressure || deviceModel.HealthConfig.Depressed || deviceModel.HealthConfig.Tired || deviceModel.HealthConfig.Pressure
                    || deviceModel.HealthConfig.BloodSugar || deviceModel.HealthConfig.HeartRate || deviceModel.HealthConfig.Sleep || deviceModel.HealthConfig.Step)) {
                // Reached only when all nine flags are false, Sleep included. A config that
                // enables only Sleep therefore still sends the request, and its row is shown
                // later.
                FenceSpringView.onFinishFreshAndLoad();
                progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.nodata), getString(R.string.App_NoData), "");

            } else {
                // DeviceId comes from the stored Id, or -1 if absent, and not from deviceModel.Id.
                healthInfoRequestModel.DeviceId = sp.getInt("Id", -1);
                NetApi.HealthInfo(healthInfoRequestModel, new JsonCallback<HealthInfoModle>() {
                    @Override
                    public void onFail(Call call, Exception e, int code) {
                        // A reply that lands after the fragment was detached is dropped: the views
                        // below need its resources.
                        if (!isAdded()) return;
                        FenceSpringView.onFinishFreshAndLoad();
                        // The retry button calls getData with the stored model, so the
                        // bound-device check runs again before the request is resent.
                        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), getString(R.string.App_Tips_NetWorkFailed), getString(R.string.App_Tips_CheckNetWork),
                                getString(R.string.App_ReRefres), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(deviceModel);
                                    }
                                });
                    }

                    @Override
                    public void onResponse(HealthInfoModle healthInfoModle, int code) {
                        if (!isAdded()) return;
                        FenceSpringView.onFinishFreshAndLoad();
                        // A State other than 0 closes the header but leaves the rows and the
                        // stored model unchanged, and checkModeling is not reached.
                        if (healthInfoModle.State == 0) {
                            // Set before drawing, so the state-2 modeling branch that runs after
                            // showHealInfoData and the row taps read this reply.
                            HealthFragment.this.healthInfoModle = healthInfoModle;
                            showHealInfoData(healthInfoModle);
                        }
                    }
                });
            }
        }

    }

    //    改变字体样式
    private SpannableString changTVsize(String value, String unit) {
        // The value is black and drawn at twice the size, and the unit keeps the
        // view's style. For "72" plus " bpm", the spans cover indexes 0 to 2.
        SpannableString spannableString = new SpannableString(value + unit);
//        进行文字颜色的改变
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_black));
        spannableString.setSpan(colorSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//        进行文字大小的改变
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(sizeSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fills each data row's right text with value and unit, and its left-bottom text with the
     * reading time, empty when the reply has none. It then starts the modeling check, so modeling
     * status is requested only after a health reply with State 0.
     */
    public void showHealInfoData(HealthInfoModle healthInfoModle) {
//        血氧
        String bloodO2Tiem = "";
        if (TextUtils.isEmpty(healthInfoModle.BloodOxygenTime)) {
            bloodO2Tiem = "";
        } else {
            bloodO2Tiem = healthInfoModle.BloodOxygenTime;
        }
        // The number is turned into text before styling. A reading of 98 shows as "98 %", with
        // only "98" enlarged and blackened.
        bloodO2.setRightString(changTVsize("" + healthInfoModle.BloodOxygen, " %"));
        bloodO2.setLeftBottomString(bloodO2Tiem);

        //        心率
        String heartTiem = "";
        if (TextUtils.isEmpty(healthInfoModle.HealthHeartTime)) {
            heartTiem = "";
        } else {
            heartTiem = healthInfoModle.HealthHeartTime;
        }
        heartrateStv.setRightString(changTVsize("" + healthInfoModle.HeartRate, " " + getString(R.string.App_HeartrateUnit)));
        heartrateStv.setLeftBottomString(heartTiem);

//        血压
        String bloodTime = TextUtils.isEmpty(healthInfoModle.HealthBloodTime) ? "" : healthInfoModle.HealthBloodTime;
        // For BloodMin 80 and BloodMax 120 the value reads "80/120", and the whole pair, slash
        // included, is enlarged because it is passed as one value.
        bloodpressureStv.setRightString(changTVsize(healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax, " " + getString(R.string.App_BPUnit)));
        bloodpressureStv.setLeftBottomString(bloodTime);
//        体温
        String tempTiem = "";
        if (TextUtils.isEmpty(healthInfoModle.HealthTempTime)) {
            tempTiem = "";
        } else {
            tempTiem = healthInfoModle.HealthTempTime;
        }
        temperatureStv.setRightString(changTVsize("" + healthInfoModle.Temperature, " " + getString(R.string.App_TemperatureUnit)));
        temperatureStv.setLeftBottomString(tempTiem);

//        运动
        String stepTime = TextUtils.isEmpty(healthInfoModle.HealthStepTime) ? "" : healthInfoModle.HealthStepTime;
        // Reads the unit through context rather than the fragment; both resolve the same string
        // resource.
        stepStv.setRightString(changTVsize(healthInfoModle.Step + "", " " + context.getString(R.string.App_StepUnit)));
        stepStv.setLeftBottomString(stepTime);

        // Sleep visibility is decided here rather than in updateHealthView, and sleepNew_stv stays
        // hidden in both branches.
        if (!deviceModel.HealthConfig.Sleep) {
            sleepStv.setVisibility(View.GONE);
            sleepNew_stv.setVisibility(View.GONE);
        } else {
            sleepStv.setVisibility(View.VISIBLE);
            sleepNew_stv.setVisibility(View.GONE);
            // SleepAll holds hours with a decimal fraction; the fraction is turned into minutes
            String sleepAll = (healthInfoModle.SleepAll + "");
            String[] sleepHourMin = sleepAll.split("\\.");
            // For SleepAll 7.5 the text splits into "7" and "5", "0.5" × 60 gives 30, and the row
            // shows 7 hours 30 minutes. The int cast drops any fraction of a minute.
            String tempMin = "0." + sleepHourMin[1];
            float minFloat = Float.parseFloat(tempMin);
            int minInt = (int) (minFloat * 60);
            // Hours and minutes go in as separate strings so each number gets its own span.
            sleepStv.setRightString(changTVsizeSleep(sleepHourMin[0], getString(R.string.App_Hour), minInt + "", getString(R.string.App_Mintue)));
            //        睡眠
            String sleepTime = "";
            if (TextUtils.isEmpty(healthInfoModle.HealthSleepTime)) {
                sleepTime = "";
            } else {
                sleepTime = healthInfoModle.HealthSleepTime;
            }

            sleepStv.setLeftBottomString(sleepTime);
        }


        // Runs on every drawn health reply, so the score rows are refreshed after the values
        // above.
        checkModeling();
    }

    //    睡眠改变字体样式
    private SpannableString changTVsizeSleep(String hours, String hourUnit, String minutes, String minuteUnit) {
        // Enlarges and blackens the hour and minute numbers, while both unit strings keep the
        // view's style. With hours "7", a one-character hour unit and minutes "30", the spans
        // cover [0,1) and [2,4).
        SpannableString spannableString = new SpannableString(hours + hourUnit + minutes + minuteUnit);
//        进行文字颜色的改变
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        // Each span range is computed from the preceding lengths, so the unit strings must be
        // exactly those placed between the numbers above.
        spannableString.setSpan(colorSpan, 0, hours.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//        进行文字大小的改变
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(sizeSpan, 0, hours.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

//        进行文字颜色的改变
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLACK);
        spannableString.setSpan(colorSpan1, hours.length() + hourUnit.length(), hours.length() + hourUnit.length() + minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//        进行文字大小的改变
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
        spannableString.setSpan(sizeSpan1, hours.length() + hourUnit.length(), hours.length() + hourUnit.length() + minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }


    //    检查建模状态
    public void checkModeling() {
        // did comes from the stored Id with 0 as the default, unlike the -1 used for the health
        // request.
        ModelingProgressRequestModel model = new ModelingProgressRequestModel();
        model.did = sp.getInt("Id", 0);
        NetApi.GetModelingProgress(model, new JsonCallback<ModelingProgressReturnModel>() {
            // A failure leaves the stored modeling reply and the four score rows as they were.
            @Override
            public void onFail(Call call, Exception e, int code) {

            }

            @Override
            public void onResponse(ModelingProgressReturnModel returnModel, int code) {
                if (!isAdded()) return;
                // Stored before the State check, so the row taps branch on whatever reply came
                // last, even one without State 200.
                modelingProgressReturnModel = returnModel;
                if (returnModel.State == 200) {
                    updateModelingProgress(returnModel.Item.state);
                }
            }


        });
    }

    //    更新模块状态
    public void updateModelingProgress(int state) {
        // States -1, 0 and 1 put one fixed status text, in primary color, on all four score rows.
        // State 2 draws scores from the stored health reply. Any other value changes nothing.
        if (state == -1) {
            press_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            depress_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            energy_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            tried_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            press_stv.setRightString("请完善信息...");
            depress_stv.setRightString("请完善信息...");
            energy_stv.setRightString("请完善信息...");
            tried_stv.setRightString("请完善信息...");

        } else if (state == 0) {
            press_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            depress_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            energy_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            tried_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            press_stv.setRightString("建模中...");
            depress_stv.setRightString("建模中...");
            energy_stv.setRightString("建模中...");
            tried_stv.setRightString("建模中...");
        } else if (state == 1) {
            press_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            depress_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            energy_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            tried_stv.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            press_stv.setRightString("初始化评估...");
            depress_stv.setRightString("初始化评估...");
            energy_stv.setRightString("初始化评估...");
            tried_stv.setRightString("初始化评估...");
        } else if (state == 2) {
            // Each flag records whether the Ppg list had an entry for its row, so unmatched rows
            // can be given the no-data text after the loop.
            boolean isPress = false;
            boolean isDepress = false;
            boolean isEnergy = false;
            boolean isTried = false;
            // Scans the Ppg list of the last stored health reply. Entries are matched by DataType;
            // a later entry of the same type overwrites an earlier one, and types not listed here
            // are skipped.
            for (HealthInfoModle.PpgBean ppgBean : healthInfoModle.Ppg) {
                if (ppgBean.DataType.equals("stress")) {
                    isPress = true;
                    press_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                    press_stv.setLeftBottomString(ppgBean.LastTime);
                    // Stress bands are: 40 or less is range 1, above 40 and below 65 is range 2,
                    // 65 up to below 80 is range 3, and 80 or more is range 4. For example, 70
                    // shows "70" followed by the range-3 text. The icon is the same in every band.
                    if (ppgBean.Score <= 40) {
                        press_stv.setLeftIcon(R.mipmap.health_press_null);
                        press_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_PressureRang1)));
                    } else if (ppgBean.Score < 65) {
                        press_stv.setLeftIcon(R.mipmap.health_press_null);
                        press_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_PressureRang2)));
                    } else if (ppgBean.Score < 80) {
                        press_stv.setLeftIcon(R.mipmap.health_press_null);
                        press_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_PressureRang3)));
                    } else {
                        press_stv.setLeftIcon(R.mipmap.health_press_null);
                        press_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_PressureRang4)));
                    }
                } else if (ppgBean.DataType.equals("depression")) {
                    isDepress = true;
                    depress_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                    depress_stv.setLeftBottomString(ppgBean.LastTime);
                    // Depression bands are: 50 or less is range 1, below 75 is range 2, below 90
                    // is range 3, and 90 or more is range 4. The icon changes for the top two
                    // bands.
                    if (ppgBean.Score <= 50) {
                        depress_stv.setLeftIcon(R.mipmap.health_depress_null);
                        depress_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_DepressRang1)));
                    } else if (ppgBean.Score < 75) {
                        depress_stv.setLeftIcon(R.mipmap.health_depress_null);
                        depress_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_DepressRang2)));
                    } else if (ppgBean.Score < 90) {
                        depress_stv.setLeftIcon(R.mipmap.health_depress);
                        depress_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_DepressRang3)));
                    } else {
                        depress_stv.setLeftIcon(R.mipmap.health_depress);
                        depress_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_DepressRang4)));
                    }
                } else if (ppgBean.DataType.equals("emotion-energy")) {
                    isEnergy = true;
                    energy_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                    energy_stv.setLeftBottomString(ppgBean.LastTime);
                    // Energy bands run the other way: 90 or more is range 1, 75 or more is range
                    // 2, above 50 is range 3, and 50 or less is range 4. For example, 60 gives
                    // range 3 with the low icon.
                    if (ppgBean.Score >= 90) {
                        energy_stv.setLeftIcon(R.mipmap.health_energy_null);
                        energy_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_EnergyRang1)));
                    } else if (ppgBean.Score >= 75) {
                        energy_stv.setLeftIcon(R.mipmap.health_energy_middle);
                        energy_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_EnergyRang2)));
                    } else if (ppgBean.Score > 50) {
                        energy_stv.setLeftIcon(R.mipmap.health_energy_low);
                        energy_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_EnergyRang3)));
                    } else {
                        energy_stv.setLeftIcon(R.mipmap.health_energy_low);
                        energy_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_EnergyRang4)));
                    }

                } else if (ppgBean.DataType.equals("tiredness")) {
                    isTried = true;
                    tried_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                    tried_stv.setLeftBottomString(ppgBean.LastTime);
                    // Tiredness uses the same cut points as stress (40, 65, 80), and the icon
                    // changes from 65 up.
                    if (ppgBean.Score <= 40) {
                        tried_stv.setLeftIcon(R.mipmap.health_tried_null);
                        tried_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_TiredRang1)));
                    } else if (ppgBean.Score < 65) {
                        tried_stv.setLeftIcon(R.mipmap.health_tried_null);
                        tried_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_TiredRang2)));
                    } else if (ppgBean.Score < 80) {
                        tried_stv.setLeftIcon(R.mipmap.health_tried);
                        tried_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_TiredRang3)));
                    } else {
                        tried_stv.setLeftIcon(R.mipmap.health_tried);
                        tried_stv.setRightString(changTVsize(ppgBean.Score + "", getString(R.string.HealthVC_TiredRang4)));
                    }
                }
            }
            // Rows with no matching entry get the gray no-data text. Their left icon and
            // left-bottom time keep whatever was set before.
            if (!isPress) {
                press_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                press_stv.setRightString("暂无数据");
            }
            if (!isDepress) {
                depress_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                depress_stv.setRightString("暂无数据");
            }
            if (!isEnergy) {
                energy_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                energy_stv.setRightString("暂无数据");
            }
            if (!isTried) {
                tried_stv.setRightTextColor(getResources().getColor(R.color.color_text_gray));
                tried_stv.setRightString("暂无数据");
            }

        }

    }

    //    改变字体样式
    private SpannableString changTVSizeColor(String content, float size, int sourceId) {
        // Colors and resizes the whole string. A size of 1.5 draws it at 1.5 times the view's text
        // size, in the color of the given resource id.
        SpannableString spannableString = new SpannableString(content);
//        进行文字颜色的改变
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(sourceId));
        spannableString.setSpan(colorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//        进行文字大小的改变
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
        spannableString.setSpan(sizeSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * One handler for all eleven rows. The metric rows open a detail screen with the stored health
     * reply, while the four score rows choose their target from the last modeling state.
     */
    @OnClick({R.id.bloodoO2_stv, R.id.bloodpressure_stv, R.id.heartrate_stv, R.id.sleep_stv, R.id.step_stv, R.id.temperature_stv, R.id.depress_stv, R.id.energy_stv, R.id.sleepNew_stv, R.id.press_stv, R.id.tried_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bloodoO2_stv:
                // The Mark value tells HealthH18Activity which metric to show. Both sleep rows
                // pass SLEEP.
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.BLOOD_OXYGEN)
                        .launch();
                break;
            case R.id.bloodpressure_stv:
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.BLOOD_PRESSURE)
                        .launch();
                break;
            case R.id.heartrate_stv:
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.HEART_RATE)
                        .launch();
                break;
            case R.id.sleep_stv:
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.SLEEP)
                        .launch();
                break;
            case R.id.sleepNew_stv:
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.SLEEP)
                        .launch();
                break;
            case R.id.step_stv:
                // The step row opens a separate screen and passes the reply under the key "Model"
                // rather than "HealthModel", with no Mark.
                Router.newIntent(context)
                        .putSerializable("Model", healthInfoModle)
                        .to(HealthStepH18Activity.class)
                        .launch();
                break;
            case R.id.temperature_stv:
                Router.newIntent(context)
                        .to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle)
                        .putInt("Mark", HealthH18Activity.TEMPERATURE)
                        .launch();
                break;
            case R.id.depress_stv:
                // State -1 opens device info with JumpQuestion 1 and the device's identity,
                // IsShared sent as 1 or 0. State 2 opens the score detail. Any other state opens
                // the questionnaire for this device. The same routing is repeated for the other
                // three score rows.
                if (modelingProgressReturnModel.Item.state == -1) {
                    Router.newIntent(context)
                            .to(DeviceInfoActivity.class)
                            .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("JumpQuestion", 1)
                            .putInt("Id", deviceModel.Id)
                            .putString("SerialNumber", deviceModel.SerialNumber)
                            .putInt("DeviceType", deviceModel.DeviceType)
                            .putInt("IsShared", deviceModel.IsShared == true ? 1 : 0)
                            .launch();

                } else if (modelingProgressReturnModel.Item.state == 2) {
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.DEPRESSED)
                            .launch();
                } else {

                    // FromMark carries the device-info constant NORMAL_DEVICE, and Id is the
                    // device model's own Id.
                    Router.newIntent(context)
                            .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("Id", deviceModel.Id)
                            .to(QuestionnaireActivity.class)
                            .launch();
                }

                break;
            case R.id.energy_stv:
                // Same routing as the depression row; only the detail Mark differs (ENERGY).
                if (modelingProgressReturnModel.Item.state == -1) {
                    Router.newIntent(context)
                            .to(DeviceInfoActivity.class)
                            .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("JumpQuestion", 1)
                            .putInt("Id", deviceModel.Id)
                            .putString("SerialNumber", deviceModel.SerialNumber)
                            .putInt("DeviceType", deviceModel.DeviceType)
                            .putInt("IsShared", deviceModel.IsShared == true ? 1 : 0)
                            .launch();

                } else if (modelingProgressReturnModel.Item.state == 2) {
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.ENERGY)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("Id", deviceModel.Id)
                            .to(QuestionnaireActivity.class)
                            .launch();
                }
                break;
            case R.id.press_stv:
                // Same routing as the depression row; only the detail Mark differs (PRESSURE).
                if (modelingProgressReturnModel.Item.state == -1) {
                    Router.newIntent(context)
                            .to(DeviceInfoActivity.class)
                            .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("JumpQuestion", 1)
                            .putInt("Id", deviceModel.Id)
                            .putString("SerialNumber", deviceModel.SerialNumber)
                            .putInt("DeviceType", deviceModel.DeviceType)
                            .putInt("IsShared", deviceModel.IsShared == true ? 1 : 0)
                            .launch();

                } else if (modelingProgressReturnModel.Item.state == 2) {
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.PRESSURE)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("Id", deviceModel.Id)
                            .to(QuestionnaireActivity.class)
                            .launch();
                }
                break;
            case R.id.tried_stv:
                // Same routing as the depression row; only the detail Mark differs (TRIED).
                if (modelingProgressReturnModel.Item.state == -1) {
                    Router.newIntent(context)
                            .to(DeviceInfoActivity.class)
                            .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("JumpQuestion", 1)
                            .putInt("Id", deviceModel.Id)
                            .putString("SerialNumber", deviceModel.SerialNumber)
                            .putInt("DeviceType", deviceModel.DeviceType)
                            .putInt("IsShared", deviceModel.IsShared == true ? 1 : 0)
                            .launch();

                } else if (modelingProgressReturnModel.Item.state == 2) {
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.TRIED)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                            .putInt("Id", deviceModel.Id)
                            .to(QuestionnaireActivity.class)
                            .launch();
                }
                break;
            default:
                break;
        }
    }
}
