/*
 * Binds MyFragment's avatar image and name text by id, and sends taps on the personal info, device
 * list and about rows to onViewClicked. The three rows are held here only so their listeners can
 * be removed on unbind. unbind nulls the two fragment fields, detaches the listeners and clears
 * the target, so calling it again throws.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Row views kept for unbind; the fragment has no fields for them.
   */
  private View viewPersonalInfo;

  private View viewDeviceList;

  private View viewAbout;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.my_head_img, "field 'myHeadImg'", CircleImageView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_stv, "method 'onViewClicked'");
    viewPersonalInfo = view;
    // All three rows share this handler; MyFragment.onViewClicked picks the screen to open from
    // the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_list_stv, "method 'onViewClicked'");
    viewDeviceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_stv, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHeadImg = null;
    target.myNameTv = null;

    // Removing the listeners stops the rows from calling into the fragment after unbind.
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewDeviceList.setOnClickListener(null);
    viewDeviceList = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
