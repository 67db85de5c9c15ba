/*
 * Shows the selected tracker device on a map, with its avatar marker, name, online state, battery,
 * last report time and address, and handles the home screen buttons. The host calls
 * refreshDeviceInfo with each device record; it fills the bottom panel through setData and places
 * or moves one marker on whichever map is active. The phone position is gathered through the AMap
 * location listener into two shared fields that getLocation uses on either map. A manual refresh
 * sends a command, stores the current report time in locationTime, and starts a two-minute timer.
 * The refresh ends as a success when refreshDeviceInfo sees a different time, or as a failure when
 * the timer fires first.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryGoogleActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.NavigationUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import rx.functions.Action1;

/**
 * Home screen for the selected device. The map is either AMap or Google Maps, chosen by the
 * "MapType" preference when the fragment starts. The AMap view is always created and given
 * lifecycle calls, because its location listener gives the phone position to both maps; the
 * Google view is created and given lifecycle calls only when Google is chosen.
 */
public class HomeFragment extends XFragment implements OnMapReadyCallback {

    /**
     * Values stored under the "MapType" preference; lifecycle code tests only against MAP_GaoDe,
     * so any stored value other than 0 is handled as the Google map.
     */
    public static final int MAP_GaoDe = 0, MAP_Google = 1;
    /**
     * Key of the nested bundle that holds the Google MapView state, written in onSaveInstanceState
     * and read back in initGoogleMap.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private static final String TAG = "HomeFragment";
    @BindView(R.id.mapView)
    TextureMapView aMapView;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.modelImage)
    ImageView modelImage;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.bottomConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    @BindView(R.id.refreshImage)
    ImageView refreshImage;
    @BindView(R.id.refreshText)
    TextView refreshText;
    @BindView(R.id.googleMapView)
    MapView googleMapView;
    /**
     * Stays null until onMapReady runs, so each Google path checks it before use.
     */
    GoogleMap googleMap;
    /**
     * modelDevice decides what the next locate tap does and whether device updates recentre the
     * camera; mapTypeNormal tracks normal versus satellite for the map switch button.
     */
    private Boolean modelDevice = true, mapTypeNormal = true;
    private AMap aMap;
    /**
     * At most one device marker per map: these are created on the first update and then moved and
     * re-iconed in place; myGoogleMark is the phone's own point on Google.
     */
    private Marker aMapMark;
    private com.google.android.gms.maps.model.Marker googleMark, myGoogleMark;
    /**
     * Phone position, written by the AMap location listener in both coordinate types so the Google
     * branch of getLocation can use it too.
     */
    private LatLng myAMapLocationLatLng;
    private com.google.android.gms.maps.model.LatLng myGoogleLocationLatLng;
    private View infoWindow;
    private ImageView callImage, shareImage;
    private AddressRequestModel addressRequestModel;
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    /**
     * Last zoom the user left each map at, so recentring keeps it; 15 until the first camera
     * change is seen.
     */
    private Float aMapZone = 15f, googleZone = 15f;
    private Timer timer;
    private TimerTask timerTask;
    private ProgressView progressView;
    private Animation refreshAnimation;
    /**
     * Starts as an empty bean rather than null, so taps made before the first refreshDeviceInfo
     * read default fields instead of failing.
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean();
    private int mapType;
    /**
     * Report time of the device when a manual refresh was accepted; null means no refresh is
     * pending.
     */
    public String locationTime = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        // mapType is fixed here for the fragment's life: initData creates the map views from it and
        // the lifecycle calls go to the same views, so a later change of the preference takes
        // effect the next time the fragment is created.
        mapType = sp.getInt("MapType", MAP_GaoDe);
        addressRequestModel = new AddressRequestModel();
        deviceListUtil = new DeviceListUtil(context, false);
        progressView = new ProgressView(context);
        // One animation instance, started on refreshImage when a refresh is accepted and cancelled
        // in stopTimer.
        refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.location_animation);
    }

    @Override
    public void initView() {
        // A single info window view, shared by the AMap and Google adapters, so both show the same
        // call and share buttons.
        infoWindow = View.inflate(context, R.layout.home_info_window, null);
        callImage = infoWindow.findViewById(R.id.callImage);
        callImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SIM number is read from preferences on each tap; an empty or all-blank value
                // opens a dialog offering the device info screen instead of dialling.
                if (sp.getString("Sim", "").trim().isEmpty()) {
                    new MaterialDialog.Builder(context)
                            .content(R.string.HealthVC_NoSIMCard)
                            .positiveText(R.string.App_Confirm)
                            .negativeText(R.string.App_Cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Passes the current device's Id, SerialNumber, DeviceType and
                                    // IsShared as 1 or 0 so the info screen opens on this device.
                                    Router.newIntent(context)
                                            .to(DeviceInfoActivity.class)
                                            .putInt("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE)
                                            .putInt("Id", deviceModel.Id)
                                            .putString("SerialNumber", deviceModel.SerialNumber)
                                            .putInt("DeviceType", deviceModel.DeviceType)
                                            .putInt("IsShared", deviceModel.IsShared ? 1 : 0)
                                            .launch();
                                }
                            })
                            .show();
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sp.getString("Sim", "")));
                    startActivity(intent);
                }
            }
        });
        shareImage = infoWindow.findViewById(R.id.shareImage);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing works only on the AMap map type; on Google the tap does nothing.
                if (deviceModel != null && mapType == MAP_GaoDe) {
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.setType("text/html");
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");
                    textIntent.putExtra(Intent.EXTRA_TITLE, "我在这里");
                    // The share text gives longitude first, then latitude, taken from the current
                    // deviceModel at tap time.
                    String smsBody = "http://uri.amap.com/marker?position=" + deviceModel.Longitude + "," + deviceModel.Latitude;
                    textIntent.putExtra(Intent.EXTRA_TEXT, smsBody);
                    textIntent.putExtra(Intent.EXTRA_HTML_TEXT, smsBody);
                    Intent shareIntent = Intent.createChooser(textIntent, "位置分享");
                    startActivity(shareIntent);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The AMap is always initialised, since its location listener is where the phone position
        // comes from on either map. The Google view gets onCreate only when Google is chosen.
        initGaoDeMap(savedInstanceState);
        if (mapType != MAP_GaoDe)
            initGoogleMap(savedInstanceState);
    }

    @Override
    public void initListener() {

    }

    public void refreshDeviceInfo(DeviceListModel.ItemsBean items) {
        if (isAdded()) {
            deviceModel = items;
            // With no devices bound, the record is stored but the screen goes to the empty state
            // instead of showing it.
            if (sp.getInt("DeviceCount", 0) == 0) {
                clearDeviceInfo();
            } else {
                progressActivity.showContent();
                // The view of the map chosen at init is shown.
                if (mapType == MAP_GaoDe && aMapView != null) {
                    aMapView.setVisibility(View.VISIBLE);
                    googleMapView.setVisibility(View.GONE);
                } else if (mapType == MAP_Google && googleMapView != null) {
                    aMapView.setVisibility(View.GONE);
                    googleMapView.setVisibility(View.VISIBLE);
                }
                bottomConstraintLayout.setVisibility(View.VISIBLE);
                setData(items);
                // Markers are placed only once the chosen map exists; on Google that is after
                // onMapReady, so earlier records update the panel but not the map.
                if (mapType == MAP_GaoDe) {
                    if (aMap != null)
                        addMarkersToMap(items);
                } else {
                    if (googleMap != null)
                        addMarkersToGoogleMap(items);
                }
                // Pending refresh check: a report time different from the one stored when the
                // refresh was accepted means the device answered, so success is shown and the
                // timer ended. An equal time leaves the timer running.
                if (locationTime != null) {
                    if (!locationTime.equals(deviceModel.DeviceUtcTime)) {
                        progressView.success(getString(R.string.LocationVC_RefreshSuccess));
                        stopTimer();
                    }
                }
            }
        }
    }

    public void clearDeviceInfo() {
        // Called before the isAdded test so a pending refresh timer is cancelled even when the
        // fragment is detached.
        stopTimer();
        if (isAdded()) {
            // No bound devices: shows the empty page with a button that opens the add-device
            // screen.
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(
                        context.getResources().getDrawable(R.mipmap.data_empty),
                        getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd),
                        getString(R.string.DeviceListVC_AddDevice),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context)
                                        .to(AddDviceActivity.class)
                                        .launch();
                            }
                        });

            } else {
                // Devices exist but none is shown: the panel is hidden and every overlay is
                // removed from the active map.
                progressActivity.showContent();
                bottomConstraintLayout.setVisibility(View.GONE);
                if (mapType == MAP_GaoDe) {
                    if (aMap != null)
                        aMap.clear();
                } else {
                    if (googleMap != null)
                        googleMap.clear();
                }
            }
        }
    }

    private void setData(DeviceListModel.ItemsBean items) {
        // On a failed avatar load Glide shows the default head icon.
        Glide.with((Activity) context).load(items.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        // Falls back to "ID:" plus the serial number when no nickname is set.
        if (!TextUtils.isEmpty(items.NickName))
            nameTv.setText(items.NickName);
        else
            nameTv.setText("ID:" + items.SerialNumber);

        // 在线离线
        if (items.Status == 1 || items.Status == 2) {
            // Status 1 or 2 counts as online and shows the battery; any other status hides it with
            // INVISIBLE, keeping its layout space.
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            electricity_iv.setVisibility(View.INVISIBLE);
            electricity_tv.setVisibility(View.INVISIBLE);
        }
        int battery = items.Battery;
        // The raw battery number is shown with a percent sign, for example 85 becomes "85%"; the
        // icon for the level comes from CaseData.
        electricity_tv.setText(battery + "%");

        electricity_iv.setImageResource(new CaseData().returnBattryIconID_Home(battery));
        // An empty report time clears the time text instead of formatting it.
        if (!items.DeviceUtcTime.isEmpty()) {
            timeText.setText(ToolsClass.getStringToCal(items.DeviceUtcTime));
        } else
            timeText.setText("");
        // The address lookup uses the OLat and OLng fields, not the Latitude and Longitude used
        // for the marker.
        addressRequestModel.Lat = items.OLat;
        addressRequestModel.Lng = items.OLng;
        // Asynchronous: the address shown may arrive after later records, and the location type
        // label is read from deviceModel at reply time, not from this record.
        NetApi.Address(addressRequestModel, new JsonCallback<AddressModel>() {
            @Override
            public void onResponse(AddressModel response, int id) {
                // Text is the location type label in the primary colour, four spaces, then the
                // address; a NullPointerException while building it is caught, leaving what was
                // appended so far.
                try {
                    addressText.setText("");
                    addressText.append(changTVsize(context.getString(new CaseData().returnLocationType(deviceModel.PositionType))));
                    addressText.append("    " + response.Address);
                } catch (NullPointerException e) {

                }
            }

            // On failure the previous address text stays on screen.
            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    private void initGaoDeMap(Bundle savedInstanceState) {
        // onCreate must reach the view before getMap; the view then gets every later lifecycle
        // call from this fragment.
        aMapView.onCreate(savedInstanceState);
        // Listeners are attached only on the first call, so a repeated initGaoDeMap does not add
        // them again.
        if (aMap == null) {
            aMap = aMapView.getMap();
            // Zoom buttons are hidden; zoom is by gesture, and each new zoom is kept in aMapZone.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (aMapMark != null)
                        aMapMark.hideInfoWindow();
                }
            });
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // A zoom of 0 is not stored, so aMapZone keeps the last non-zero level.
                    if (aMap.getCameraPosition().zoom != 0)
                        aMapZone = aMap.getCameraPosition().zoom;
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    // Returning true consumes the click, so only the info window is shown and the
                    // map's own click handling is skipped.
                    return true;
                }
            });

            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // Fills both coordinate fields from one fix; a null location leaves the last
                    // known position.
                    if (location != null) {
                        myAMapLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        myGoogleLocationLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                    }
                }
            });
            aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // Starts location once the map has loaded, with the blue dot hidden, only to
                    // feed the listener above.
                    startAMapLocation(false);
                }
            });
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning the whole window view from getInfoWindow replaces the default
                    // frame, so getInfoContents is not used.
                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        }
    }

    public void startAMapLocation(Boolean isMyLocation) {
        // Returns quietly when the map is not created yet, so onResume can call this in any order.
        if (aMap == null) return;
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位，定位点依照设备方向旋转，并且会跟随设备移动，视角不移动到地图中心点。
        // With false the dot is hidden while location keeps running; each call also replaces any
        // style getLocation set, so a resume leaves the phone point hidden.
        myLocationStyle.showMyLocation(isMyLocation);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 必须重写以下生命周期
     */
    @Override
    public void onDestroy() {
        // A refresh still waiting for its result must not report on a fragment that has gone.
        stopTimer();
        // The AMap view is destroyed for every map type because initData always creates it; the
        // Google view only when it was created.
        aMapView.onDestroy();
        if (mapType != MAP_GaoDe)
            googleMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference instance is fetched again on each resume before any tap handler reads it.
        sp = SharedPref.getInstance(context);
        // The AMap exists for both map types, and its location gives the phone position to both.
        startAMapLocation(false);
        // Each view lifecycle call is wrapped so a failure in one map view is logged and the other
        // still gets its call.
        try {
            aMapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mapType != MAP_GaoDe)
            try {
                googleMapView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            aMapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mapType != MAP_GaoDe)
            try {
                googleMapView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            aMapView.onSaveInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mapType != MAP_GaoDe) {
            try {
                // Reuses an existing nested bundle or adds a new one, so the Google view writes
                // its state under MAPVIEW_BUNDLE_KEY apart from the AMap keys.
                Bundle mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
                if (mapViewBundle == null) {
                    mapViewBundle = new Bundle();
                    savedInstanceState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
                }
                googleMapView.onSaveInstanceState(mapViewBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        aMapView.onLowMemory();
        if (mapType != MAP_GaoDe)
            googleMapView.onLowMemory();
    }

    public void startTimer() {
        // A new Timer is made on each start; refreshLinear calls stopTimer first, so an earlier
        // timer is cancelled before this one replaces it.
        timer = new Timer();
        // The task runs on the Timer thread. Views may only be changed through runOnUiThread.
        // onDestroy cancels the timer, so the fragment is still attached when the task runs.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("startTimer");
                // requireActivity is called on the Timer thread; the runnable then shows failure
                // and stops the timer, so the task has effect once.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressView.failed(getString(R.string.LocationVC_RefreshFailed));
                        stopTimer();
                    }
                });
            }
        };
        // First run after 120 seconds; the period also being 120 seconds does not matter since the
        // first run stops the timer.
        timer.schedule(timerTask, 120 * 1000, 120 * 1000);
    }

    public void stopTimer() {
        // Cleared first so refreshDeviceInfo no longer treats later records as the refresh result.
        locationTime = null;
        // The button is reset only while attached: getString needs the fragment attached.
        if (isAdded()) {
            refreshImage.setImageResource(R.mipmap.refresh);
            refreshAnimation.cancel();
            refreshText.setText(getString(R.string.Home_Refresh));
        }
        // Both fields are nulled after cancelling, so a second stopTimer call finds nothing and
        // skips this block.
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

    @OnClick({R.id.modelLinear, R.id.navigateText, R.id.historyText, R.id.geoFenceText, R.id.refreshLinear, R.id.mapSwitchText, R.id.header_img, R.id.addDeviceImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelLinear: {
                // Both coarse and fine location must be granted; otherwise a dialog explains why
                // before the permission request.
                if (getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getLocation();
                } else {
                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("请允许使用位置权限，以正常使用定位功能，获取当前手机位置信息")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The subscriber gets one combined result: true only when both
                                    // permissions were granted.
                                    getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                getLocation();
                                            } else {
                                                // On refusal the second dialog offers the system
                                                // settings screen, since the app cannot grant the
                                                // permission itself.
                                                new MaterialDialog.Builder(context)
                                                        .title("温馨提示")
                                                        .content("在设置-应用-智守护-权限中开启位置权限，以正常使用定位功能，获取当前手机位置信息")
                                                        .positiveText("前往设置")
                                                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {

                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                ToolsClass.goToSettings(context);
                                                            }
                                                        })
                                                        .negativeText("我知道了")
                                                        .negativeColor(getResources().getColor(R.color.color_black))
                                                        .onNegative(new MaterialDialog.SingleButtonCallback() {

                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                            }
                                                        })
                                                        .show();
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
                }
                break;
            }
            case R.id.navigateText:
                // deviceModel is set by refreshDeviceInfo to the record passed in, so this guards
                // a null record.
                if (deviceModel == null) return;
                if (mapType == MAP_GaoDe) {
                    NavigationUtil.goToGaode(context, deviceModel.Latitude, deviceModel.Longitude);
                } else {
                    // On Google, navigation waits until onMapReady has run.
                    if (googleMap == null) return;
                    NavigationUtil.startNaviGoogle(context, deviceModel.Latitude, deviceModel.Longitude);
                }
                break;
            case R.id.historyText:
                // The history screen matches the map type chosen at init.
                if (mapType == MAP_GaoDe)
                    Router.newIntent(context).to(HistoryActivity.class).launch();
                else
                    Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                break;
            case R.id.geoFenceText:
                Router.newIntent(context).to(FenceListActivity.class).launch();
                break;
            case R.id.refreshLinear: {
                // Any pending refresh is ended first, so its timer and stored time are replaced by
                // this one.
                stopTimer();
                progressView.show();
                LogUtils.e("StateModel results refreshLinear");
                // The command result comes back through the listener below; progressView stays
                // shown until it arrives.
                deviceListUtil.sendCommand("0039", "")
                        .setOnSendCommandModeListener(new DeviceListUtil.OnSendCommandModelListener() {
                            @Override
                            public void SendStateModel(StateModel results) {
                                LogUtils.e("StateModel results=" + new Gson().toJson(results));
                                // Either of these two state values counts as accepted; any other
                                // value shows the server message as a failure.
                                if (results.State == 0f || results.State == 1803f) {
                                    progressView.hide();
                                    // The time stored here is the one compared in
                                    // refreshDeviceInfo; the timer then waits for a record with a
                                    // newer time.
                                    locationTime = deviceModel.DeviceUtcTime;
                                    refreshImage.startAnimation(refreshAnimation);
                                    refreshText.setText(getString(R.string.LocationVC_Refresh));
                                    // getData on the host activity is asked for fresh data right
                                    // away, ending with a cast that assumes the host is a
                                    // MainActivity.
                                    startTimer();
                                    ((MainActivity) getActivity()).getData();
                                } else
                                    progressView.failed(results.Message);
                            }

                            @Override
                            public void onFail(NetError error) {
                                progressView.failedNetError();
                            }
                        });
            }
            break;
            case R.id.mapSwitchText: {
                // Toggles between normal and satellite, for example the first tap goes to
                // satellite and sets mapTypeNormal to false, the second goes back.
                if (mapType == MAP_GaoDe) {
                    if (aMap == null) return;
                    if (mapTypeNormal)
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    else
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                } else {
                    if (googleMap == null) return;
                    if (mapTypeNormal)
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    else
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                // The flag flips only when a map exists, since the branches above return early
                // otherwise.
                mapTypeNormal = !mapTypeNormal;

            }
            break;
            case R.id.header_img:
                // Opens the info screen with only the form mark, without the device extras the
                // call button passes.
                Intent intent = new Intent(context, DeviceInfoActivity.class);
                intent.putExtra("DeviceInfoFormMark", DeviceInfoActivity.NORMAL_DEVICE);
                context.startActivity(intent);
                break;
            case R.id.addDeviceImage:
                Router.newIntent(context)
                        .to(AddDviceActivity.class)
                        .launch();
                break;
        }
    }

    public void getLocation() {
        // The icon is set before any early return below, so on Google it can change even when the
        // mode does not.
        if (modelDevice)
            modelImage.setImageResource(R.mipmap.home_device);
        else
            modelImage.setImageResource(R.mipmap.home_phone);
        // With modelDevice true the view moves to follow the phone; with false it returns to the
        // device. For example the first tap follows the phone and sets modelDevice false, which
        // also stops addAMapMark and addGoogleMark from recentring.
        if (mapType == MAP_GaoDe) {
            if (modelDevice) {
                if (aMap != null) {
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    // This style keeps locating and centres the camera on the phone, rotating the
                    // dot with the phone.
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);//连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。（1秒1次定位）如果不设置myLocationType，默认也会执行此种模式。
                    myLocationStyle.showMyLocation(true);
                    aMap.setMyLocationStyle(myLocationStyle);
                    aMap.setMyLocationEnabled(true);
                }
            } else {
                if (aMap != null) {
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    // Hides the phone dot without turning location off, so the listener keeps
                    // updating the phone position.
                    myLocationStyle.showMyLocation(false);
                    aMap.setMyLocationStyle(myLocationStyle);
                }
                // Recentres on the device at the last zoom the user set.
                if (deviceModel != null)
                    changeCamera(new LatLng(deviceModel.Latitude, deviceModel.Longitude));
            }
        } else {
            if (modelDevice) {
                // Without the Google map or a phone fix, the method returns before modelDevice
                // flips, so the next tap tries the same mode again.
                if (googleMap == null) return;
                if (myGoogleLocationLatLng == null) return;
                // The phone marker is created once and then only moved and shown again.
                if (myGoogleMark == null) {
                    myGoogleMark = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                            .position(myGoogleLocationLatLng));
                    myGoogleMark.setVisible(true);
                } else {
                    myGoogleMark.setPosition(myGoogleLocationLatLng);
                    myGoogleMark.setVisible(true);
                }
                // Google has no following camera here, so the view is moved once to the phone
                // position.
                changeGoogleCamera(myGoogleLocationLatLng);
            } else {
                // Hidden rather than removed, so the next phone mode reuses the same marker.
                if (myGoogleMark != null) {
                    myGoogleMark.setVisible(false);
                }
                if (deviceModel != null)
                    changeGoogleCamera(new com.google.android.gms.maps.model.LatLng(deviceModel.Latitude, deviceModel.Longitude));
            }
        }
        // Reached only when no early return ran; this flip is what alternates the two modes.
        modelDevice = !modelDevice;
    }

    /**
     * 设置文字的颜色
     *
     * @param str 要变色的字符串
     * @return 返回的结果
     */
    private SpannableString changTVsize(String str) {
        // The span covers the whole string, so an empty label gives an empty, uncoloured result.
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给地图添加覆盖物
     *
     * @param items 位置信息
     */
    private void addMarkersToMap(DeviceListModel.ItemsBean items) {
        // The position is taken now, so the marker goes where this record says even if the avatar
        // arrives later.
        LatLng carLatLng = new LatLng(items.Latitude, items.Longitude);
        // preload fetches the avatar without a target; the listener below is what places the
        // marker, with the fetched image or the default one on failure.
        Glide.with(this).load(items.Avatar)
                .placeholder(R.mipmap.head_default_icon)
                .error(R.mipmap.head_default_icon)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Marker changes are posted to the main thread, since the callbacks are
                        // not guaranteed to arrive there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addAMapMark(getResources().getDrawable(R.mipmap.head_default_icon), carLatLng);
                            }
                        });
                        // Returning false lets Glide finish its own handling after the listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addAMapMark(resource, carLatLng);
                            }
                        });
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();
    }

    /**
     * Builds the marker icon from the same layout as the Google marker and either creates the
     * single device marker or updates it in place.
     */
    public void addAMapMark(Drawable resource, LatLng carLatLng) {
        // 添加小车到地图
        View iconMarker = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout location_image_RelativeLayout = iconMarker.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView locationImageView = iconMarker.findViewById(R.id.location_image);
        locationImageView.setImageDrawable(resource);
        location_image_RelativeLayout.setBackgroundResource(R.mipmap.location_bg);
        // The info window is shown automatically only when the marker is first created, not on
        // later moves.
        if (aMapMark == null) {
            aMapMark = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    // 将自定义View转成BitmapDescriptor.
                    .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(iconMarker))
                    .position(carLatLng));
            aMapMark.showInfoWindow();
        } else {
            // A fresh icon is built on each update so a changed avatar replaces the old one.
            aMapMark.setIcon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(iconMarker));
            aMapMark.setPosition(carLatLng);
        }
        // 移动地图视角
        if (modelDevice)
            changeCamera(carLatLng);
    }

    private void changeCamera(LatLng latLng) {
        // Keeps the user's zoom while resetting tilt and bearing to 0; for example after zooming
        // to 17, the next update centres at 17 with a flat north-up view.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, aMapZone, 0, 0));
        aMap.moveCamera(update);
    }

//----------------------------------Google地图------------------------------------------------------

    private void initGoogleMap(Bundle savedInstanceState) {
        // A missing saved state or missing nested bundle both give null to onCreate.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null)
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        // onCreate must come before getMapAsync; this fragment is the callback, so the map arrives
        // in onMapReady.
        googleMapView.onCreate(mapViewBundle);
        googleMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parameter shares its name with the field; the listeners below read the parameter,
        // which is the same map object.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The shared info window view is used here too, so the Google marker shows the same
        // buttons as AMap.
        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                return infoWindow;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Zoom is stored only when the camera settles, and a zoom of 0 is skipped, so
                // googleZone keeps the last real level.
                if (googleMap.getCameraPosition().zoom != 0)
                    googleZone = googleMap.getCameraPosition().zoom;
            }
        });
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                if (googleMark != null)
                    googleMark.hideInfoWindow();
            }
        });
        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                marker.showInfoWindow();
                // Returning false keeps the Google map's default click behaviour, moving the
                // camera to the marker as well as showing the window.
                return false;
            }
        });
        this.googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
                // On Google the whole info window click is handled here: no SIM number opens the
                // device info screen after a dialog, otherwise the dialer opens.
                if (sp.getString("Sim", "").trim().isEmpty()) {
                    new MaterialDialog.Builder(context)
                            .content(R.string.HealthVC_NoSIMCard)
                            .positiveText(R.string.App_Confirm)
                            .negativeText(R.string.App_Cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Router.newIntent(context)
                                            .to(DeviceInfoActivity.class)
                                            .launch();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sp.getString("Sim", "")));
                    startActivity(intent);
                }
            }
        });

    }

    private void addMarkersToGoogleMap(DeviceListModel.ItemsBean items) {
        // The position is taken before the avatar loads, so the marker lands where this record
        // says.
        com.google.android.gms.maps.model.LatLng carLatLng = new com.google.android.gms.maps.model.LatLng(items.Latitude, items.Longitude);
        // Same loading pattern as addMarkersToMap: preload plus a listener that posts the marker
        // update to the main thread.
        Glide.with(this)
                .load(items.Avatar)
                .placeholder(R.mipmap.head_default_icon)
                .error(R.mipmap.head_default_icon)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addGoogleMark(getResources().getDrawable(R.mipmap.head_default_icon), carLatLng);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addGoogleMark(resource, carLatLng);
                            }
                        });
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();
    }

    public void addGoogleMark(Drawable resource, com.google.android.gms.maps.model.LatLng carLatLng) {
        // 添加小车到地图
        View iconMarker = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout location_image_RelativeLayout = iconMarker.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView locationImageView = iconMarker.findViewById(R.id.location_image);
        locationImageView.setImageDrawable(resource);
        location_image_RelativeLayout.setBackgroundResource(R.mipmap.location_bg);
        // The inflated view is drawn to a bitmap first, which the Google icon factory then takes.
        Bitmap bitmap = ToolsClass.getBitmapFromView(iconMarker);
        // One device marker: created on the first update, then given a new icon and position each
        // time.
        if (googleMark == null) {
            googleMark = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(carLatLng));
        } else {
            googleMark.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            googleMark.setPosition(carLatLng);
        }

        // 移动地图视角
        if (modelDevice)
            changeGoogleCamera(carLatLng);
    }

    private void changeGoogleCamera(com.google.android.gms.maps.model.LatLng carLatLng) {
        // Returns when there is no position, so a missing phone fix leaves the camera where it is.
        if (carLatLng == null) return;
        // Only target and zoom are set, so tilt and bearing take the builder defaults.
        com.google.android.gms.maps.model.CameraPosition cameraPosition = new com.google.android.gms.maps.model.CameraPosition.Builder()
                .target(carLatLng)
                .zoom(googleZone)
                .build();
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

}
