package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

/**
 * Binds the grid and the More button of PhotoListActivity. No listeners are set here, so unbind
 * only clears fields.
 */
public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PhotoListActivity target = this.target;
    // Bindings are cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreBtn = null;
  }
}
