/*
 * Binds ChangePasswordActivity's three password fields by id and routes clicks on the change
 * button to onViewClicked; unbind sets the fields back to null and removes that click listener.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View view7f0901c5;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.pwdOldEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'pwdOldEdt'", EditText.class);
    target.pwdNewEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'pwdNewEdt'", EditText.class);
    target.pwdNewAgainEdt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_edt, "field 'pwdNewAgainEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_sbt, "method 'onViewClicked'");
    view7f0901c5 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdOldEdt = null;
    target.pwdNewEdt = null;
    target.pwdNewAgainEdt = null;

    // Clearing the listener removes the button's reference back to the activity once unbinding is
    // done.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
