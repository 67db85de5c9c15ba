/*
 * Butter Knife binding for QrCodeActivity. The constructor puts the five views into the activity's
 * fields before its `initView` and `initData` run, and `unbind` nulls them once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;

/**
 * Binds the avatar, nickname, serial, code and QR image views of QrCodeActivity.
 */
public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view is not a CircleImageView, the library's
    // round image view.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.imeiText = Utils.findRequiredViewAsType(source, R.id.imeiText, "field 'imeiText'", TextView.class);
    target.qrCodeText = Utils.findRequiredViewAsType(source, R.id.qrCodeText, "field 'qrCodeText'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'qrCodeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // The null check makes a second `unbind` throw, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.nameTv = null;
    target.imeiText = null;
    target.qrCodeText = null;
    target.qrCodeImage = null;
  }
}
