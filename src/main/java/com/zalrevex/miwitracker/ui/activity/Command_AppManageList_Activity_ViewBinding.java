/*
 * Assigns the appManageListView and saveSbt views, found by id in the root, to a
 * Command_AppManageList_Activity. On unbind it releases the target and nulls both fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the annotated views of Command_AppManageList_Activity.
 */
public class Command_AppManageList_Activity_ViewBinding implements Unbinder {
  private Command_AppManageList_Activity target;

  public Command_AppManageList_Activity_ViewBinding(Command_AppManageList_Activity target, View source) {
    this.target = target;

    target.appManageListView = Utils.findRequiredViewAsType(source, R.id.appManageListView, "field 'appManageListView'", ListView.class);
    target.saveSbt = Utils.findRequiredViewAsType(source, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    Command_AppManageList_Activity target = this.target;
    // A second unbind finds the target already null and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appManageListView = null;
    target.saveSbt = null;
  }
}
