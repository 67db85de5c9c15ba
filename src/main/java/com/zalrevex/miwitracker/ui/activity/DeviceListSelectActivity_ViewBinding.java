/*
 * Binds the select screen's three views, recycler, refresh container and next button, by looking
 * each one up by id. The short constructor searches the window's decor view, and the long one
 * searches any given root. unbind nulls those fields and drops the target, so a second unbind
 * throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class DeviceListSelectActivity_ViewBinding implements Unbinder {
  private DeviceListSelectActivity target;

  public DeviceListSelectActivity_ViewBinding(DeviceListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListSelectActivity_ViewBinding(DeviceListSelectActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, and its message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nextSbt = Utils.findRequiredViewAsType(source, R.id.nextSbt, "field 'nextSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    DeviceListSelectActivity target = this.target;
    // Clearing target first makes any repeat call reach this throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.nextSbt = null;
  }
}
