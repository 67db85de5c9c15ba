/*
 * Assigns SportListActivity's date text, list and More button from views found by id in the source
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails when the binding is created.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class SportListActivity_ViewBinding implements Unbinder {
  private SportListActivity target;

  public SportListActivity_ViewBinding(SportListActivity target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SportListActivity target = this.target;
    // unbind works only once; the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.recyclerView = null;
    target.moreBtn = null;
  }
}
