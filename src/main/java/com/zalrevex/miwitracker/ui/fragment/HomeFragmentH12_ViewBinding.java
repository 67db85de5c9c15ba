/*
 * Connects HomeFragmentH12 to its layout. It stores 28 views by id in the fragment's fields, and
 * makes six views clickable, all sent to the fragment's one onViewClicked(View). Four of the
 * clickable views, the header image and the sleep, sport and step panels, are also stored in
 * fields. The add-device and weather images only get listeners and have no field. The binder keeps
 * each clickable view itself so that unbind() can remove listeners after nulling the fragment
 * fields, and unbind() may run only once.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.CircleProgress;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

public class HomeFragmentH12_ViewBinding implements Unbinder {
  private HomeFragmentH12 target;

  /**
   * Clickable views kept by the binder. addDeviceImageView and weatherImageView are the only
   * references to those two views, since the fragment has no fields for them.
   */
  private View headerImgView;
  private View sleepConstraintView;
  private View sportConstraintView;
  private View stepConstraintView;
  private View addDeviceImageView;
  private View weatherImageView;

  public HomeFragmentH12_ViewBinding(final HomeFragmentH12 target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws at bind time rather than on first use.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottomConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    View view;
    // The description string names both the field and the method, so a failure message reports
    // both bindings.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgView = view;
    // Debounced: while the shared flag is off, taps on this or any other bound view are ignored
    // until the main thread resets it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings without listeners; the fragment fills these with status, battery and
    // location text.
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.locationTime = Utils.findRequiredViewAsType(source, R.id.locationTime, "field 'locationTime'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.healthConstraintLayout = Utils.findRequiredViewAsType(source, R.id.healthConstraintLayout, "field 'healthConstraintLayout'", ConstraintLayout.class);
    target.healthGridView = Utils.findRequiredViewAsType(source, R.id.healthGridView, "field 'healthGridView'", GridView.class);
    // The sleep, sport and step panels are bound to fields and also made clickable, using the same
    // handler as the header.
    view = Utils.findRequiredView(source, R.id.sleepConstraint, "field 'sleepConstraint' and method 'onViewClicked'");
    target.sleepConstraint = Utils.castView(view, R.id.sleepConstraint, "field 'sleepConstraint'", ConstraintLayout.class);
    sleepConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sleepText = Utils.findRequiredViewAsType(source, R.id.sleepText, "field 'sleepText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sportConstraint, "field 'sportConstraint' and method 'onViewClicked'");
    target.sportConstraint = Utils.castView(view, R.id.sportConstraint, "field 'sportConstraint'", ConstraintLayout.class);
    sportConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sportDateText = Utils.findRequiredViewAsType(source, R.id.sportDateText, "field 'sportDateText'", TextView.class);
    target.sportTypeText = Utils.findRequiredViewAsType(source, R.id.sportTypeText, "field 'sportTypeText'", TextView.class);
    target.sportDistanceText = Utils.findRequiredViewAsType(source, R.id.sportDistanceText, "field 'sportDistanceText'", TextView.class);
    target.sportCalorieText = Utils.findRequiredViewAsType(source, R.id.sportCalorieText, "field 'sportCalorieText'", TextView.class);
    target.sportTimeText = Utils.findRequiredViewAsType(source, R.id.sportTimeText, "field 'sportTimeText'", TextView.class);
    target.sportTypeImage = Utils.findRequiredViewAsType(source, R.id.sportTypeImage, "field 'sportTypeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stepConstraint, "field 'stepConstraint' and method 'onViewClicked'");
    target.stepConstraint = Utils.castView(view, R.id.stepConstraint, "field 'stepConstraint'", ConstraintLayout.class);
    stepConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stepText = Utils.findRequiredViewAsType(source, R.id.stepText, "field 'stepText'", TextView.class);
    target.stepCircleProgress = Utils.findRequiredViewAsType(source, R.id.stepCircleProgress, "field 'stepCircleProgress'", CircleProgress.class);
    target.calorieText = Utils.findRequiredViewAsType(source, R.id.calorieText, "field 'calorieText'", TextView.class);
    target.calorieCircleProgress = Utils.findRequiredViewAsType(source, R.id.calorieCircleProgress, "field 'calorieCircleProgress'", CircleProgress.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.distanceCircleProgress = Utils.findRequiredViewAsType(source, R.id.distanceCircleProgress, "field 'distanceCircleProgress'", CircleProgress.class);
    // Bound only for clicks: the view is never written to the fragment, so the fragment must
    // recognise it by its id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.addDeviceImage, "method 'onViewClicked'");
    addDeviceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the add-device image: the click goes to onViewClicked and the view is held only by
    // the binder.
    view = Utils.findRequiredView(source, R.id.weatherImage, "method 'onViewClicked'");
    weatherImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentH12 target = this.target;
    // A second call throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 28 fragment fields in the order they were bound.
    target.progressActivity = null;
    target.bottomConstraintLayout = null;
    target.headerImg = null;
    target.status_iv = null;
    target.nameTv = null;
    target.addressText = null;
    target.locationTime = null;
    target.electricity_iv = null;
    target.electricity_tv = null;
    target.status_tv = null;
    target.healthConstraintLayout = null;
    target.healthGridView = null;
    target.sleepConstraint = null;
    target.sleepText = null;
    target.sportConstraint = null;
    target.sportDateText = null;
    target.sportTypeText = null;
    target.sportDistanceText = null;
    target.sportCalorieText = null;
    target.sportTimeText = null;
    target.sportTypeImage = null;
    target.stepConstraint = null;
    target.stepText = null;
    target.stepCircleProgress = null;
    target.calorieText = null;
    target.calorieCircleProgress = null;
    target.distanceText = null;
    target.distanceCircleProgress = null;

    // Detaches the six listeners through the binder's own references, which are still valid after
    // the fragment fields were nulled.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    sleepConstraintView.setOnClickListener(null);
    sleepConstraintView = null;
    sportConstraintView.setOnClickListener(null);
    sportConstraintView = null;
    stepConstraintView.setOnClickListener(null);
    stepConstraintView = null;
    addDeviceImageView.setOnClickListener(null);
    addDeviceImageView = null;
    weatherImageView.setOnClickListener(null);
    weatherImageView = null;
  }
}
