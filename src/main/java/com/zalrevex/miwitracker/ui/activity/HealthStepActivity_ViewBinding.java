/*
 * Butter Knife binding for HealthStepActivity: it looks up dateText and stepText under the given
 * root and throws IllegalStateException if either is missing or mistyped. unbind nulls both and
 * may be called only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class HealthStepActivity_ViewBinding implements Unbinder {
  private HealthStepActivity target;

  public HealthStepActivity_ViewBinding(HealthStepActivity target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.stepText = Utils.findRequiredViewAsType(source, R.id.stepText, "field 'stepText'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.stepText = null;
  }
}
