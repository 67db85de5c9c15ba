/*
 * Stores DeviceListActivity's list, refresh wrapper and add row, found by id in the given root, in
 * the activity's fields; unbind() nulls them again. No click listener is attached here, so any
 * handlers for these views must be set by the activity itself.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Binds the list, its pull-to-refresh wrapper and the add row of DeviceListActivity.
 */
public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, before the activity can use any of
    // these fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind() throw.
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.addDeviceLl = null;
  }
}
