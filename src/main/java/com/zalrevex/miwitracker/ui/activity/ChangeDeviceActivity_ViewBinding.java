/*
 * Connects ChangeDeviceActivity's five view fields to their layout views by id and sets them back
 * to null on unbind, with no click handlers attached.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class ChangeDeviceActivity_ViewBinding implements Unbinder {
  private ChangeDeviceActivity target;

  public ChangeDeviceActivity_ViewBinding(ChangeDeviceActivity target) {
    // Searches for the views under the activity's decor view, so the content layout has to be in
    // place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDeviceActivity_ViewBinding(ChangeDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, naming the
    // field in the message.
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nickNameText, "field 'nickNameText'", TextView.class);
    target.oldImeiText = Utils.findRequiredViewAsType(source, R.id.oldImeiText, "field 'oldImeiText'", TextView.class);
    target.newImeiText = Utils.findRequiredViewAsType(source, R.id.newImeiText, "field 'newImeiText'", TextView.class);
    target.changeTipsText = Utils.findRequiredViewAsType(source, R.id.changeTipsText, "field 'changeTipsText'", TextView.class);
    target.changeSbt = Utils.findRequiredViewAsType(source, R.id.changeSbt, "field 'changeSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    ChangeDeviceActivity target = this.target;
    // A second unbind fails at once, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameText = null;
    target.oldImeiText = null;
    target.newImeiText = null;
    target.changeTipsText = null;
    target.changeSbt = null;
  }
}
