/*
 * Butter Knife binding for RegisterTwoActivity. The constructor finds each view in `source` and
 * puts it into the activity. For the six views that are also click targets, it keeps a private
 * reference and attaches a listener that calls `target.onViewClicked`. `unbind` nulls every
 * activity field, then detaches and drops the six kept views. The constructor must come first, and
 * `unbind` succeeds only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.CountDownButton;

/**
 * Binds RegisterTwoActivity's tabs and input rows and routes their clicks to onViewClicked.
 */
public class RegisterTwoActivity_ViewBinding implements Unbinder {
  private RegisterTwoActivity target;

  /**
   * The six views whose click listeners `unbind` must remove. Each is also stored in an activity
   * field, but that field is nulled before the listeners are removed.
   */
  private View emailTabView;
  private View phoneTabView;
  private View registerSbtView;
  private View areaCodeView;
  private View pwdVisibleIvView;
  private View pwdAgainVisibleIvView;

  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View. `castView`
    // then checks its type and throws if the layout holds a different class.
    view = Utils.findRequiredView(source, R.id.Phone_Tab, "field 'Phone_Tab' and method 'onViewClicked'");
    target.Phone_Tab = Utils.castView(view, R.id.Phone_Tab, "field 'Phone_Tab'", RelativeLayout.class);
    phoneTabView = view;
    // Each debouncing listener passes the clicked view, so `onViewClicked` has to branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no type check and no listener.
    target.Phone_View = Utils.findRequiredView(source, R.id.Phone_View, "field 'Phone_View'");
    view = Utils.findRequiredView(source, R.id.Email_Tab, "field 'Email_Tab' and method 'onViewClicked'");
    target.Email_Tab = Utils.castView(view, R.id.Email_Tab, "field 'Email_Tab'", RelativeLayout.class);
    emailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Acount_ImageView = Utils.findRequiredViewAsType(source, R.id.Acount_ImageView, "field 'Acount_ImageView'", ImageView.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    // The area-code text is also clickable.
    view = Utils.findRequiredView(source, R.id.AreaCode, "field 'AreaCode' and method 'onViewClicked'");
    target.AreaCode = Utils.castView(view, R.id.AreaCode, "field 'AreaCode'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    // The activity's own CountDownButton gets no listener here, so its clicks are handled
    // elsewhere.
    target.SendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'SendBtn'", CountDownButton.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_visible_iv, "field 'pwd_visible_iv' and method 'onViewClicked'");
    target.pwd_visible_iv = Utils.castView(view, R.id.pwd_visible_iv, "field 'pwd_visible_iv'", ImageView.class);
    pwdVisibleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdAgainEdt = Utils.findRequiredViewAsType(source, R.id.pwdAgain_edt, "field 'pwdAgainEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdAgain_visible_iv, "field 'pwdAgain_visible_iv' and method 'onViewClicked'");
    target.pwdAgain_visible_iv = Utils.castView(view, R.id.pwdAgain_visible_iv, "field 'pwdAgain_visible_iv'", ImageView.class);
    pwdAgainVisibleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button is bound as a SuperButton and sends its taps to the same
    // `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.register_sbt, "field 'register_sbt' and method 'onViewClicked'");
    target.register_sbt = Utils.castView(view, R.id.register_sbt, "field 'register_sbt'", SuperButton.class);
    registerSbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab_linear = Utils.findRequiredViewAsType(source, R.id.tab_linear, "field 'tab_linear'", LinearLayout.class);
    target.Email_View = Utils.findRequiredView(source, R.id.Email_View, "field 'Email_View'");
  }

  @Override
  public void unbind() {
    RegisterTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second `unbind` throws before any field is touched.
    this.target = null;

    // All sixteen activity fields are nulled, including the six whose listeners are removed below
    // through the kept references.
    target.Phone_Tab = null;
    target.Phone_View = null;
    target.Email_Tab = null;
    target.Acount_ImageView = null;
    target.phoneNumberEdt = null;
    target.AreaCode = null;
    target.view_line1 = null;
    target.SendBtn = null;
    target.codeEdt = null;
    target.pwdEdt = null;
    target.pwd_visible_iv = null;
    target.pwdAgainEdt = null;
    target.pwdAgain_visible_iv = null;
    target.register_sbt = null;
    target.tab_linear = null;
    target.Email_View = null;

    // The listeners are removed in a different order from the one they were added in. Each removal
    // stands alone, so the order has no effect.
    emailTabView.setOnClickListener(null);
    emailTabView = null;
    phoneTabView.setOnClickListener(null);
    phoneTabView = null;
    registerSbtView.setOnClickListener(null);
    registerSbtView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    pwdVisibleIvView.setOnClickListener(null);
    pwdVisibleIvView = null;
    pwdAgainVisibleIvView.setOnClickListener(null);
    pwdAgainVisibleIvView = null;
  }
}
