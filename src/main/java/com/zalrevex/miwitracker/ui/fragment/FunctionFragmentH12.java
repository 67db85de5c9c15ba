/*
 * Builds a device's function menu. It reads stored settings, asks the server for the device's
 * command list, and sorts the returned entries into health, setting and other lists, each shown in
 * its own RecyclerView. A tapped entry becomes a screen launch or a sent command. init creates the
 * three adapters over the three list fields, so it must run before initListener registers clicks
 * and before any reply fills the lists. getData rebuilds the lists on each reply and prepares the
 * three CommandModel fields that the combined reminder entry hands on. clickItem mostly picks the
 * target screen by the entry's Code and parses CmdValue into the model that screen receives.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.CommandListH18Adapter;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.model.AppManageModel;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel.ItemsBean;
import com.zalrevex.miwitracker.model.CommandModel;
import com.zalrevex.miwitracker.model.HeartRateIntervalModel;
import com.zalrevex.miwitracker.model.HeartRateSettingModel;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.model.SedentaryModel;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.CommandSendSMSActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeSettingActivity;
import com.zalrevex.miwitracker.ui.activity.Command_APN_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchListH18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AppManageList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_FamilyNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_H18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateSetting_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateWarningActivity;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_RewardSafflower_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Sedentary_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Select_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitchInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetTips_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_StepTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TextPush_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_WIFI_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_tempertimenew;
import com.zalrevex.miwitracker.ui.activity.DeviceListJuPhoonCallActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.functions.Action1;

/**
 * Fragment with three RecyclerViews, two section titles and a ProgressActivity bound from its
 * layout. newP returns null, so no presenter object is created for it.
 */
public class FunctionFragmentH12 extends XFragment {


    /**
     * Reports an empty command list or a failed request. It is created in init and used only from
     * the request callbacks in getData.
     */
    private ProgressView progressView;

    /**
     * Every item of the latest successful reply, in server order. It is cleared when each reply
     * arrives and is what getCommand searches, so getCommand can only find codes the server
     * actually returned.
     */
    List<ItemsBean> commandList = new ArrayList<>();
    /**
     * Entries whose SMSType is 1, plus the locally built 427123 entry when any of the codes 4271,
     * 4272 or 4273 came back. The list is cleared and refilled in place, and setNewData is called
     * with it again afterwards.
     */
    List<ItemsBean> commandListHealth = new ArrayList<>();
    /**
     * Filled first with the entries that getHomeFx builds, then with every server entry whose
     * SMSType is neither 1 nor 2.
     */
    List<ItemsBean> commandListSetting = new ArrayList<>();
    /**
     * Entries whose SMSType is 2. This section has no title toggled by this class.
     */
    List<ItemsBean> commandListOther = new ArrayList<>();
    /**
     * One adapter per section, each built in init over its matching list field. The click
     * listeners rely on adapter positions matching indexes in that same list.
     */
    private CommandListH18Adapter commandListAdapterHealth;
    private CommandListH18Adapter commandListAdapterSetting;
    private CommandListH18Adapter commandListAdapterOther;

    /**
     * Replaced with a fresh object on every getData call, so a token or device id stored between
     * refreshes is sent.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    private SharedPref sp;
    /**
     * Bound views that init and getData use directly; they must already be bound when init runs.
     */
    @BindView(R.id.recyclerViewHealth)
    RecyclerView recyclerViewHealth;
    @BindView(R.id.recyclerViewOther)
    RecyclerView recyclerViewOther;
    @BindView(R.id.recyclerViewSetting)
    RecyclerView recyclerViewSetting;

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    /**
     * Holds -1 until init reads the stored value, and getData reads it again on each refresh. The
     * call flow compares it with 4; an Integer compared with an int literal is unboxed before the
     * comparison.
     */
    private Integer ThirdType = -1;
    /**
     * Name of the last tapped entry, set at the start of clickItem. AudioAndVideo reads it later
     * as the call screen title, possibly after a permission prompt and a command reply have
     * completed.
     */
    private String commandName = "";

    /**
     * Section titles that getData hides when their list is empty and shows otherwise.
     */
    @BindView(R.id.healthTitle)
    TextView healthTitle;
    @BindView(R.id.settingText)
    TextView settingText;

    /**
     * Built by getData from the entries with codes 4271, 4272 and 4273, and reset to null before
     * each reply is processed. The 427123 entry passes all three to its screen, so a code the
     * server did not return arrives there as null.
     */
    CommandModel commandModel4271 = null;
    CommandModel commandModel4272 = null;
    CommandModel commandModel4273 = null;

    //设置功能权限
    private String functionsStr;
    //主页导航
    private String homeFx;

    /**
     * Sends device commands without opening a screen: code 0315 in the call flow and code 9036 in
     * clickItem.
     */
    private DeviceListUtil deviceListUtil;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the bound RecyclerViews, titles and ProgressActivity.
        return R.layout.fragment_function_h12;
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        // Stored values are read before any view setup. The call flow later calls contains on
        // functionsStr, so it must never be left null.
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        functionsStr = sp.getString("Functions", "");
        // -1 when nothing is stored, which never equals 4, so the call flow then depends only on
        // the functions string.
        ThirdType = sp.getInt("ThirdType", -1);
        // If getString returns null, the value is replaced with an empty string so the later
        // contains checks cannot throw.
        if (null == functionsStr) {
            functionsStr = "";
        }
        progressView = new ProgressView(context);
        // All three sections get the same setup: a vertical LinearLayoutManager, an adapter over
        // the section's own list using the same item layout, fixed size, and nested scrolling
        // turned off.
        recyclerViewHealth.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapterHealth = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListHealth);
        recyclerViewHealth.setAdapter(commandListAdapterHealth);
        recyclerViewHealth.setHasFixedSize(true);
        recyclerViewHealth.setNestedScrollingEnabled(false);

        recyclerViewSetting.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapterSetting = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListSetting);
        recyclerViewSetting.setAdapter(commandListAdapterSetting);
        recyclerViewSetting.setHasFixedSize(true);
        recyclerViewSetting.setNestedScrollingEnabled(false);

        recyclerViewOther.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapterOther = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListOther);
        recyclerViewOther.setAdapter(commandListAdapterOther);
        recyclerViewOther.setHasFixedSize(true);
        recyclerViewOther.setNestedScrollingEnabled(false);

        LogUtils.e("currentTimeMillis" + System.currentTimeMillis());
    }



    /**
     * Adds up to four local entries to the setting list, one for each of the codes 102, 107, 114
     * and 115 found in the stored HomeFx string, in that order. The test is a substring match, so
     * a HomeFx of "102,115" yields the chat and voice call entries. These entries get only Code
     * and Name, and clickItem handles all four codes before it reads CmdValue. The method appends
     * without clearing, so getData clears the list first and calls this once per reply that has
     * items. That ordering puts these entries ahead of the server's setting entries.
     */
    public void getHomeFx(){
        homeFx = sp.getString("HomeFx", "");
        if (homeFx.contains("102")){
            ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "102";
            itemsBean.Name = getString(R.string.HealthVC_WeChat);
            commandListSetting.add(itemsBean);
        }
        if (homeFx.contains("107")){
            ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "107";
            itemsBean.Name = getString(R.string.App_Album);
            commandListSetting.add(itemsBean);
        }
        if (homeFx.contains("114")){
            ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "114";
            itemsBean.Name = getString(R.string.App_VideoChat);
            commandListSetting.add(itemsBean);
        }

        if (homeFx.contains("115")){
            ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "115";
            itemsBean.Name = getString(R.string.App_VoiceCalls);
            commandListSetting.add(itemsBean);
        }
    }

    @Override
    public void initListener() {
        // Each listener maps the clicked position back into the list its adapter was built over
        // and hands that entry to clickItem. The adapters exist only after init, so this must run
        // after it.
        commandListAdapterHealth.setOnRecyclerViewItemClickListener((view, position) -> {
            LogUtils.e("onItemClick:" + "commandListAdapterHealth");
            clickItem(commandListHealth.get(position));
        });
        commandListAdapterSetting.setOnRecyclerViewItemClickListener((view, position) -> {
            LogUtils.e("onItemClick:" + "commandListAdapterSetting");
            clickItem(commandListSetting.get(position));
        });
        commandListAdapterOther.setOnRecyclerViewItemClickListener((view, position) -> {
            LogUtils.e("onItemClick:" + "commandListAdapterOther");
            clickItem(commandListOther.get(position));
        });
    }

    /**
     * Starts the call screen when the code is 114 or 115 and ThirdType is 4, or the functions
     * string contains "9999" (such a watch has taken command 0315 first); the chosen code is
     * stored as "CallType" for that screen to read. Any other combination does nothing.
     */
    public void AudioAndVideo(String itemCode){
        if (ThirdType == 4 || functionsStr.contains("9999")){
            if (itemCode.equals("114")){
                sp.putInt("CallType", 114);
                Intent jphoon = new Intent(context, DeviceListJuPhoonCallActivity.class);
                // commandName comes from the entry tapped in clickItem, so the call screen title
                // matches the tapped entry's Name.
                jphoon.putExtra("TitleName", commandName);
                startActivity(jphoon);
            }else if (itemCode.equals("115")){
                sp.putInt("CallType", 115);
                Intent jphoon = new Intent(context, DeviceListJuPhoonCallActivity.class);
                jphoon.putExtra("TitleName", commandName);
                startActivity(jphoon);
            }
        }
    }

    /**
     * Routes a tapped entry. Codes 107, 102, 114 and 115 are checked first and need no CmdValue.
     * Next, any entry whose CmdValue contains "http" opens in a web view, whatever its code. Every
     * other entry gets an Intent carrying CmdValue, CmdName, CmdCode, SMSType and SMSContent; the
     * matching code branch sets the target class, adds any parsed model and starts the screen. A
     * code that matches no branch starts nothing.
     */
    public void clickItem(ItemsBean itemsBean){
        LogUtils.e("clickItem:" + new Gson().toJson(itemsBean));
        commandName = itemsBean.Name;
        //照片列表
        if (itemsBean.Code.equals("107")){
            // Opens the photo list for the stored SerialNumber, or "" if none is stored. None of
            // the common Intent extras are passed.
            Router.newIntent(context)
                    .to(PhotoListActivity.class)
                    .putString("SerialNumber", sp.getString("SerialNumber", ""))
                    .launch();
        }
        //微聊
        else if (itemsBean.Code.equals("102")){
            // WechatType 3 opens the expression chat screen. Every other value, including the
            // default 0, opens HomeChatActivity with the extra 2.
            int wechatType = sp.getInt("WechatType", 0);
            if (wechatType == 3){
                Router.newIntent(context)
                        .to(HomeChatExpressionActivity.class)
                        .putInt("HomeChatExpressionActivity", 2)
                        .launch();
            }else if (wechatType == 0){
                Router.newIntent(context)
                        .to(HomeChatActivity.class)
                        .putInt("HomeChatActivity", 2)
                        .launch();
            }else {
                Router.newIntent(context)
                        .to(HomeChatActivity.class)
                        .putInt("HomeChatActivity", 2)
                        .launch();
            }
        }

        else if (itemsBean.Code.equals("114") || itemsBean.Code.equals("115")){
            // Requests the microphone, camera and storage permissions together. The single Boolean
            // is true only when all of them are granted. The call flow continues only if it is
            // true and the stored IsNetCall flag is also true; otherwise the tap ends with no
            // feedback.
            getRxPermissions()
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                if(sp.getBoolean("IsNetCall", false)) {
                                    LogUtils.d("command", "functionsStr=" + functionsStr);
                                    // When the functions string contains "9999" and ThirdType is
                                    // not 4, command 0315 is sent first and the call screen opens
                                    // only when the send state is 0.
                                    if (functionsStr.contains("9999")) {
                                        if (ThirdType == 4) {
                                            AudioAndVideo(itemsBean.Code);
                                        } else {
                                            // Inside this branch functionsStr contains "9999", so
                                            // AudioAndVideo's own check still passes when the
                                            // listener fires later. The title it uses is whatever
                                            // commandName holds at that moment.
                                            deviceListUtil.sendCommand("0315", "")
                                                    .setOnSendCommandListener(sendState -> {
                                                        if (sendState == 0) {
                                                            AudioAndVideo(itemsBean.Code);
                                                        }
                                                    });
                                        }
                                    } else {
                                        // Without "9999" in the functions string, AudioAndVideo
                                        // opens the call screen only when ThirdType is 4; for any
                                        // other ThirdType the tap does nothing.
                                        AudioAndVideo(itemsBean.Code);
                                    }
                                }
                            }
                        }
                    });
        }
        else if (itemsBean.CmdValue.contains("http")){
            Router.newIntent(context)
                    .to(WebViewActivity.class)
                    .putString("URL", itemsBean.CmdValue)
                    .putString("TitleStr", itemsBean.Name)
                    .launch();
        }

        else {
            // The common extras are added before the target class is known; each branch below adds
            // only its own extras and class. The raw CmdValue therefore always travels as well,
            // next to any parsed model.
            Intent intent = new Intent();
            intent.putExtra("CmdValue", itemsBean.CmdValue);
            intent.putExtra("CmdName", itemsBean.Name);
            intent.putExtra("CmdCode", itemsBean.Code);
            intent.putExtra("SMSType", itemsBean.SMSType);
            intent.putExtra("SMSContent", itemsBean.SMSContent);


            //SOS号码
            if(itemsBean.Code.equals("0001")) {
                // SOS numbers always leave here with at least three entries. An empty value gives
                // three blank SOSModel objects, and a parsed list of 0, 1 or 2 items is topped up
                // to three; for example, one stored number plus two blanks. A list of three or
                // more passes unchanged.
                List<SOSModel> SOSModelList = new ArrayList<>();
                if (itemsBean.CmdValue.equals("")) {
                    SOSModelList.add(new SOSModel());
                    SOSModelList.add(new SOSModel());
                    SOSModelList.add(new SOSModel());
                } else {
                    SOSModelList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<SOSModel>>() {
                    }.getType());
                    if (SOSModelList.size() == 0) {
                        SOSModelList.add(new SOSModel());
                        SOSModelList.add(new SOSModel());
                        SOSModelList.add(new SOSModel());
                    } else if (SOSModelList.size() == 1) {
                        SOSModelList.add(new SOSModel());
                        SOSModelList.add(new SOSModel());
                    } else if (SOSModelList.size() == 2) {
                        SOSModelList.add(new SOSModel());
                    }
                }
                // The List is cast to Serializable for putExtra; both ArrayList and the list Gson
                // builds for a List type implement it.
                intent.putExtra("SOSModelList", (Serializable) SOSModelList);
                intent.setClass(context, Command_SOSNumber_Activity.class);
                startActivity(intent);
            }

            //时间间隔
            else if(itemsBean.Code.equals("0003") || itemsBean.Code.equals("1012") || itemsBean.Code.equals("0305") || itemsBean.Code.equals("0307") || itemsBean.Code.equals("1508") || itemsBean.Code.equals("9115") || itemsBean.Code.equals("9116") || itemsBean.Code.equals("9701") || itemsBean.Code.equals("4237") || itemsBean.Code.equals("4238") || itemsBean.Code.equals("4239") || itemsBean.Code.equals("4240")|| itemsBean.Code.equals("4249")) {
                // All these codes share one screen, which gets only the common extras, with
                // CmdValue as the raw string.
                intent.setClass(context, Command_TimeInterval_Activity.class);
                startActivity(intent);
            }

            //短信推送
            else if(itemsBean.Code.equals("1516") || itemsBean.Code.equals("9723")) {
                intent.setClass(context, Command_TextPush_Activity.class);
                startActivity(intent);
            }

            //设置号码
            else if(itemsBean.Code.equals("0009") || "9027".equals(itemsBean.Code) || itemsBean.Code.equals("0084") || itemsBean.Code.equals("0072") || itemsBean.Code.equals("9027") || itemsBean.Code.equals("9105") || itemsBean.Code.equals("6001") || itemsBean.Code.equals("9107") || itemsBean.Code.equals("9108")) {
                // These codes share the number-setting screen and receive only the common extras.
                intent.setClass(context, Command_SetNumber_Activity.class);
                startActivity(intent);
            }

            //开关设置
            else if(itemsBean.Code.equals("0052") || itemsBean.Code.equals("0056") || itemsBean.Code.equals("0079") || itemsBean.Code.equals("0087") || itemsBean.Code.equals("9114") || itemsBean.Code.equals("2807") || itemsBean.Code.equals("9203") || itemsBean.Code.equals("2006") || itemsBean.Code.equals("9601") || itemsBean.Code.equals("4231") || itemsBean.Code.equals("4232") || itemsBean.Code.equals("4233") || itemsBean.Code.equals("4235") || itemsBean.Code.equals("4236") || itemsBean.Code.equals("4243") || itemsBean.Code.equals("9703")|| itemsBean.Code.equals("9716")|| itemsBean.Code.equals("9500")) {
                // These codes share the switch screen, which decides what to show from CmdCode and
                // CmdValue in the common extras.
                intent.setClass(context, Command_SetSwitch_Activity.class);
                startActivity(intent);
            }

            //语言时区
            else if(itemsBean.Code.equals("0124")) {
                intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                startActivity(intent);
            }

            //心率间隔
            else if(itemsBean.Code.equals("2815") || itemsBean.Code.equals("9725") || itemsBean.Code.equals("9726")) {
                // Starts empty. It stays empty when the value is empty or the JSON fails to parse,
                // because the assignment never happens. Either way an empty result gets one
                // default HeartRateIntervalModel, so the screen always receives at least one item.
                List<HeartRateIntervalModel> HeartRateIntervalList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    try {
                        HeartRateIntervalList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (HeartRateIntervalList.size() == 0) {
                    HeartRateIntervalList.add(new HeartRateIntervalModel());
                }
                intent.putExtra("HeartRateIntervalList", (Serializable) HeartRateIntervalList);
                intent.setClass(context, Command_HeartRateInterval_Activity.class);
                startActivity(intent);
            }

            //奖放提醒
            else if(itemsBean.Code.equals("0125")) {
                intent.setClass(context, Command_RewardSafflower_Activity.class);
                startActivity(intent);
            }

            //心率设置
            else if(itemsBean.Code.equals("0314") || itemsBean.Code.equals("9999")) {
                // An empty value gives one default HeartRateSettingModel. A parsed list passes as
                // it came, even if it is empty. Codes 0314 and 9999 both land here.
                List<HeartRateSettingModel> HeartRateSettingList = new ArrayList<>();
                if (itemsBean.CmdValue.equals("")) {
                    HeartRateSettingList.add(new HeartRateSettingModel());
                } else {
                    try {
                        // A parse failure here is only logged, and the list stays the
                        // empty list created above, because the empty-value default is added
                        // only in the other branch.
                        HeartRateSettingList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("HeartRateSettingList", (Serializable) HeartRateSettingList);
                intent.setClass(context, Command_HeartRateSetting_Activity.class);
                startActivity(intent);
            }

            //时间段列表
            else if(itemsBean.Code.equals("0117") || itemsBean.Code.equals("1107") || itemsBean.Code.equals("9019") || itemsBean.Code.equals("2812") || itemsBean.Code.equals("9106")|| itemsBean.Code.equals("4242")|| itemsBean.Code.equals("4278")|| itemsBean.Code.equals("9278")|| itemsBean.Code.equals("9706")|| itemsBean.Code.equals("9110")) {
                // For code 4242 the value is split by hand; the other codes carry a JSON list. An
                // empty value or a failed JSON parse leaves an empty list, and the screen receives
                // it with no default entry.
                List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    if (itemsBean.Code.equals("4242")) {
                        //逗号分隔的"HHmm"值，两两组成开始和结束时间
                        String[] params = itemsBean.CmdValue.split(",");
                        for (int i = 0; i < params.length; i++) {
                            // The test is true at indexes 1, 3, 5 and so on, so each pair is read
                            // when its second value is reached. For example, "0800,1130,1400,1630"
                            // gives 08:00 to 11:30 and 14:00 to 16:30. With an odd count, the last
                            // value has no partner and is skipped. Each value needs at least four
                            // characters, because substring(0, 2) and substring(2, 4) split it
                            // into hours and minutes.
                            if ((i + 1) % 2 == 0) {
                                ClassTimeModel classTimeModel = new ClassTimeModel();
                                classTimeModel.StartTime = params[i - 1].substring(0, 2) + ":" + params[i - 1].substring(2, 4);
                                classTimeModel.EndTime = params[i].substring(0, 2) + ":" + params[i].substring(2, 4);
                                ClassTimeList.add(classTimeModel);
                            }
                        }
                    } else {
                        try {
                            ClassTimeList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                intent.setClass(context, Command_ClassTimeList_Activity.class);
                startActivity(intent);
            }

            //类型选择
            else if(itemsBean.Code.equals("0120") || itemsBean.Code.equals("0078") || itemsBean.Code.equals("1116") || itemsBean.Code.equals("9109")) {
                // The raw value is also passed as TypeStr, so the type screen gets it under two
                // keys.
                intent.putExtra("TypeStr", itemsBean.CmdValue);
                intent.setClass(context, TypeSelectActivity.class);
                startActivity(intent);
            }

            //电话本
            else if(itemsBean.Code.equals("0133") || itemsBean.Code.equals("1106") || itemsBean.Code.equals("1315") || itemsBean.Code.equals("0081") || itemsBean.Code.equals("0304") || itemsBean.Code.equals("0142")|| itemsBean.Code.equals("4230")|| itemsBean.Code.equals("9609")|| itemsBean.Code.equals("9016")) {
                // An empty value gives an empty phone book. Otherwise the JSON list passes without
                // padding, unlike the family number branch below, which fills up to three entries.
                List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    PhoneBookList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<PhoneBookModel>>() {
                    }.getType());
                }
                intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                intent.setClass(context, Command_PhoneBookList_Activity.class);
                startActivity(intent);
            }

            //提示设置
            else if(itemsBean.Code.equals("0031") || itemsBean.Code.equals("0039") || itemsBean.Code.equals("0048")|| itemsBean.Code.equals("9012")|| itemsBean.Code.equals("9013")|| itemsBean.Code.equals("9015")|| itemsBean.Code.equals("0011")|| itemsBean.Code.equals("9102")|| itemsBean.Code.equals("0010")|| itemsBean.Code.equals("9111")|| itemsBean.Code.equals("0308")|| itemsBean.Code.equals("9510")|| itemsBean.Code.equals("9511")|| itemsBean.Code.equals("4253")|| itemsBean.Code.equals("9202")) {
                // These codes share the tips screen and receive only the common extras.
                intent.setClass(context, Command_SetTips_Activity.class);
                startActivity(intent);
            }

            //亲情号码
            else if(itemsBean.Code.equals("1319")) {
                // Same top-up rule as the SOS list, but with PhoneBookModel. An empty value gives
                // three blanks, and two parsed contacts become three by adding one blank.
                List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                if (itemsBean.CmdValue.equals("")) {
                    PhoneBookList.add(new PhoneBookModel());
                    PhoneBookList.add(new PhoneBookModel());
                    PhoneBookList.add(new PhoneBookModel());
                } else {
                    PhoneBookList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<PhoneBookModel>>() {
                    }.getType());
                    if (PhoneBookList.size() == 0) {
                        PhoneBookList.add(new PhoneBookModel());
                        PhoneBookList.add(new PhoneBookModel());
                        PhoneBookList.add(new PhoneBookModel());
                    } else if (PhoneBookList.size() == 1) {
                        PhoneBookList.add(new PhoneBookModel());
                        PhoneBookList.add(new PhoneBookModel());
                    } else if (PhoneBookList.size() == 2) {
                        PhoneBookList.add(new PhoneBookModel());
                    }
                }
                intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                intent.setClass(context, Command_FamilyNumber_Activity.class);
                startActivity(intent);
            }

            //闹钟提醒
            else if(itemsBean.Code.equals("9017") || itemsBean.Code.equals("0116") || itemsBean.Code.equals("0057") || itemsBean.Code.equals("0146") || itemsBean.Code.equals("0302") || itemsBean.Code.equals("9602") || itemsBean.Code.equals("9603")|| itemsBean.Code.equals("9604")|| itemsBean.Code.equals("9616")|| itemsBean.Code.equals("9617")|| itemsBean.Code.equals("9618")|| itemsBean.Code.equals("9605")) {
                // An empty value gives an empty alarm list. Otherwise the JSON list passes as
                // parsed, with no default alarm added.
                List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    AlarmWatchsList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                    }.getType());
                }
                intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                intent.setClass(context, Command_AlarmWatchList_Activity.class);
                startActivity(intent);
            }

            //温度列表
            else if(itemsBean.Code.equals("9112")) {
                // Temperature entries are parsed from JSON only when the value is non-empty;
                // otherwise the screen gets an empty list.
                List<TemperatureModel> TemperatureList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    TemperatureList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<TemperatureModel>>() {
                    }.getType());
                }
                intent.putExtra("TemperatureList", (Serializable) TemperatureList);
                intent.setClass(context, Command_TemperatureList_Activity.class);
                startActivity(intent);
            }

            //APN设置
            else if(itemsBean.Code.equals("9101")) {
                intent.setClass(context, Command_APN_Activity.class);
                startActivity(intent);
            }

            //WIFI设置
            else if(itemsBean.Code.equals("4018")) {
                intent.setClass(context, Command_WIFI_Activity.class);
                startActivity(intent);
            }

            //直接发送指令
            else if(itemsBean.Code.equals("9036")) {
                // Code 9036 opens no screen. It sends the command at once, with the stored
                // ThirdUserName (or "") as its argument.
                deviceListUtil.sendCommand(itemsBean.Code, sp.getString("ThirdUserName", ""));
            }

            //I8上课时间
            else if(itemsBean.Code.equals("2755")) {
                // Parses the same ClassTimeModel JSON as the class time branch, with the same
                // empty-list fallback on an empty value or a parse failure, but opens the step
                // time screen.
                intent.setClass(context, Command_StepTimeList_Activity.class);
                List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    try {
                        ClassTimeList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<ClassTimeModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                startActivity(intent);
            }

            //温度间隔
            else if(itemsBean.Code.equals("9113")) {
                intent.setClass(context, Command_tempertimenew.class);
                startActivity(intent);
            }

            //新OTA-应用管理
            else if(itemsBean.Code.equals("9300")) {
                // The value is read by position as current version, latest version, download
                // switch and download checkbox, so it must hold at least four comma-separated
                // fields; for example, "1.0,1.2,1,0". An empty value leaves the UpgradeModel at
                // its defaults.
                UpgradeModel upgradeModel = new UpgradeModel();
                if (!itemsBean.CmdValue.isEmpty()) {
                    String[] params = itemsBean.CmdValue.split(",");
                    upgradeModel.currentVersion = params[0];
                    upgradeModel.latestVersion = params[1];
                    upgradeModel.downLoadSwitch = params[2];
                    upgradeModel.downLoadCheckBox = params[3];
                }
                intent.putExtra("UpgradeModel", upgradeModel);
                intent.setClass(context, CommandUpgradeSettingActivity.class);
                startActivity(intent);
            }

            //OTA升级
            else if(itemsBean.Code.equals("9301")) {
                // Three positional fields: current version, latest version and the upgrade flag.
                // The stored device Id, or -1 if none is stored, is passed next to the model.
                UpgradeModel upgradeModel = new UpgradeModel();
                if (!itemsBean.CmdValue.isEmpty()) {
                    String[] params = itemsBean.CmdValue.split(",");
                    upgradeModel.currentVersion = params[0];
                    upgradeModel.latestVersion = params[1];
                    upgradeModel.upgrade = params[2];
                }
                intent.putExtra("Id", sp.getInt("Id", -1));
                intent.putExtra("UpgradeModel", upgradeModel);
                intent.setClass(context, CommandUpgradeActivity.class);
                startActivity(intent);
            }

            //发送短信
            else if(itemsBean.Code.equals("0085")) {
                intent.setClass(context, CommandSendSMSActivity.class);
                startActivity(intent);
            }

            //定时开关
            else if(itemsBean.Code.equals("9503")) {
                intent.setClass(context, Command_TimeSwitch_Activity.class);
                startActivity(intent);
            }

            //课程表
            else if(itemsBean.Code.equals("9513")) {
                intent.setClass(context, ScheduleActivity.class);
                startActivity(intent);
            }

            //I8开关带间隔
            else if(itemsBean.Code.equals("4252")) {
                intent.setClass(context, Command_SetSwitchInterval_Activity.class);
                startActivity(intent);
            }

            //选择设置
            else if(itemsBean.Code.equals("9722")) {
                intent.setClass(context, Command_Select_Activity.class);
                startActivity(intent);
            }

            //我的留言消息
            else if(itemsBean.Code.equals("9711")) {
                // Opened through Router with only the SerialNumber, so none of the common extras
                // reach the message list.
                Router.newIntent(context)
                        .to(MessagePhoneListActivity.class)
                        .putString("SerialNumber", sp.getString("SerialNumber", ""))
                        .launch();
            }

            //久坐提醒
            else if(itemsBean.Code.equals("9611")) {
                // Only the first SedentaryModel is passed, as a single extra. An empty value, a
                // parse failure or an empty array all fall back to one default model, so get(0)
                // always has an item to return.
                List<SedentaryModel> SedentaryModelList = new ArrayList<>();
                if(!itemsBean.CmdValue.equals("")){
                    try {
                        SedentaryModelList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<SedentaryModel>>(){}.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (SedentaryModelList.size() == 0){
                    SedentaryModelList.add(new SedentaryModel());
                }
                intent.setClass(context, Command_Sedentary_Activity.class);
                intent.putExtra("SedentaryModel", SedentaryModelList.get(0));
                startActivity(intent);
            }

            //I18关机指令
            else if(itemsBean.Code.equals("9018")) {
                // Command_H18_Activity serves many of the codes below. For 9018 it gets no
                // CommandModel extra, only the common ones.
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //省电模式
            else if(itemsBean.Code.equals("4261")) {
                // Exactly four fields fill type, switch, start time and end time; for example,
                // "1,1,22:00,07:00" gives type "1", switch 1, and times 22:00 and 07:00. Any other
                // field count, or an empty value, leaves the model at its defaults. The second
                // field must parse as an int.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 4){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Switch1 = Integer.parseInt(params[1]);
                        commandModel.item1Time1 = params[2];
                        commandModel.item1Time2 = params[3];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //定时开机
            else if(itemsBean.Code.equals("4262")) {
                // Read by position, so the value needs at least eight fields. Item1 takes type and
                // switch; item2 and item3 each take Time1, Time2 and Switch1 in that order. For
                // example, "1,1,07:00,12:00,1,14:00,18:00,0" gives item2 07:00 to 12:00 on, and
                // item3 14:00 to 18:00 with switch 0.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    commandModel.item1Type1 = params[0];
                    commandModel.item1Switch1 = Integer.parseInt(params[1]);
                    commandModel.item2Time1 = params[2];
                    commandModel.item2Time2 = params[3];
                    commandModel.item2Switch1 = Integer.parseInt(params[4]);
                    commandModel.item3Time1 = params[5];
                    commandModel.item3Time2 = params[6];
                    commandModel.item3Switch1 = Integer.parseInt(params[7]);
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //休眠模式
            else if(itemsBean.Code.equals("4263")) {
                // Exactly six fields fill two items, each as switch, start and end. An empty value
                // gives both items switched on, with 12:00 to 14:00 and 21:30 to 06:30. A
                // non-empty value with another field count leaves the model unfilled.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 6){
                        commandModel.item1Switch1 = Integer.parseInt(params[0]);
                        commandModel.item1Time1 = params[1];
                        commandModel.item1Time2 = params[2];
                        commandModel.item2Switch1 = Integer.parseInt(params[3]);
                        commandModel.item2Time1 = params[4];
                        commandModel.item2Time2 = params[5];
                    }
                }else {
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Time1 = "12:00";
                    commandModel.item1Time2 = "14:00";
                    commandModel.item2Switch1 = 1;
                    commandModel.item2Time1 = "21:30";
                    commandModel.item2Time2 = "06:30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //I18学校模式
            else if(itemsBean.Code.equals("4264")) {
                // Exactly four fields, read as type1, Time1, Time2 and type2. Any other count or
                // an empty value sends the model at its defaults.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 4){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Time1 = params[1];
                        commandModel.item1Time2 = params[2];
                        commandModel.item1Type2 = params[3];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //自由模式
            else if(itemsBean.Code.equals("4265")) {
                // Exactly three fields, read as switch, start and end. The switch field must parse
                // as an int.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 3){
                        commandModel.item1Switch1 = Integer.parseInt(params[0]);
                        commandModel.item1Time1 = params[1];
                        commandModel.item1Time2 = params[2];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //重点任务时间段
            else if(itemsBean.Code.equals("4266")) {
                // Exactly six fields form three switch and type pairs. An empty value gives all
                // three switches on, with types "6000", "1000" and "5000". Any other count leaves
                // the model unfilled.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 6){
                        commandModel.item1Switch1 = Integer.parseInt(params[0]);
                        commandModel.item1Type1 = params[1];
                        commandModel.item2Switch1 = Integer.parseInt(params[2]);
                        commandModel.item2Type1 = params[3];
                        commandModel.item3Switch1 = Integer.parseInt(params[4]);
                        commandModel.item3Type1 = params[5];
                    }
                }else {
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type1 = "6000";
                    commandModel.item2Switch1 = 1;
                    commandModel.item2Type1 = "1000";
                    commandModel.item3Switch1 = 1;
                    commandModel.item3Type1 = "5000";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //无手机模式
            else if(itemsBean.Code.equals("4267")) {
                // Only the switch can come from the value, and only when the value has exactly
                // five fields; the other four fields are not read. Type2 "1234567", times 09:00 to
                // 22:00 and type1 "60" are set regardless of the value, so stored settings for
                // them never reach the screen. The switch is 1 unless a five-field value overrides
                // it.
                CommandModel commandModel = new CommandModel();
                commandModel.item1Type2 = "1234567";
                commandModel.item1Switch1 = 1;
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 5){
                        commandModel.item1Switch1 = Integer.parseInt(params[0]);
                    }
                }
                commandModel.item1Time1 = "09:00";
                commandModel.item1Time2 = "22:00";
                commandModel.item1Type1 = "60";
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //闹表提醒 新闹表提醒
            else if(itemsBean.Code.equals("4260")) {
                // Same JSON alarm parsing as the older alarm branch, but it opens the list screen
                // built for Command_H18_Activity entries.
                List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    AlarmWatchsList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                    }.getType());
                }
                intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                intent.setClass(context, Command_AlarmWatchListH18_Activity.class);
                startActivity(intent);
            }

            //老年版开机密码
            else if(itemsBean.Code.equals("4270")) {
                // The whole value is the switch and must be a plain integer string; an empty value
                // gives 1.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    commandModel.item1Switch1 = Integer.parseInt(itemsBean.CmdValue);
                }else {
                    commandModel.item1Switch1 = 1;
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //心率值提醒
            else if(itemsBean.Code.equals("4271")) {
                // Three fields become type, switch and value. An empty value gives type "1",
                // switch 1 and value "30", the same defaults getData uses for this code. The 4272
                // and 4273 branches below differ only in the default type, "2" and "3".
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 3){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Switch1 = Integer.parseInt(params[1]);
                        commandModel.item1Type2 = params[2];
                    }
                }else {
                    commandModel.item1Type1 = "1";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //血压提醒
            else if(itemsBean.Code.equals("4272")) {
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 3){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Switch1 = Integer.parseInt(params[1]);
                        commandModel.item1Type2 = params[2];
                    }
                }else {
                    commandModel.item1Type1 = "2";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //血氧提醒
            else if(itemsBean.Code.equals("4273")) {
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 3){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Switch1 = Integer.parseInt(params[1]);
                        commandModel.item1Type2 = params[2];
                    }
                }else {
                    commandModel.item1Type1 = "3";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //提醒设置
            else if(itemsBean.Code.equals("427123")) {
                // Passes the three models getData built from the latest reply. This entry exists
                // only when at least one of them is non-null; any missing one is passed as null.
                intent.putExtra("CommandModel4271", commandModel4271);
                intent.putExtra("CommandModel4272", commandModel4272);
                intent.putExtra("CommandModel4273", commandModel4273);
                intent.setClass(context, Command_HeartRateWarningActivity.class);
                startActivity(intent);
            }

            //监听号码
            else if(itemsBean.Code.equals("9014")){
                // Exactly two fields fill type1 and type2. Any other count or an empty value sends
                // the model at its defaults.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.equals("")){
                    String[] params = itemsBean.CmdValue.split(",");
                    if (params.length == 2){
                        commandModel.item1Type1 = params[0];
                        commandModel.item1Type2 = params[1];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //开关设置
            else if(itemsBean.Code.equals("4268")) {
                // The whole value is parsed as the switch; an empty value gives 0, unlike the 4270
                // default of 1.
                CommandModel commandModel = new CommandModel();
                if (!itemsBean.CmdValue.isEmpty()) {
                    commandModel.item1Switch1 = Integer.parseInt(itemsBean.CmdValue);
                }else {
                    commandModel.item1Switch1 = 0;
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            }

            //APP管理
            else if(itemsBean.Code.equals("9514")) {
                // App entries are parsed from JSON only when the value is non-empty; otherwise the
                // screen gets an empty list.
                List<AppManageModel> appManageList = new ArrayList<>();
                if (!itemsBean.CmdValue.equals("")) {
                    appManageList = new Gson().fromJson(itemsBean.CmdValue, new TypeToken<List<AppManageModel>>() {
                    }.getType());
                }
                intent.putExtra("AppManageList", (Serializable) appManageList);
                intent.setClass(context, Command_AppManageList_Activity.class);
                startActivity(intent);
            }

        }
    }





    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
        // The first load goes through the same getData path as any later refresh.
        getData();
    }

    /**
     * Refreshes the menu when the fragment is added, and does nothing otherwise. With no devices
     * it shows an error view whose button opens the add-device screen. With devices it requests
     * the command list. The lists are cleared only when the reply arrives, so the old entries stay
     * on screen while the request runs.
     */
    public void getData(){
        LogUtils.e("getData:" + "isAdded()=" + isAdded());
        if (isAdded()) {
            // Re-read on every refresh, so the call flow uses values written since init.
            ThirdType = sp.getInt("ThirdType", -1);
            functionsStr = sp.getString("Functions", "");
            // DeviceCount 0, including the default when nothing is stored, sends no request and
            // leaves the lists as they were.
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context)
                                        .to(AddDviceActivity.class)
                                        .launch();
                            }
                        });
            } else {
                progressActivity.showContent();

                // The request carries the stored Access_Token and device Id, with -1 when no Id is
                // stored.
                commandListRequestModel = new CommandListRequestModel();
                commandListRequestModel.Token = sp.getString("Access_Token", "");
                commandListRequestModel.DeviceId = sp.getInt("Id", -1);
                NetApi.CommandList(commandListRequestModel, new JsonCallback<CommandListReturnModel>() {
                    @Override
                    public void onResponse(CommandListReturnModel response, int id) {
                        // A reply that lands after the fragment was detached is dropped: the
                        // entries below take their names from getString.
                        if (!isAdded()) return;
                        // Everything is reset before State is checked, so a reply with a non-zero
                        // State also leaves every section empty.
                        commandList.clear();
                        commandListHealth.clear();
                        commandListSetting.clear();
                        commandListOther.clear();
                        commandModel4271 = null;
                        commandModel4272 = null;
                        commandModel4273 = null;

                        // State 0 with no items reports no data. In that case getHomeFx is not
                        // called, so even the local HomeFx entries are absent and both titles end
                        // up hidden.
                        if (response.State == 0) {
                            if (response.Items.size() == 0) {
                                progressView.failed(R.string.App_NoData);
                            } else {
                                commandList.addAll(response.Items);
                                LogUtils.e("commandList.size：" + commandList.size());
                                getHomeFx();
                                // Codes 4271, 4272 and 4273 are kept out of all three lists. Every
                                // other item goes by SMSType: 1 to health, 2 to other, anything
                                // else to setting, after the HomeFx entries. For example, items
                                // with SMSType 1, 0 and 2 land one in each list.
                                for (int i = 0; i < commandList.size(); i++) {
                                    if (!commandList.get(i).Code.equals("4271") && !commandList.get(i).Code.equals("4272") && !commandList.get(i).Code.equals("4273")) {
                                        if (commandList.get(i).SMSType == 1) {//健康功能
                                            commandListHealth.add(commandList.get(i));
                                        } else if (commandList.get(i).SMSType == 2) {//其他功能
                                            commandListOther.add(commandList.get(i));
                                        } else {//默认是设置功能
                                            commandListSetting.add(commandList.get(i));
                                        }
                                    }
                                }

                                // Follows the parsing of clickItem's 4271 branch, but also copies
                                // the Name and skips an empty switch field instead of parsing it.
                                // So "1,,30" keeps the model's default switch, while type "1" and
                                // value "30" are still set.
                                CommandListReturnModel.ItemsBean item4271 = getCommand("4271");
                                boolean show = false;
                                if (item4271 != null) {
                                    commandModel4271 = new CommandModel();
                                    commandModel4271.name = item4271.Name;
                                    if (!item4271.CmdValue.equals("")){
                                        String[] params = item4271.CmdValue.split(",");
                                        if (params.length == 3){
                                            commandModel4271.item1Type1 = params[0];
                                            if(!params[1].isEmpty()){
                                                commandModel4271.item1Switch1 = Integer.parseInt(params[1]);
                                            }
                                            commandModel4271.item1Type2 = params[2];
                                        }
                                    }else {
                                        commandModel4271.item1Type1 = "1";
                                        commandModel4271.item1Switch1 = 1;
                                        commandModel4271.item1Type2 = "30";
                                    }
                                    show = true;
                                }

                                // Same build as for 4271, with default type "2" when the value is
                                // empty.
                                CommandListReturnModel.ItemsBean item4272 = getCommand("4272");
                                if (item4272 != null) {
                                    commandModel4272 = new CommandModel();
                                    commandModel4272.name = item4272.Name;
                                    if (!item4272.CmdValue.equals("")){
                                        String[] params = item4272.CmdValue.split(",");
                                        if (params.length == 3){
                                            commandModel4272.item1Type1 = params[0];
                                            if(!params[1].isEmpty()){
                                                commandModel4272.item1Switch1 = Integer.parseInt(params[1]);
                                            }
                                            commandModel4272.item1Type2 = params[2];
                                        }
                                    }else {
                                        commandModel4272.item1Type1 = "2";
                                        commandModel4272.item1Switch1 = 1;
                                        commandModel4272.item1Type2 = "30";
                                    }
                                    show = true;
                                }

                                // Same build again, with default type "3"; any of the three found
                                // sets show.
                                CommandListReturnModel.ItemsBean item4273 = getCommand("4273");
                                if (item4273 != null) {
                                    commandModel4273 = new CommandModel();
                                    commandModel4273.name = item4273.Name;
                                    if (!item4273.CmdValue.equals("")){
                                        String[] params = item4273.CmdValue.split(",");
                                        if (params.length == 3){
                                            commandModel4273.item1Type1 = params[0];
                                            if(!params[1].isEmpty()){
                                                commandModel4273.item1Switch1 = Integer.parseInt(params[1]);
                                            }
                                            commandModel4273.item1Type2 = params[2];
                                        }
                                    }else {
                                        commandModel4273.item1Type1 = "3";
                                        commandModel4273.item1Switch1 = 1;
                                        commandModel4273.item1Type2 = "30";
                                    }
                                    show = true;
                                }

                                // The combined entry is appended after all server health entries
                                // and gets only Code and Name. clickItem's 427123 branch then
                                // forwards the three models.
                                if (show){
                                    CommandListReturnModel.ItemsBean item427123 = new CommandListReturnModel.ItemsBean();
                                    item427123.Code = "427123";
                                    item427123.Name = getString(R.string.Command427123_Name);
                                    commandListHealth.add(item427123);
                                }

                            }
                            // Each title shows only while its section has entries.
                            if (commandListHealth.size() == 0) {
                                healthTitle.setVisibility(View.GONE);
                            } else {
                                healthTitle.setVisibility(View.VISIBLE);
                            }
                            if (commandListSetting.size() == 0) {
                                settingText.setVisibility(View.GONE);
                            } else {
                                settingText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero State hides the progress view and leaves the titles as
                            // they were, while the lists cleared above reach the adapters empty.
                            progressView.hide();
                        }
                        LogUtils.e("commandListHealth.size：" + commandListHealth.size());

                        // Called with the same list objects after every reply, including the empty
                        // and failed-state cases.
                        commandListAdapterHealth.setNewData(commandListHealth);
                        commandListAdapterSetting.setNewData(commandListSetting);
                        commandListAdapterOther.setNewData(commandListOther);
                    }


                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // A failure after detach is ignored. Otherwise the network error is shown
                        // and the lists keep the entries from the previous reply.
                        if (!isAdded()) return;
                        progressView.failedNetError();
                    }
                });


            }

        }
    }

    /**
     * Scans all of commandList and overwrites the result on each match, so with duplicate codes
     * the last one wins. It returns null when the code is absent or the list is empty, which is
     * how getData decides whether to build each reminder model.
     */
    public CommandListReturnModel.ItemsBean getCommand(String code){
        CommandListReturnModel.ItemsBean itemsBean = null;
        for (CommandListReturnModel.ItemsBean item: commandList) {
            if (item.Code.equals(code)){
                itemsBean = item;
            }
        }
        return itemsBean;
    }
}
