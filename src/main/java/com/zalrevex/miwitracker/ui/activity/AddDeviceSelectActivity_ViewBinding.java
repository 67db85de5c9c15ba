/*
 * Looks up the two RelativeLayout rows, addRelative and changeRelative, for
 * AddDeviceSelectActivity and clears them on unbind. Click handling is set in the activity's
 * initListener, not here.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AddDeviceSelectActivity_ViewBinding implements Unbinder {
  private AddDeviceSelectActivity target;

  public AddDeviceSelectActivity_ViewBinding(AddDeviceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceSelectActivity_ViewBinding(AddDeviceSelectActivity target, View source) {
    this.target = target;

    target.addRelative = Utils.findRequiredViewAsType(source, R.id.addRelative, "field 'addRelative'", RelativeLayout.class);
    target.changeRelative = Utils.findRequiredViewAsType(source, R.id.changeRelative, "field 'changeRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddDeviceSelectActivity target = this.target;
    // A second unbind throws at this check, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addRelative = null;
    target.changeRelative = null;
  }
}
