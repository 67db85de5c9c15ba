/*
 * Butterknife view binding for PersonalInfoActivity. The constructor looks up each required view
 * in the source view, assigns the seven annotated fields and attaches ten click listeners that all
 * forward to onViewClicked. unbind undoes both. Each clickable view is also kept in a private
 * field so that unbind can remove its listener.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how unbind detects a second call.
   */
  private PersonalInfoActivity target;

  /**
   * These view fields only hold the clickable views until unbind removes their listeners.
   */
  private View view7f0903fc;

  private View view7f090264;

  private View view7f090436;

  private View view7f090647;

  private View view7f090646;

  private View view7f090628;

  private View view7f090592;

  private View view7f0902c3;

  private View view7f0901c0;

  private View view7f090629;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Convenience form that binds against the window's decor view, so every id is searched in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequired helpers throw, naming the field or method given in the
    // description string, when an id is missing or has another type. A layout missing any of these
    // ids therefore fails at bind time. headerImg gets a field but no listener.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickNameStv' and method 'onViewClicked'");
    target.nickNameStv = Utils.castView(view, R.id.nickName_stv, "field 'nickNameStv'", SuperTextView.class);
    view7f0903fc = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_stv, "field 'emailStv' and method 'onViewClicked'");
    target.emailStv = Utils.castView(view, R.id.email_stv, "field 'emailStv'", SuperTextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    view7f090436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatUnbind_stv, "field 'wechatUnbind_stv' and method 'onViewClicked'");
    target.wechatUnbind_stv = Utils.castView(view, R.id.wechatUnbind_stv, "field 'wechatUnbind_stv'", SuperTextView.class);
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatImage, "field 'wechatImage' and method 'onViewClicked'");
    target.wechatImage = Utils.castView(view, R.id.wechatImage, "field 'wechatImage'", ImageView.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister, "field 'unregister' and method 'onViewClicked'");
    target.unregister = Utils.castView(view, R.id.unregister, "field 'unregister'", SuperTextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have click handlers but no field on the activity, so only the local view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.switching_user_stv, "method 'onViewClicked'");
    view7f090592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onViewClicked'");
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordSbt, "method 'onViewClicked'");
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregisterSbt, "method 'onViewClicked'");
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so that, after unbinding, the views no longer call
    // back into the activity.
    target.headerImg = null;
    target.nickNameStv = null;
    target.emailStv = null;
    target.phoneNumberStv = null;
    target.wechatUnbind_stv = null;
    target.wechatImage = null;
    target.unregister = null;

    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f090436.setOnClickListener(null);
    view7f090436 = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
  }
}
