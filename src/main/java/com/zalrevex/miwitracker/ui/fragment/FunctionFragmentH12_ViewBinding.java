/*
 * Looks up FunctionFragmentH12's three command lists, its progress container and two heading texts
 * by id in the source view, and assigns them to the fragment's fields. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails when the binding is created. unbind
 * nulls the same six fields and drops the target, which makes a second unbind throw.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

/**
 * Binds FunctionFragmentH12's three command lists and their headings.
 */
public class FunctionFragmentH12_ViewBinding implements Unbinder {
  private FunctionFragmentH12 target;

  public FunctionFragmentH12_ViewBinding(FunctionFragmentH12 target, View source) {
    this.target = target;

    target.recyclerViewHealth = Utils.findRequiredViewAsType(source, R.id.recyclerViewHealth, "field 'recyclerViewHealth'", RecyclerView.class);
    target.recyclerViewOther = Utils.findRequiredViewAsType(source, R.id.recyclerViewOther, "field 'recyclerViewOther'", RecyclerView.class);
    target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recyclerViewSetting, "field 'recyclerViewSetting'", RecyclerView.class);
    // The progress_activity id feeds the progressActivity field; the id and the field name differ.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.healthTitle = Utils.findRequiredViewAsType(source, R.id.healthTitle, "field 'healthTitle'", TextView.class);
    target.settingText = Utils.findRequiredViewAsType(source, R.id.settingText, "field 'settingText'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionFragmentH12 target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewHealth = null;
    target.recyclerViewOther = null;
    target.recyclerViewSetting = null;
    target.progressActivity = null;
    target.healthTitle = null;
    target.settingText = null;
  }
}
