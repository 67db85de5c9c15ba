/*
 * Connects a HomeChatActivity to its layout. The constructor finds the pull-to-refresh container,
 * the message list, the text box and the send and voice buttons, and stores each in the activity.
 * unbind sets those fields back to null. This class registers no listeners, because the activity
 * attaches its own in initListener. A binding may be unbound only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatActivity_ViewBinding implements Unbinder {
  private HomeChatActivity target;

  public HomeChatActivity_ViewBinding(HomeChatActivity target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.voiceBtn, "field 'voiceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    HomeChatActivity target = this.target;
    // Unbinding twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.contentEdit = null;
    target.sendBtn = null;
    target.voiceBtn = null;
  }
}
