/*
 * Fills AddDviceActivity's serialEdit and confirmSbt from the source view, and sets them back to
 * null on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the serial field and the confirm button of AddDviceActivity.
 */
public class AddDviceActivity_ViewBinding implements Unbinder {
  private AddDviceActivity target;

  public AddDviceActivity_ViewBinding(AddDviceActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another class throws here.
    target.serialEdit = Utils.findRequiredViewAsType(source, R.id.serialEdit, "field 'serialEdit'", EditText.class);
    target.confirmSbt = Utils.findRequiredViewAsType(source, R.id.confirmSbt, "field 'confirmSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    AddDviceActivity target = this.target;
    // target doubles as the bound flag, so unbind works once and throws on a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serialEdit = null;
    target.confirmSbt = null;
  }
}
