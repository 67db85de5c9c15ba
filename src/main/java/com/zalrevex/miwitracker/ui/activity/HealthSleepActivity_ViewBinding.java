/*
 * Butter Knife binding for HealthSleepActivity: the constructor fills its five TextView fields
 * from the given root and throws when an id is missing or has another type. unbind nulls those
 * fields and the reference to the activity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class HealthSleepActivity_ViewBinding implements Unbinder {
  private HealthSleepActivity target;

  public HealthSleepActivity_ViewBinding(HealthSleepActivity target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.sleepTimeAll = Utils.findRequiredViewAsType(source, R.id.sleepTimeAll, "field 'sleepTimeAll'", TextView.class);
    target.sleepTimeDeep = Utils.findRequiredViewAsType(source, R.id.sleepTimeDeep, "field 'sleepTimeDeep'", TextView.class);
    target.sleepTimeLight = Utils.findRequiredViewAsType(source, R.id.sleepTimeLight, "field 'sleepTimeLight'", TextView.class);
    target.sleepQualityText = Utils.findRequiredViewAsType(source, R.id.sleepQualityText, "field 'sleepQualityText'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthSleepActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.sleepTimeAll = null;
    target.sleepTimeDeep = null;
    target.sleepTimeLight = null;
    target.sleepQualityText = null;
  }
}
