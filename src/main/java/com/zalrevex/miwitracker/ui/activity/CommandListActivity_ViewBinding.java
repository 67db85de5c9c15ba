/*
 * Looks up rowsLayout, addSbt and saveSbt by id in the given root and stores them on the
 * CommandListActivity target. Unbind nulls the same three fields and drops the target reference.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the annotated views of CommandListActivity (and of the list-type command screens built on it).
 */
public class CommandListActivity_ViewBinding implements Unbinder {
  private CommandListActivity target;

  public CommandListActivity_ViewBinding(CommandListActivity target, View source) {
    this.target = target;

    target.rowsLayout = Utils.findRequiredViewAsType(source, R.id.rowsLayout, "field 'rowsLayout'", LinearLayout.class);
    target.addSbt = Utils.findRequiredViewAsType(source, R.id.addSbt, "field 'addSbt'", SuperButton.class);
    target.saveSbt = Utils.findRequiredViewAsType(source, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    CommandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call hit the null
    // check and throw rather than run twice.
    this.target = null;

    target.rowsLayout = null;
    target.addSbt = null;
    target.saveSbt = null;
  }
}
