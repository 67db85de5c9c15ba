/*
 * Stores DeviceListJuPhoonCallActivity's list and its refresh wrapper, found by id in the given
 * root, in the activity's fields, and clears them in unbind(). No listener is attached here.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Binds the device list and its pull-to-refresh wrapper of DeviceListJuPhoonCallActivity.
 */
public class DeviceListJuPhoonCallActivity_ViewBinding implements Unbinder {
  private DeviceListJuPhoonCallActivity target;

  public DeviceListJuPhoonCallActivity_ViewBinding(DeviceListJuPhoonCallActivity target, View source) {
    this.target = target;

    // The lookups throw on a missing id or a view of another class, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    DeviceListJuPhoonCallActivity target = this.target;
    // target doubles as the still-bound flag, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
  }
}
