/*
 * Butter Knife binding for QuestionnaireActivity. It puts the complete button, the two tip
 * layouts, the two step labels and the progress bar into the activity's fields. No click listeners
 * are attached here, so the activity handles taps itself. `unbind` nulls all six fields, and only
 * its first call succeeds.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

/**
 * Binds the progress and step views of QuestionnaireActivity.
 */
public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so the layout must contain
    // all six views.
    target.toCompleteSbt = Utils.findRequiredViewAsType(source, R.id.toCompleteSbt, "field 'toCompleteSbt'", SuperButton.class);
    target.tips1Constraint = Utils.findRequiredViewAsType(source, R.id.tips1Constraint, "field 'tips1Constraint'", ConstraintLayout.class);
    target.tips2Constraint = Utils.findRequiredViewAsType(source, R.id.tips2Constraint, "field 'tips2Constraint'", ConstraintLayout.class);
    target.step1ProgressText = Utils.findRequiredViewAsType(source, R.id.step1ProgressText, "field 'step1ProgressText'", TextView.class);
    target.step2ProgressText = Utils.findRequiredViewAsType(source, R.id.step2ProgressText, "field 'step2ProgressText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // After the first `unbind` the target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are not touched here, only the activity's references to them.
    target.toCompleteSbt = null;
    target.tips1Constraint = null;
    target.tips2Constraint = null;
    target.step1ProgressText = null;
    target.step2ProgressText = null;
    target.progressBar = null;
  }
}
