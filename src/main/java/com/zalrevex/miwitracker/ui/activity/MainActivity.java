/*
 * Runs a five-tab device screen: a view pager of fragments driven by a bottom bar, a header that
 * shows the selected device, and a drop-down list for switching devices. While the activity is
 * resumed, a timer fetches the device list every ten seconds on the UI thread. Each result refills
 * mainDeviceList, sets currentDevice from the position DeviceListUtil reports, refreshes the
 * header and the visible tab, and checks modeling progress. The fourth bar item opens a chat
 * activity instead of changing pages. At start a version check goes to the presenter, and showData
 * offers an update dialog when a newer version is reported.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListMainAdapter;
import com.zalrevex.miwitracker.adapter.MainTabAdapter;
import com.zalrevex.miwitracker.model.CheckVersionRequestModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.CheckVersionPresent;
import com.zalrevex.miwitracker.ui.fragment.ChatFragment;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragmentH12;
import com.zalrevex.miwitracker.ui.fragment.HealthFragmentWebView;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;
import com.zalrevex.miwitracker.ui.fragment.MyFragment;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.NoSlidingViewPager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * The presenter type is CheckVersionPresent; newP creates it and initData reaches it through
 * getP().
 */
public class MainActivity extends XActivity<CheckVersionPresent> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public CheckVersionPresent newP() {
        return new CheckVersionPresent();
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }


    /**
     * Stays true for two seconds after the first back press, and exitBy2Click reads it to decide
     * whether to quit.
     */
    private boolean isExit;
    @BindView(R.id.titleRelative)
    RelativeLayout titleRelative;
    @BindView(R.id.addDeviceImage)
    ImageView addDeviceImage;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.changeDeviceLinear)
    LinearLayout changeDeviceLinear;
    @BindView(R.id.deviceCircleImage)
    CircleImageView deviceCircleImage;
    @BindView(R.id.deviceNameText)
    TextView deviceNameText;
    @BindView(R.id.changeDeviceImage)
    ImageView changeDeviceImage;
    @BindView(R.id.deviceListRelative)
    RelativeLayout deviceListRelative;
    @BindView(R.id.deviceListNullView)
    View deviceListNullView;
    @BindView(R.id.deviceListRecyclerView)
    RecyclerView deviceListRecyclerView;
    @BindView(R.id.viewPager)
    NoSlidingViewPager viewPager;
    @BindView(R.id.bottom_bar)
    BottomNavigationViewEx bottomBar;

    private SharedPref sp;
    private MainTabAdapter adapter;
    /**
     * Holds the fragments in tab order: 0 home, 1 health, 2 function, 3 chat, 4 my. refreshTab,
     * refreshAllFragment and onPageSelected cast entries by index, so this order must match
     * initTab and the menu.
     */
    protected ArrayList<Fragment> contentList = new ArrayList<>();
    private DeviceListUtil deviceListUtil;
    private DeviceListMainAdapter deviceListAdapter;
    /**
     * Passed to deviceListAdapter in init and again through setNewData; the device-list listener
     * clears and refills this same instance instead of replacing it.
     */
    public List<DeviceListModel.ItemsBean> mainDeviceList = new ArrayList<>();
    /**
     * Starts as an empty bean, so reads such as PpgShowUrl have an object to work on before the
     * first list arrives.
     */
    public DeviceListModel.ItemsBean currentDevice = new DeviceListModel.ItemsBean();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Page indexes used by onPageSelected; they follow the order of contentList.
     */
    public static final int FRAGMENT_TAB1 = 0;
    public static final int FRAGMENT_TAB2 = 1;
    public static final int FRAGMENT_TAB3 = 2;
    public static final int FRAGMENT_TAB4 = 3;
    public static final int FRAGMENT_TAB5 = 4;
    private boolean isCheck = true;
    /**
     * Index of the page in view. refreshTab uses it to update only that fragment, and the chat
     * branch uses it to put the bar and pager back.
     */
    public int currentSelect = 0;

    /**
     * Cancels any earlier timer before it builds a new one, so repeated onResume calls never leave
     * two pollers running. It fetches at once (delay 0) and then every 10000 ms. The timer thread
     * only posts to the UI thread because getData updates views and adapters.
     */
    public void startTimer() {
        stopTimer();
        this.timer = new Timer();
        this.timerTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        getData();
                    }
                });
            }
        };
        this.timer.schedule(this.timerTask, 0, 10000);
    }

    /**
     * Cancels both objects and clears the references so that startTimer can build fresh ones,
     * since a cancelled java.util.Timer cannot be scheduled again. Any exception is only printed.
     */
    public void stopTimer() {
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests modeling progress for the id stored under "Id". When State is 200 and Item.state is
     * -1, it shows a non-cancelable prompt whose confirm button opens DeviceInfoActivity in
     * NORMAL_DEVICE mode. The dialog is built once and kept; later polls only show it again if it
     * is hidden, so the ten-second timer never stacks copies. Failures are ignored.
     */
    public void checkModeling() {
        ModelingProgressRequestModel requestModel = new ModelingProgressRequestModel();
        requestModel.did = sp.getInt("Id",0);
        NetApi.GetModelingProgress(requestModel, new JsonCallback<ModelingProgressReturnModel>() {
            @Override
            public void onResponse(ModelingProgressReturnModel response, int id) {
                if (response.State == 200) {
                    if (response.Item.state == -1 ) {
                        if (materialDialog == null) {
                            materialDialog = new MaterialDialog.Builder(context)
                                    .title(getString(R.string.App_WarmTips))
                                    .content("请完善信息...")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                            Router.newIntent(context)
                                                    .to(DeviceInfoActivity.class)
                                                    .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                                                    .launch();
                                        }
                                    })
                                    .positiveText(R.string.App_Confirm)
                                    .show();

                        } else {
                            if (!materialDialog.isShowing()) {
                                materialDialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Stays null until the first reply of -1; checkModeling reuses it after that.
     */
    MaterialDialog materialDialog = null;

    /**
     * Loads the avatar, falling back to the default icon if loading fails. It shows the nickname,
     * or the serial number when the nickname is empty. With an empty list the header resets to the
     * default icon and blank text, whatever currentDevice still holds.
     */
    public void setTitleDeviceInfo() {
        if (mainDeviceList.size() > 0) {
            Glide.with(context).load(currentDevice.Avatar).error(R.mipmap.head_default_icon).into(deviceCircleImage);
            if (!TextUtils.isEmpty(currentDevice.NickName)) {
                deviceNameText.setText(currentDevice.NickName);
            } else {
                deviceNameText.setText(currentDevice.SerialNumber);
            }
        } else {
            deviceCircleImage.setImageResource(R.mipmap.head_default_icon);
            deviceNameText.setText("");
        }
    }

    /**
     * Creates new fragments on every call, but the adapter is built only once over the same
     * contentList instance, so later calls reuse it with the refilled list. With an offscreen
     * limit of 5, all five pages are kept created.
     */
    public void initTab() {
        contentList.clear();
        contentList.add(new HomeFragment());
        contentList.add(new HealthFragmentWebView());
        contentList.add(new FunctionFragmentH12());
        contentList.add(new ChatFragment());
        contentList.add(new MyFragment());

        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);
        bottomBar.inflateMenu(R.menu.vcall_menu);
        bottomBar.setSelectedItemId(R.id.menu_home);
    }

    /**
     * Updates only the visible tab from currentDevice; the chat tab (index 3) is not refreshed
     * here.
     */
    public void refreshTab() {
        if (currentSelect == 0) {
            ((HomeFragment) contentList.get(0)).refreshDeviceInfo(currentDevice);
        } else if (currentSelect == 1) {
            ((HealthFragmentWebView) contentList.get(1)).setData(currentDevice.PpgShowUrl,currentDevice.PpgUserToken);

        } else if (currentSelect == 2) {
            ((FunctionFragmentH12) contentList.get(2)).getData();
        } else if (currentSelect == 4) {
            ((MyFragment) contentList.get(4)).setData();
        }
    }

    /**
     * When the device is not bound (PpgDeviceBind is not 1) and the IsInfoNullTips flag is set, it
     * clears the flag before showing the dialog, so the tip appears once per flag. The dialog
     * offers to open DeviceInfoActivity.
     */
    public void weatherInfo() {
        if (currentDevice.PpgDeviceBind != 1) {
            if (sp.getBoolean("IsInfoNullTips", false)) {
                sp.putBoolean("IsInfoNullTips", false);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.App_WarmTips));
                builder.setMessage(getString(R.string.WearerVC_Tips_InfoNull))
                        .setPositiveButton(R.string.App_Confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Router.newIntent(context)
                                        .to(DeviceInfoActivity.class)
                                        .launch();
                            }
                        }).create().show();
            }
        }
    }

    /**
     * Pushes a device to the first three tabs whether or not they are visible, and is skipped
     * until initTab has filled contentList. The health tab takes its token from currentDevice;
     * both callers pass currentDevice itself.
     */
    public void refreshAllFragment(DeviceListModel.ItemsBean device){
        if (contentList.size() > 0) {
            ((HomeFragment) contentList.get(0)).refreshDeviceInfo(device);
            ((HealthFragmentWebView) contentList.get(1)).setData(device.PpgShowUrl,currentDevice.PpgUserToken);
            ((FunctionFragmentH12) contentList.get(2)).getData();
        }
    }

    /**
     * Handles each device-list result. For example, with three devices and a reported position of
     * 1, the second device becomes current. With an empty list currentDevice keeps its old value
     * while the header is cleared. The header, the visible tab and the modeling check are then
     * updated in that order.
     */
    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> list) {
            mainDeviceList.clear();
            mainDeviceList.addAll(list);
            if (list.size() > 0) {
                currentDevice = list.get(deviceListUtil.getPosition());
            }
            setTitleDeviceInfo();
            refreshTab();
            checkModeling();
        }
    };

    /**
     * Called by the timer and when the home page is selected. setShow(false) is applied before
     * each request, and the listener is attached again on every call.
     */
    public void getData() {
        deviceListUtil.setShow(false);
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    /**
     * Creates sp, deviceListUtil and deviceListAdapter. The other methods use the first two, and
     * initListener attaches a click listener to the adapter, so this must run first. The list is
     * vertical and load-more is turned off.
     */
    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceListRecyclerView.setLayoutManager(linearLayoutManager);
        deviceListRecyclerView.setHasFixedSize(true);

        deviceListAdapter = new DeviceListMainAdapter(context, R.layout.item_device_main_view, mainDeviceList);
        deviceListAdapter.openLoadMore(false);
        deviceListRecyclerView.setAdapter(deviceListAdapter);
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initListener() {
        // Toggles the drop-down, using the backdrop's visibility as its state, and shows or hides
        // the backdrop and panel together. On opening it hands mainDeviceList to the adapter again
        // so the list shows the latest poll.
        changeDeviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceListNullView.getVisibility() == View.VISIBLE) {
                    deviceListNullView.setVisibility(View.GONE);
                    deviceListRelative.setVisibility(View.GONE);
                } else {
                    deviceListNullView.setVisibility(View.VISIBLE);
                    deviceListRelative.setVisibility(View.VISIBLE);
                    deviceListAdapter.setNewData(mainDeviceList);
                }
            }
        });

        addDeviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .to(AddDviceActivity.class)
                        .launch();
            }
        });

        // Tapping the dimmed backdrop closes the drop-down without changing the device.
        deviceListNullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceListNullView.setVisibility(View.GONE);
                deviceListRelative.setVisibility(View.GONE);
            }
        });

        // Picking a device with a different serial number stops the home fragment's timer first;
        // picking the same device leaves it running. The choice is then shown in the header, saved
        // with its index through saveDeviceInfo, and pushed to the first three tabs, and the
        // drop-down closes.
        deviceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (!currentDevice.SerialNumber.equals(mainDeviceList.get(position).SerialNumber)) {
                    ((HomeFragment) contentList.get(0)).stopTimer();
                }

                currentDevice = mainDeviceList.get(position);
                setTitleDeviceInfo();
                deviceListUtil.saveDeviceInfo(mainDeviceList, position);
                refreshAllFragment(currentDevice);

                deviceListAdapter.setNewData(mainDeviceList);
                deviceListNullView.setVisibility(View.GONE);
                deviceListRelative.setVisibility(View.GONE);
            }
        });

        bottomBar.enableAnimation(false);
        bottomBar.enableShiftingMode(false);
        // Closes the drop-down, finds the tapped item's index by identity and shows its title. If
        // no item matches, the loop ends at getItemCount and the index falls back to 0.
        bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                deviceListNullView.setVisibility(View.GONE);
                deviceListRelative.setVisibility(View.GONE);

                Menu menu = bottomBar.getMenu();
                int i = 0;
                for (i = 0; i < bottomBar.getItemCount(); i++) {
                    if (menu.getItem(i) == item) {
                        titleText.setText(menu.getItem(i).getTitle());
                        break;
                    }
                }
                if (i >= bottomBar.getItemCount()) {
                    i = 0;
                }

                // The chat tab opens a separate activity and keeps the previous tab selected
                if (i == 3) {
                    // With no devices the chat item is refused with a toast, and returning false
                    // keeps the current bar selection.
                    if (mainDeviceList.size() == 0) {
                        ToastUtils.showLong(getString(R.string.HealthVC_PlaceAdd));
                        return false;
                    }

                    bottomBar.setCurrentItem(currentSelect);
                    viewPager.setCurrentItem(currentSelect, false);

                    // WechatType 3 opens HomeChatExpressionActivity; any other value opens
                    // HomeChatActivity. Both pass the extra value 2, and returning false stops
                    // item 3 from becoming the selection.
                    int wechatType = sp.getInt("WechatType", 0);
                    if (wechatType == 3) {
                        Router.newIntent(context)
                                .to(HomeChatExpressionActivity.class)
                                .putInt("HomeChatExpressionActivity", 2)
                                .launch();
                    } else if (wechatType == 0) {
                        Router.newIntent(context)
                                .to(HomeChatActivity.class)
                                .putInt("HomeChatActivity", 2)
                                .launch();
                    } else {
                        Router.newIntent(context)
                                .to(HomeChatActivity.class)
                                .putInt("HomeChatActivity", 2)
                                .launch();
                    }

                    return false;
                }

                // Returning true lets the bar highlight the item, and the pager jumps to it
                // without animation.
                currentSelect = i;
                viewPager.setCurrentItem(currentSelect, false);
                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Does nothing while the target fragment is not resumed, leaving currentSelect
            // unchanged. Otherwise it records the page and refreshes that fragment. The add button
            // is shown only on the home page, and the header is hidden only on the last page.
            @Override
            public void onPageSelected(int position) {
                if (!contentList.get(position).isResumed()) {
                    return;
                }
                currentSelect = position;
                switch (position) {
                    case FRAGMENT_TAB1:
                        // With no devices the home fragment is cleared before the list is fetched
                        // again.
                        if (mainDeviceList.size() == 0) {
                            ((HomeFragment) contentList.get(0)).clearDeviceInfo();
                        }

                        getData();
                        addDeviceImage.setVisibility(View.VISIBLE);
                        titleRelative.setVisibility(View.VISIBLE);
                        break;

                    case FRAGMENT_TAB2:
                        ((HealthFragmentWebView) contentList.get(1)).setData(currentDevice.PpgShowUrl,currentDevice.PpgUserToken);
                        addDeviceImage.setVisibility(View.GONE);
                        titleRelative.setVisibility(View.VISIBLE);
                        break;

                    case FRAGMENT_TAB3:
                        ((FunctionFragmentH12) contentList.get(2)).getData();
                        addDeviceImage.setVisibility(View.GONE);
                        titleRelative.setVisibility(View.VISIBLE);
                        break;

                    case FRAGMENT_TAB4:
                        ((ChatFragment) contentList.get(3)).fetchDeviceList();
                        addDeviceImage.setVisibility(View.GONE);
                        titleRelative.setVisibility(View.VISIBLE);
                        break;

                    case FRAGMENT_TAB5:
                        ((MyFragment) contentList.get(4)).setData();
                        addDeviceImage.setVisibility(View.GONE);
                        titleRelative.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the app's version name and the stored Access_Token (empty when absent) to the
     * presenter's version check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        CheckVersionRequestModel requestModel = new CheckVersionRequestModel();
        requestModel.VersionNo = new ToolsClass().getVersionName(context);
        getP().checkVersion(sp.getString("Access_Token", ""), requestModel);
    }

    public void showError(NetError error) {

    }

    /**
     * For request code 0 with data, the DeviceMode extra replaces currentDevice and refreshes the
     * first three tabs. The header and mainDeviceList stay as they are until the next poll.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                currentDevice = (DeviceListModel.ItemsBean) data.getSerializableExtra("DeviceMode");
                refreshAllFragment(currentDevice);
            }
        }
    }

    /**
     * Sends back presses to exitBy2Click without calling super and returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
        }
        return false;
    }

    /**
     * The first press sets isExit and shows a hint, and a one-shot timer clears the flag after
     * 2000 ms. A second press inside that window finishes the activity and ends the process with
     * System.exit(0).
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.App_DoubleClick, Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Polling runs only between onResume and onPause, and each resume starts with an immediate
     * fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Clears the fragment list and stops polling so the timer no longer calls getData after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentList.clear();
        stopTimer();
    }

    /**
     * Offers the update only when State is 0 and HasNewVersion is set.
     */
    public void showData(CheckVersionReturnModel returnModel) {
        if (returnModel.State == 0 && returnModel.HasNewVersion) {
            showUpdateDialog(getString(R.string.MyInfoVC_NewVersion), returnModel.DownloadUrl);
        }
    }

    /**
     * Confirm opens urlStr with an ACTION_VIEW intent so the system picks an app to handle it;
     * cancel only dismisses the dialog.
     */
    public void showUpdateDialog(String message, final String urlStr) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.App_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlStr));
                        startActivity(intent);

                    }
                }).setNegativeButton(R.string.App_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

}
