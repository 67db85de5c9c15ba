/*
 * Binds the six views of QuestionnaireListActivity's layout to its fields by id, and clears those
 * fields again on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class QuestionnaireListActivity_ViewBinding implements Unbinder {
  private QuestionnaireListActivity target;

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type,
    // and names the field in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percentText, "field 'percentText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nextSbt = Utils.findRequiredViewAsType(source, R.id.nextSbt, "field 'nextSbt'", SuperButton.class);
    target.previousSbt = Utils.findRequiredViewAsType(source, R.id.previousSbt, "field 'previousSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    QuestionnaireListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set, so the activity holds no view references after unbind.
    target.progressBar = null;
    target.percentText = null;
    target.titleText = null;
    target.recyclerView = null;
    target.nextSbt = null;
    target.previousSbt = null;
  }
}
