/*
 * Sets ChangeMasterUserActivity's recyclerView field to the RecyclerView found by id in the given
 * root, and clears that field and the stored target on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

/**
 * Binds the user list of ChangeMasterUserActivity.
 */
public class ChangeMasterUserActivity_ViewBinding implements Unbinder {
  private ChangeMasterUserActivity target;

  public ChangeMasterUserActivity_ViewBinding(ChangeMasterUserActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeMasterUserActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
