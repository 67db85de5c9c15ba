/*
 * Shows the home dashboard for the selected tracker: avatar, name, online state, battery, update
 * time, street address, a grid of health tiles, and cards for steps, calories, distance, the last
 * sport and sleep. A caller passes the chosen device bean to refreshDeviceInfo. If the stored
 * device count is zero, it shows an empty state that links to the add-device screen; otherwise
 * setData fills the header. setData starts a chain of requests: getHealthData fetches readings,
 * showHealInfoData rebuilds the tile list from the device's HealthConfig flags and resizes the
 * grid, and checkModeling asks for modeling progress. The device bean, the latest reply and the
 * tile list sit in fields that these steps and the click handlers share.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HealthGridViewAdapter;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HealthIDModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepH18Activity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireActivity;
import com.zalrevex.miwitracker.ui.activity.SportListActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.CircleProgress;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Overrides XFragment's lifecycle hooks (init, getLayoutId, initView, initData, initListener,
 * newP) and returns true from useEventBus; the visible behaviour lives in the refresh chain and
 * the click handlers.
 */
public class HomeFragmentH12 extends XFragment {
    private static final String TAG = "HomeFragment";

    /**
     * Butter Knife binds these fields by id from fragment_home_h12, so they can only be touched
     * once that layout is bound; progressActivity switches between the dashboard content and the
     * empty error state.
     */
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    @BindView(R.id.bottomConstraintLayout)
    ConstraintLayout bottomConstraintLayout;

    @BindView(R.id.healthGridView)
    GridView healthGridView;

    @BindView(R.id.healthConstraintLayout)
    ConstraintLayout healthConstraintLayout;

    @BindView(R.id.addressText)
    TextView addressText;

    @BindView(R.id.stepText)
    TextView stepText;

    @BindView(R.id.calorieText)
    TextView calorieText;

    @BindView(R.id.stepCircleProgress)
    CircleProgress stepCircleProgress;

    @BindView(R.id.calorieCircleProgress)
    CircleProgress calorieCircleProgress;

    @BindView(R.id.distanceCircleProgress)
    CircleProgress distanceCircleProgress;

    @BindView(R.id.sleepText)
    TextView sleepText;

    @BindView(R.id.distanceText)
    TextView distanceText;

    @BindView(R.id.sportDateText)
    TextView sportDateText;

    @BindView(R.id.sportTypeText)
    TextView sportTypeText;

    @BindView(R.id.sportDistanceText)
    TextView sportDistanceText;

    @BindView(R.id.sportCalorieText)
    TextView sportCalorieText;

    @BindView(R.id.sportTimeText)
    TextView sportTimeText;

    @BindView(R.id.sleepConstraint)
    ConstraintLayout sleepConstraint;

    @BindView(R.id.stepConstraint)
    ConstraintLayout stepConstraint;

    @BindView(R.id.sportConstraint)
    ConstraintLayout sportConstraint;

    @BindView(R.id.sportTypeImage)
    ImageView sportTypeImage;

    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;

    @BindView(R.id.status_iv)
    ImageView status_iv;

    @BindView(R.id.status_tv)
    TextView status_tv;

    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;

    @BindView(R.id.electricity_tv)
    TextView electricity_tv;

    @BindView(R.id.locationTime)
    TextView locationTime;

    @BindView(R.id.header_img)
    CircleImageView headerImg;

    /**
     * The same list instance goes to the adapter and is indexed by the grid click listener, so its
     * order must match the displayed tiles; showHealInfoData clears and refills it on each health
     * reply.
     */
    private List<HealthIDModel> healthIDModelList = new ArrayList<>();
    private DeviceListUtil deviceListUtil;

    /**
     * Preferences wrapper read for "DeviceCount", which chooses between content and the empty
     * state, and for "Id", the device id sent in the health and modeling requests; it is assigned
     * in init and again at the start of refreshDeviceInfo.
     */
    private SharedPref sp;

    /**
     * One request object reused for every health call; only DeviceId is written, each time from
     * the stored "Id".
     */
    private HealthInfoRequestModel healthInfoRequestModel = new HealthInfoRequestModel();
    /**
     * Starts as an empty model so the adapter and the chart and step screens get a non-null object
     * before the first reply; afterwards it holds the last reply whose State was 0.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();
    private HealthGridViewAdapter healthGridViewAdapter;
    /**
     * Created in init; setData copies the device's OLat and OLng into it before each address
     * lookup.
     */
    private AddressRequestModel addressRequestModel;
    private ModelingProgressReturnModel modelingProgressReturnModel = new ModelingProgressReturnModel();
    /**
     * 首页数据 获取当前选择的设备模型数据
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean();

    public HomeFragmentH12() {
    }

    //更新设备信息
    public void refreshDeviceInfo(DeviceListModel.ItemsBean model) {
        // Assigned before the attachment check so sp is ready for clearDeviceInfo even if this
        // runs before init.
        sp = SharedPref.getInstance(context);
        // A detached fragment cannot use getString or resources, so it returns here without
        // storing the new bean.
        if (!isAdded()) {
            return;
        }
        deviceModel = model;
        // A missing key reads as 0 and shows the same no-device error view, whose button opens the
        // add-device screen.
        int deviceCount = sp.getInt("DeviceCount", 0);
        if (deviceCount == 0) {
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context)
                            .to(AddDviceActivity.class)
                            .launch();
                }
            });
        } else {
            progressActivity.showContent();
            if (sp.getInt("DeviceCount", 0) > 0) {
                // Makes the device header visible, because clearDeviceInfo may have hidden it
                // earlier.
                bottomConstraintLayout.setVisibility(View.VISIBLE);
                setData(model);
            } else {
                clearDeviceInfo();
            }
        }
    }


    //清空设备信息
    public void clearDeviceInfo() {
        if (!isAdded()) {
            return;
        }
        // Reads sp without assigning it, so init or refreshDeviceInfo must have run first or this
        // throws NullPointerException.
        int deviceCount = sp.getInt("DeviceCount", 0);
        if (deviceCount == 0) {
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context)
                            .to(AddDviceActivity.class)
                            .launch();
                }
            });
        } else {
            // With devices still bound, the content stays on screen and only the device header is
            // hidden.
            progressActivity.showContent();
            bottomConstraintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void init() {
        // Prepares the preferences handle and the reusable address request before any refresh;
        // DeviceListUtil is built with the context and true.
        sp = SharedPref.getInstance(context);
        addressRequestModel = new AddressRequestModel();
        deviceListUtil = new DeviceListUtil(context, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_h12;
    }

    @Override
    public void initView() {
        //活动指标添加到Gridview中
        healthGridViewAdapter = new HealthGridViewAdapter(context, healthIDModelList, healthInfoModle, healthConstraintLayout.getHeight());
        // The height handed to the adapter is read once, here, before showHealInfoData sets an
        // explicit height on the same layout.
        healthGridView.setAdapter(healthGridViewAdapter);
        // The listener dispatches on healthID, not position, because showHealInfoData adds tiles
        // in flag order. For example, a device with only HeartRate and Pressure gets ids [2, 7],
        // so a tap on position 1 takes the id-7 branch.
        healthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ids 1, 2, 3, 6 and 10 open HealthH18Activity with the current health model and a
                // Mark constant picking the chart. Ids 4 and 5 open their own screens without the
                // model.
                if (healthIDModelList.get(i).healthID == 1) {//血压
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.BLOOD_PRESSURE)
                            .launch();
                } else if (healthIDModelList.get(i).healthID == 2) {//心率
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.HEART_RATE)
                            .launch();
                } else if (healthIDModelList.get(i).healthID == 3) {
                    //体温
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.TEMPERATURE)
                            .launch();

                } else if (healthIDModelList.get(i).healthID == 4) {//步数
                    Router.newIntent(context)
                            .to(HealthStepActivity.class)
                            .launch();
                } else if (healthIDModelList.get(i).healthID == 5) {//睡眠
                    Router.newIntent(context)
                            .to(HealthSleepActivity.class)
                            .launch();
                } else if (healthIDModelList.get(i).healthID == 6) {//血氧
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.BLOOD_OXYGEN)
                            .launch();

                } else if (healthIDModelList.get(i).healthID == 7 ||
                        healthIDModelList.get(i).healthID == 8 ||
                        healthIDModelList.get(i).healthID == 9) {
                    // Ids 7, 8 and 9 share one path. While the adapter's modeling flag is true,
                    // the tap opens the questionnaire for deviceModel.Id instead of a chart;
                    // checkModeling sets that flag.
                    if (healthGridViewAdapter.getModelingProgress()) {//正在建模
                        Router.newIntent(context)
                                .putInt("FromMark", DeviceInfoActivity.NORMAL_DEVICE)
                                .putInt("Id", deviceModel.Id)
                                .to(QuestionnaireActivity.class)
                                .launch();
                    } else {//模型已建立完成
                        // Starts at PRESSURE, then the chain maps 7, 8 and 9 to PRESSURE, TRIED
                        // and DEPRESSED.
                        int type = HealthH18Activity.PRESSURE;
                        if (healthIDModelList.get(i).healthID == 7) {
                            type = HealthH18Activity.PRESSURE;
                        } else if (healthIDModelList.get(i).healthID == 8) {
                            type = HealthH18Activity.TRIED;
                        } else if (healthIDModelList.get(i).healthID == 9) {
                            type = HealthH18Activity.DEPRESSED;
                        }
                        Router.newIntent(context)
                                .to(HealthH18Activity.class)
                                .putSerializable("HealthModel", healthInfoModle)
                                .putInt("Mark", type)
                                .launch();
                    }
                } else if (healthIDModelList.get(i).healthID == 10) {//呼吸
                    Router.newIntent(context)
                            .to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle)
                            .putInt("Mark", HealthH18Activity.RESPIRATORYRATE)
                            .launch();
                }
            }
        });
    }


    /**
     * Fills the header from the bean, then starts two independent requests, health data and
     * address. Their replies arrive asynchronously and in no fixed order.
     */
    private void setData(DeviceListModel.ItemsBean model) {

        // The context must be an Activity here or the cast throws ClassCastException; Glide shows
        // the default head icon when the avatar cannot load.
        Glide.with((Activity) context)
                .load(model.Avatar)
                .error(R.mipmap.head_default_icon)
                .into(headerImg);

        // TextUtils.isEmpty also covers null, so a missing nickname shows "ID:" followed by the
        // serial number.
        if (!TextUtils.isEmpty(model.NickName)) {
            nameTv.setText(model.NickName);
        } else {
            nameTv.setText("ID:" + model.SerialNumber);
        }

        // Statuses 1 and 2 count as online and reveal the battery icon and text. Any other value
        // shows offline but leaves the battery views' visibility as it was, so views shown for an
        // earlier online device stay visible.
        if (model.Status == 1 || model.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
            status_tv.setText("在线");
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            status_tv.setText("离线");
        }
        // Battery text and icon are set whatever the status; CaseData picks the icon resource from
        // the percentage.
        int battry = model.Battery;
        electricity_tv.setText(battry + "%");
        CaseData caseData = new CaseData();
        electricity_iv.setImageResource(caseData.returnBattryIconID_Home(battry));

        // DeviceUtcTime must be non-null. An empty string blanks the label; any other value is
        // parsed to a Calendar and formatted by ToolsClass.
        if (!model.DeviceUtcTime.isEmpty()) {
            locationTime.setText(ToolsClass.getDateTime(ToolsClass.getStringToCal(model.DeviceUtcTime)));
        } else {
            locationTime.setText("");
        }

        // The health request takes its device id from the preference "Id", not from the passed
        // bean.
        getHealthData();
        // The address comes from the device's OLat and OLng; a failed lookup keeps whatever
        // address text was shown before.
        addressRequestModel.Lat = model.OLat;
        addressRequestModel.Lng = model.OLng;
        NetApi.Address(addressRequestModel, new JsonCallback<AddressModel>() {
            @Override
            public void onResponse(AddressModel returnModel, int id) {
                addressText.setText(returnModel.Address);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    //获取健康信息
    public void getHealthData() {
        LogUtils.e("getHealthData");
        // A missing "Id" sends DeviceId -1.
        healthInfoRequestModel.DeviceId = sp.getInt("Id", -1);

        NetApi.HealthInfo(healthInfoRequestModel, new JsonCallback<HealthInfoModle>() {
            @Override
            public void onResponse(HealthInfoModle returnModel, int id) {
                // A reply that lands after the fragment was detached is dropped: showHealInfoData
                // needs getString.
                if (!isAdded()) {
                    return;
                }
                // Only State 0 replaces the stored model and redraws; other states and failures
                // leave the last shown data in place.
                if (returnModel.State == 0) {
                    healthInfoModle = returnModel;
                    showHealInfoData(returnModel);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //展示健康信息数据
    public void showHealInfoData(HealthInfoModle returnModel) {
        // Clearing first means repeated replies rebuild the tiles rather than append duplicates.
        // Tile order follows these checks, not the ids: heart rate, temperature, blood oxygen,
        // blood pressure, depressed, tired, pressure, breath. deviceModel.HealthConfig must be
        // non-null.
        HealthIDModel healthIDModel = new HealthIDModel();
        healthIDModelList.clear();
        if (deviceModel.HealthConfig.HeartRate) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 2;
            healthIDModel.name = getString(R.string.HealthVC_HeartRate);
            healthIDModelList.add(healthIDModel);
        }

        // The BloodSugar flag is the one that adds the temperature tile, id 3.
        if (deviceModel.HealthConfig.BloodSugar) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 3;
            healthIDModel.name = getString(R.string.HealthVC_Temperature);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.BloodOxygen) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 6;
            healthIDModel.name = getString(R.string.HealthVC_BloodOxygen);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.BloodPressure) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 1;
            healthIDModel.name = getString(R.string.HealthVC_BloodPressure);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Depressed) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 9;
            healthIDModel.name = getString(R.string.HealthVC_Depressed);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Tired) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 8;
            healthIDModel.name = getString(R.string.HealthVC_Tired);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Pressure) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 7;
            healthIDModel.name = getString(R.string.HealthVC_Pressure);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Breath) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 10;
            healthIDModel.name = getString(R.string.HealthVC_RespiratoryRate);
            healthIDModelList.add(healthIDModel);
        }


        // The Step flag alone shows or hides the whole step, calorie and distance card.
        if (deviceModel.HealthConfig.Step) {
            stepConstraint.setVisibility(View.VISIBLE);
            stepCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_step);
            stepCircleProgress.setFrontColor(R.color.color_progress_front_step);
            // The text is the current value followed by a gray "/target unit" suffix; for example,
            // 3200 steps against 8000 reads 3200/8000 plus the step unit.
            stepCircleProgress.SetMax(returnModel.TargetStep);
            stepCircleProgress.SetCurrent(returnModel.Step);
            stepText.setText("");
            stepText.append(returnModel.Step + "");
            stepText.append(ToolsClass.changTVColorSize("/" + returnModel.TargetStep + getString(R.string.App_StepUnit), R.color.color_text_gray, 1f));

            calorieCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_kcal);
            calorieCircleProgress.setFrontColor(R.color.color_progress_front_kcal);
            calorieCircleProgress.SetMax(returnModel.TargetCalorie);
            // Energy is truncated to an int for both the ring and the text.
            calorieCircleProgress.SetCurrent((int) returnModel.Energy);
            calorieText.setText("");
            calorieText.append((int) returnModel.Energy + "");
            calorieText.append(ToolsClass.changTVColorSize("/" + returnModel.TargetCalorie + getString(R.string.App_KCalUnit), R.color.color_text_gray, 1f));

            distanceCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_distance);
            distanceCircleProgress.setFrontColor(R.color.color_progress_front_distance);
            // TargetDistance is in metres. Values under 1000 become 5000 so the kilometre ring max
            // is at least 1. The write goes into returnModel, which is the same object stored in
            // healthInfoModle, so later screens see 5000 too.
            if (returnModel.TargetDistance < 1000) {
                returnModel.TargetDistance = 5000;
            }
            // Integer division truncates the ring values: target 7500 m gives max 7 and distance
            // 3456 m gives current 3, while the text shows 3.46 with two decimals.
            distanceCircleProgress.SetMax(returnModel.TargetDistance / 1000);
            distanceCircleProgress.SetCurrent((int) returnModel.Distance / 1000);
            distanceText.setText("");
            distanceText.append(String.format("%.2f", returnModel.Distance / 1000.0f));
            distanceText.append(ToolsClass.changTVColorSize("/" + (returnModel.TargetDistance / 1000) + getString(R.string.App_DistanceUnit), R.color.color_text_gray, 1f));
        } else {
            stepConstraint.setVisibility(View.GONE);
        }

        if (deviceModel.HealthConfig.Sports) {
            sportConstraint.setVisibility(View.VISIBLE);
            // SportTypeTime must be non-null. An empty value means no sport recorded, and every
            // sport field resets to gray zeros with the type image hidden.
            if (returnModel.SportTypeTime.isEmpty()) {
                sportDateText.setText("");
                sportTypeText.setText(getString(R.string.App_NoData));
                sportTypeText.setTextColor(getResources().getColor(R.color.color_text_gray));
                sportDistanceText.setTextColor(getResources().getColor(R.color.color_text_gray));
                sportCalorieText.setTextColor(getResources().getColor(R.color.color_text_gray));
                sportTimeText.setTextColor(getResources().getColor(R.color.color_text_gray));
                sportDistanceText.setText("0");
                sportCalorieText.setText("0");
                sportTimeText.setText("00:00:00");
                sportTypeImage.setVisibility(View.GONE);
            } else {
                // Keeps characters 5 to 15 of the timestamp and turns dashes into slashes; a
                // string shorter than 16 characters throws StringIndexOutOfBoundsException.
                sportDateText.setText(returnModel.SportTypeTime.substring(5, 16).replace("-", "/"));
                // SportType 0 is shown as indoor; any other value is shown as outdoor.
                if (returnModel.SportType == 0) {
                    sportTypeText.setText(getString(R.string.Sport_Last) + getString(R.string.Sport_TypeIndoor));
                    sportTypeImage.setImageResource(R.mipmap.sport_indoor_home);
                } else {
                    sportTypeText.setText(getString(R.string.Sport_Last) + getString(R.string.Sport_TypeOutdoor));
                    sportTypeImage.setImageResource(R.mipmap.sport_outdoor_home);
                }
                sportTypeText.setTextColor(getResources().getColor(R.color.color_black));
                sportDistanceText.setTextColor(getResources().getColor(R.color.color_black));
                sportCalorieText.setTextColor(getResources().getColor(R.color.color_black));
                sportTimeText.setTextColor(getResources().getColor(R.color.color_black));
                // Sport distance is converted from metres to kilometres with two decimals,
                // calories are truncated, and the duration goes through ToolsClass.getHMS.
                sportDistanceText.setText(String.format("%.2f", returnModel.SportTypeDistance / 1000.0f));
                sportCalorieText.setText((int) returnModel.SportTypeCalorie + "");
                sportTimeText.setText(ToolsClass.getHMS(returnModel.SportTypeDuration));
                sportTypeImage.setVisibility(View.VISIBLE);
            }
        } else {
            sportConstraint.setVisibility(View.GONE);
        }

        if (deviceModel.HealthConfig.Sleep) {
            sleepConstraint.setVisibility(View.VISIBLE);
            // SleepAll is read as hours with a fraction: 7.5 gives hh 7 and mm 30. Zero or a
            // negative value shows the no-data text instead.
            if (returnModel.SleepAll > 0) {
                int hh = (int) (returnModel.SleepAll * 60 / 60);
                int mm = (int) (returnModel.SleepAll * 60 - hh * 60);

                sleepText.setText("");
                sleepText.append(hh + "");
                sleepText.append(ToolsClass.changTVColorSize(getString(R.string.App_Hour), R.color.color_text_gray, 0.8f));
                sleepText.append(mm + "");
                sleepText.append(ToolsClass.changTVColorSize(getString(R.string.App_Mintue), R.color.color_text_gray, 0.8f));
            } else {
                sleepText.setText(getString(R.string.App_NoData));
            }
        } else {
            sleepConstraint.setVisibility(View.GONE);
        }

        // Sizes the grid so every tile shows without scrolling. Items are square, half the screen
        // width less 28 dp, in two columns with 8 dp per gap. For example, at 1080 px and density
        // 3, itemWidth is (1080-84)/2 = 498, so four tiles give 2*498+24 = 1020 px and five give
        // 3*498+48 = 1542 px.
        int deviceW = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Uses the system display width, and the cast requires healthConstraintLayout's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) healthConstraintLayout.getLayoutParams();
        int itemWidth = (deviceW - dip2px(context, 28)) / 2;
        if (healthIDModelList.size() % 2 == 0) {
            linearParams.height = (healthIDModelList.size() / 2) * itemWidth + dip2px(context, (healthIDModelList.size() / 2 - 1) * 8);
        } else {
            linearParams.height = (healthIDModelList.size() / 2 + 1) * itemWidth + dip2px(context, (healthIDModelList.size() / 2 - 1 + 1) * 8);
        }
        healthConstraintLayout.setLayoutParams(linearParams);

        // The adapter receives the rebuilt list and the reply, and every health refresh then
        // rechecks the modeling state.
        healthGridViewAdapter.updateListView(healthIDModelList, returnModel);
        checkModeling();
    }


    //检测模型是否建立完成
    public void checkModeling() {
        ModelingProgressRequestModel requestModel = new ModelingProgressRequestModel();
        // Here a missing "Id" sends 0, unlike the -1 used by getHealthData.
        requestModel.did = sp.getInt("Id", 0);
        NetApi.GetModelingProgress(requestModel, new JsonCallback<ModelingProgressReturnModel>() {
            @Override
            public void onResponse(ModelingProgressReturnModel returnModel, int id) {
                modelingProgressReturnModel = returnModel;
                // Only State 200 is applied. Item.state 2 clears the adapter's modeling flag so
                // tiles 7 to 9 open charts; any other item state keeps the questionnaire path.
                if (returnModel.State == 200) {
                    if (returnModel.Item.state == 2) {
                        updateModelingProgress(false);
                    } else {
                        updateModelingProgress(true);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }


    //更新原网格视图
    public void updateModelingProgress(boolean modelingProgress) {
        // Skipped when no tiles exist, in which case the adapter keeps its previous flag.
        if (healthIDModelList.size() > 0) {
            healthGridViewAdapter.setModelingProgress(modelingProgress);
            healthGridViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds 0.5 before truncating, which rounds positive results to the nearest pixel: 28 dp at
     * density 2.625 is 73.5, which becomes 74.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Handles taps on the avatar, the add-device and weather icons, and the three cards; any other
     * id falls through the switch untouched.
     */
    @OnClick({R.id.header_img, R.id.addDeviceImage, R.id.weatherImage, R.id.sleepConstraint, R.id.stepConstraint, R.id.sportConstraint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                // Opens device details with a plain Intent that carries only the NORMAL_DEVICE
                // mark, not the bean.
                Intent i = new Intent(context, DeviceInfoActivity.class);
                i.putExtra("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE);//点击设备头像打开详细设备页面
                context.startActivity(i);
                break;
            case R.id.addDeviceImage:
                Router.newIntent(context)
                        .to(AddDviceActivity.class)
                        .launch();
                break;
            case R.id.weatherImage:
                // The weather page URL takes deviceModel's Longitude followed by its Latitude and
                // opens in WebViewActivity with request code 200.
                if (deviceModel != null) {
                    String weatherUrl = "https://widget-page.qweather.net/h5/index.html?md=0123456&bg=1" + "&lc=" + deviceModel.Longitude + "," + deviceModel.Latitude + "&key=YOUR_QWEATHER_KEY&v=_1639625654498";
                    Router.newIntent(context)
                            .to(WebViewActivity.class)
                            .putString("URL", weatherUrl)
                            .putString("TitleStr", getString(R.string.Home_Weather))
                            .requestCode(200)
                            .launch();
                }
                break;
            case R.id.stepConstraint:
                // This card passes the health model under the key "Model", whereas the grid tiles
                // use "HealthModel".
                Router.newIntent(context)
                        .putSerializable("Model", healthInfoModle)
                        .to(HealthStepH18Activity.class)
                        .launch();
                break;
            case R.id.sportConstraint:
                Router.newIntent(context)
                        .to(SportListActivity.class)
                        .launch();
                break;
            case R.id.sleepConstraint:
                Router.newIntent(context)
                        .to(HealthSleepActivity.class)
                        .launch();
                break;
        }
    }


}
