/*
 * Butter Knife binding for MessagePhoneListActivity. It puts the list and the More button into the
 * activity's fields, and `unbind` nulls them once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class MessagePhoneListActivity_ViewBinding implements Unbinder {
  private MessagePhoneListActivity target;

  public MessagePhoneListActivity_ViewBinding(MessagePhoneListActivity target, View source) {
    this.target = target;

    // Butter Knife throws if either id is missing from the layout or has another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MessagePhoneListActivity target = this.target;
    // A second `unbind` throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreBtn = null;
  }
}
