/*
 * Binds AreaCodeActivity's list view from the source view and clears it on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  private AreaCodeActivity target;

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    this.target = target;

    // Throws at bind time if area_code_lv is absent or is not a ListView.
    target.areaCodeLv = Utils.findRequiredViewAsType(source, R.id.area_code_lv, "field 'areaCodeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    AreaCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.areaCodeLv = null;
  }
}
