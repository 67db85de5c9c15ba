/*
 * Finds the list view, the start, end and weeks fields, and the set and save buttons by id in the
 * root view, and stores them on a Command_ClassTimeList_Activity. Unbind drops the target and
 * nulls all six fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the annotated views of Command_ClassTimeList_Activity (and of Command_StepTimeList_Activity).
 */
public class Command_ClassTimeList_Activity_ViewBinding implements Unbinder {
  private Command_ClassTimeList_Activity target;

  public Command_ClassTimeList_Activity_ViewBinding(Command_ClassTimeList_Activity target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
    // another type, so a layout mismatch shows up as soon as the screen binds.
    target.classTimeListView = Utils.findRequiredViewAsType(source, R.id.classTimeListView, "field 'classTimeListView'", ListView.class);
    target.startTimeEdit = Utils.findRequiredViewAsType(source, R.id.startTimeEdit, "field 'startTimeEdit'", EditText.class);
    target.endTimeEdit = Utils.findRequiredViewAsType(source, R.id.endTimeEdit, "field 'endTimeEdit'", EditText.class);
    target.weeksEdit = Utils.findRequiredViewAsType(source, R.id.weeksEdit, "field 'weeksEdit'", EditText.class);
    target.setSbt = Utils.findRequiredViewAsType(source, R.id.setSbt, "field 'setSbt'", SuperButton.class);
    target.saveSbt = Utils.findRequiredViewAsType(source, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    Command_ClassTimeList_Activity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTimeListView = null;
    target.startTimeEdit = null;
    target.endTimeEdit = null;
    target.weeksEdit = null;
    target.setSbt = null;
    target.saveSbt = null;
  }
}
