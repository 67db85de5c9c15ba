/*
 * Finds the edit field and the save button in the given root and stores them in
 * DeviceInfoEditActivity. unbind() clears both and may run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the text field and the save button of DeviceInfoEditActivity.
 */
public class DeviceInfoEditActivity_ViewBinding implements Unbinder {
  private DeviceInfoEditActivity target;

  public DeviceInfoEditActivity_ViewBinding(DeviceInfoEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the message
    // names the field.
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.saveSbt = Utils.findRequiredViewAsType(source, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    DeviceInfoEditActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdit = null;
    target.saveSbt = null;
  }
}
