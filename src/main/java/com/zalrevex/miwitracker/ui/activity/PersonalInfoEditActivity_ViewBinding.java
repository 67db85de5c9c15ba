/*
 * Butter Knife binding for PersonalInfoEditActivity. It puts the edit field into the activity and
 * routes taps on the Save button to `onViewClicked`. `unbind` nulls the field and takes off the
 * listener it added, and only the first call succeeds.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
  private PersonalInfoEditActivity target;

  private View viewSave;

  public PersonalInfoEditActivity_ViewBinding(final PersonalInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    // The Save button has no field in the activity, so the view is kept here only so that `unbind`
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.save_sbt, "method 'onViewClicked'");
    viewSave = view;
    // The debouncing listener lets one tap send one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoEditActivity target = this.target;
    // A repeated `unbind` throws `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdt = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
