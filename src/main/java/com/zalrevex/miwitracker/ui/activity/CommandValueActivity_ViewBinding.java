/*
 * Finds commandLayout, valueEdit and sendSbt by id in the root view and assigns them to a
 * CommandValueActivity. Unbind copies the target to a local, forgets it, then nulls the three
 * fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the form of CommandValueActivity; ButterKnife uses it for every subclass too.
 */
public class CommandValueActivity_ViewBinding implements Unbinder {
  private CommandValueActivity target;

  public CommandValueActivity_ViewBinding(CommandValueActivity target, View source) {
    this.target = target;

    // CommandValueActivity.add inserts new views at sendSbt's index within this layout, so both
    // views are read from the same root.
    target.commandLayout = Utils.findRequiredViewAsType(source, R.id.commandLayout, "field 'commandLayout'", LinearLayout.class);
    target.valueEdit = Utils.findRequiredViewAsType(source, R.id.valueEdit, "field 'valueEdit'", EditText.class);
    target.sendSbt = Utils.findRequiredViewAsType(source, R.id.sendSbt, "field 'sendSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    CommandValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commandLayout = null;
    target.valueEdit = null;
    target.sendSbt = null;
  }
}
