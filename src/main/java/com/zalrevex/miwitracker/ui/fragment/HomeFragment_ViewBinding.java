/*
 * Binds HomeFragment's two map views, device card texts and icons, refresh controls and progress
 * container by id. It also routes taps on eight views to the fragment's single onViewClicked
 * method. Each clickable view is kept in a field here so unbind can remove its listener. unbind
 * nulls every fragment field it set, detaches those listeners and clears the target, after which a
 * second call throws.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

/**
 * Binds HomeFragment's maps, device card and map controls, and routes the controls' clicks to
 * onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views held only so unbind can clear their listeners; apart from the header image,
   * none of them is also a field on the fragment.
   */
  private View modelLinearView;
  private View navigateTextView;
  private View historyTextView;
  private View geoFenceTextView;
  private View refreshLinearView;
  private View mapSwitchTextView;
  private View headerImgView;
  private View addDeviceImageView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Both aMapView and googleMapView are required lookups, so the layout must contain both map
    // views.
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'aMapView'", TextureMapView.class);
    // header_img is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before it has re-enabled itself
    // on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.modelImage = Utils.findRequiredViewAsType(source, R.id.modelImage, "field 'modelImage'", ImageView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottomConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    target.refreshImage = Utils.findRequiredViewAsType(source, R.id.refreshImage, "field 'refreshImage'", ImageView.class);
    target.refreshText = Utils.findRequiredViewAsType(source, R.id.refreshText, "field 'refreshText'", TextView.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", MapView.class);
    // The remaining controls have no field on the fragment; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.modelLinear, "method 'onViewClicked'");
    modelLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigateText, "method 'onViewClicked'");
    navigateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyText, "method 'onViewClicked'");
    historyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geoFenceText, "method 'onViewClicked'");
    geoFenceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLinear, "method 'onViewClicked'");
    refreshLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapSwitchText, "method 'onViewClicked'");
    mapSwitchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDeviceImage, "method 'onViewClicked'");
    addDeviceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are nulled so the fragment holds no view references after unbind.
    target.aMapView = null;
    target.headerImg = null;
    target.nameTv = null;
    target.status_iv = null;
    target.electricity_tv = null;
    target.electricity_iv = null;
    target.modelImage = null;
    target.addressText = null;
    target.timeText = null;
    target.progressActivity = null;
    target.bottomConstraintLayout = null;
    target.refreshImage = null;
    target.refreshText = null;
    target.googleMapView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment.
    modelLinearView.setOnClickListener(null);
    modelLinearView = null;
    navigateTextView.setOnClickListener(null);
    navigateTextView = null;
    historyTextView.setOnClickListener(null);
    historyTextView = null;
    geoFenceTextView.setOnClickListener(null);
    geoFenceTextView = null;
    refreshLinearView.setOnClickListener(null);
    refreshLinearView = null;
    mapSwitchTextView.setOnClickListener(null);
    mapSwitchTextView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    addDeviceImageView.setOnClickListener(null);
    addDeviceImageView = null;
  }
}
