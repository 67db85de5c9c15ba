/*
 * Butter Knife view binding for FenceListActivity: the constructor looks up the required
 * recyclerView under the given root and stores it on the activity, and unbind clears that field
 * and this object's link to the activity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class FenceListActivity_ViewBinding implements Unbinder {
  private FenceListActivity target;

  public FenceListActivity_ViewBinding(FenceListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FenceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
