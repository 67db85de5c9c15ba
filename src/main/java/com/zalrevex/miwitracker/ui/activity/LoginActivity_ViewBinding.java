/*
 * Butter Knife binding for LoginActivity. The constructor looks up the two edit fields and the
 * three clickable views in `source`, puts the edit fields into the activity and gives each
 * clickable view a listener that calls `target.onViewClicked`. `unbind` undoes this. It nulls the
 * activity's fields and takes the listeners off the three views it kept. The constructor must run
 * before `unbind`, and `unbind` can succeed only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`. A null value marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so that `unbind` can remove this view's click listener. The activity holds no field
   * for it.
   */
  private View viewLogin;

  private View viewRegister;

  private View viewForgetPwd;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, makes Butter Knife throw here, so the
    // layout must contain both inputs.
    target.loginNameEdt = Utils.findRequiredViewAsType(source, R.id.login_name_edt, "field 'loginNameEdt'", EditText.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_sbt, "method 'onViewClicked'");
    viewLogin = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap runs `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same `onViewClicked`, so the activity must tell them apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second `unbind` fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEdt = null;
    target.pwdEdt = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer keep the activity reachable.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
