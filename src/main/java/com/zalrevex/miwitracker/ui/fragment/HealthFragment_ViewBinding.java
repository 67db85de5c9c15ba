/*
 * Connects HealthFragment to its layout. It looks up the progress view, the SpringView and eleven
 * SuperTextViews by id and stores them in the fragment's fields. Every one of the eleven text
 * views sends its clicks to the fragment's single onViewClicked(View), which has to tell them
 * apart by the clicked view. The binder keeps its own reference to each clicked view so that
 * unbind() can remove the listeners after the fragment fields are nulled. Constructing the binder
 * binds everything, and unbind() may run only once.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * Private copies of the clickable views, needed because unbind() nulls the fragment's fields
   * before it detaches the listeners.
   */
  private View stepStvView;
  private View depressStvView;
  private View energyStvView;
  private View pressStvView;
  private View triedStvView;
  private View heartrateStvView;
  private View bloodpressureStvView;
  private View sleepStvView;
  private View sleepNewStvView;
  private View temperatureStvView;
  private View bloodO2View;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view is not the given type, so the layout
    // must contain every id bound here.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
    // One scratch variable is reused for each clickable view; its value is copied into the
    // matching *View field right after the cast.
    View view;
    view = Utils.findRequiredView(source, R.id.step_stv, "field 'stepStv' and method 'onViewClicked'");
    target.stepStv = Utils.castView(view, R.id.step_stv, "field 'stepStv'", SuperTextView.class);
    stepStvView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all instances. A second tap
    // on any bound view before the main thread resets the flag is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same handler with the clicked view, so onViewClicked must
        // switch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.depress_stv, "field 'depress_stv' and method 'onViewClicked'");
    target.depress_stv = Utils.castView(view, R.id.depress_stv, "field 'depress_stv'", SuperTextView.class);
    depressStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_stv, "field 'energy_stv' and method 'onViewClicked'");
    target.energy_stv = Utils.castView(view, R.id.energy_stv, "field 'energy_stv'", SuperTextView.class);
    energyStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_stv, "field 'press_stv' and method 'onViewClicked'");
    target.press_stv = Utils.castView(view, R.id.press_stv, "field 'press_stv'", SuperTextView.class);
    pressStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tried_stv, "field 'tried_stv' and method 'onViewClicked'");
    target.tried_stv = Utils.castView(view, R.id.tried_stv, "field 'tried_stv'", SuperTextView.class);
    triedStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_stv, "field 'heartrateStv' and method 'onViewClicked'");
    target.heartrateStv = Utils.castView(view, R.id.heartrate_stv, "field 'heartrateStv'", SuperTextView.class);
    heartrateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodpressure_stv, "field 'bloodpressureStv' and method 'onViewClicked'");
    target.bloodpressureStv = Utils.castView(view, R.id.bloodpressure_stv, "field 'bloodpressureStv'", SuperTextView.class);
    bloodpressureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_stv, "field 'sleepStv' and method 'onViewClicked'");
    target.sleepStv = Utils.castView(view, R.id.sleep_stv, "field 'sleepStv'", SuperTextView.class);
    sleepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepNew_stv, "field 'sleepNew_stv' and method 'onViewClicked'");
    target.sleepNew_stv = Utils.castView(view, R.id.sleepNew_stv, "field 'sleepNew_stv'", SuperTextView.class);
    sleepNewStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_stv, "field 'temperatureStv' and method 'onViewClicked'");
    target.temperatureStv = Utils.castView(view, R.id.temperature_stv, "field 'temperatureStv'", SuperTextView.class);
    temperatureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is bloodoO2_stv while the field is bloodO2; both names must stay as they are
    // for the lookup and the assignment to match.
    view = Utils.findRequiredView(source, R.id.bloodoO2_stv, "field 'bloodO2' and method 'onViewClicked'");
    target.bloodO2 = Utils.castView(view, R.id.bloodoO2_stv, "field 'bloodO2'", SuperTextView.class);
    bloodO2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // Guards against a second unbind(), which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer references views of the discarded layout.
    target.progressActivity = null;
    target.FenceSpringView = null;
    target.stepStv = null;
    target.depress_stv = null;
    target.energy_stv = null;
    target.press_stv = null;
    target.tried_stv = null;
    target.heartrateStv = null;
    target.bloodpressureStv = null;
    target.sleepStv = null;
    target.sleepNew_stv = null;
    target.temperatureStv = null;
    target.bloodO2 = null;

    // Removes the listeners, which capture target, so the views stop referencing the fragment.
    // This uses the private copies because the target fields are already null.
    stepStvView.setOnClickListener(null);
    stepStvView = null;
    depressStvView.setOnClickListener(null);
    depressStvView = null;
    energyStvView.setOnClickListener(null);
    energyStvView = null;
    pressStvView.setOnClickListener(null);
    pressStvView = null;
    triedStvView.setOnClickListener(null);
    triedStvView = null;
    heartrateStvView.setOnClickListener(null);
    heartrateStvView = null;
    bloodpressureStvView.setOnClickListener(null);
    bloodpressureStvView = null;
    sleepStvView.setOnClickListener(null);
    sleepStvView = null;
    sleepNewStvView.setOnClickListener(null);
    sleepNewStvView = null;
    temperatureStvView.setOnClickListener(null);
    temperatureStvView = null;
    bloodO2View.setOnClickListener(null);
    bloodO2View = null;
  }
}
