/*
 * Looks up the five views of AddDeviceNextActivity by id in the given source view, stores them in
 * the activity's fields, and clears them again on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

/**
 * Binds the serial, tip, relation, phone and next views of AddDeviceNextActivity.
 */
public class AddDeviceNextActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AddDeviceNextActivity target;

  public AddDeviceNextActivity_ViewBinding(AddDeviceNextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view has another class, so a
    // layout missing any of these views fails at bind time.
    target.imeiText = Utils.findRequiredViewAsType(source, R.id.imeiText, "field 'imeiText'", TextView.class);
    target.boundTipsText = Utils.findRequiredViewAsType(source, R.id.boundTipsText, "field 'boundTipsText'", TextView.class);
    target.relationStv = Utils.findRequiredViewAsType(source, R.id.relationStv, "field 'relationStv'", SuperTextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.nextSbt = Utils.findRequiredViewAsType(source, R.id.nextSbt, "field 'nextSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    AddDeviceNextActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imeiText = null;
    target.boundTipsText = null;
    target.relationStv = null;
    target.phoneEdit = null;
    target.nextSbt = null;
  }
}
