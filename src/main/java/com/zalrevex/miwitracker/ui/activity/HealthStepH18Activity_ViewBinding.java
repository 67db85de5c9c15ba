/*
 * Butter Knife binding for HealthStepH18Activity: the constructor assigns its three TextViews and
 * the BarChart from the given root and throws IllegalStateException when an id is missing or the
 * view has another type. unbind nulls those four fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zalrevex.miwitracker.R;

public class HealthStepH18Activity_ViewBinding implements Unbinder {
  private HealthStepH18Activity target;

  public HealthStepH18Activity_ViewBinding(HealthStepH18Activity target, View source) {
    this.target = target;

    target.stepText = Utils.findRequiredViewAsType(source, R.id.stepText, "field 'stepText'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.calorieText = Utils.findRequiredViewAsType(source, R.id.calorieText, "field 'calorieText'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    HealthStepH18Activity target = this.target;
    // The target reference acts as the flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepText = null;
    target.distanceText = null;
    target.calorieText = null;
    target.barChart = null;
  }
}
