/*
 * Ties HealthH18Activity to its inflated layout with Butter Knife. The constructor finds each
 * required view under the source root, checks its widget type and writes it into the activity's
 * package-visible fields. It then attaches debounced click listeners that all forward to the
 * activity's single onViewClicked(View). The three clickable views are kept in this object so
 * unbind can later detach their listeners. unbind may run only once: it nulls every field it set
 * on the activity, then removes the listeners and drops its own references.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalrevex.miwitracker.R;

/**
 * Binds HealthH18Activity's charts, texts and sections to activity_health_h18 and routes clicks on
 * the date row, the calendar icon and the toolbar's right text to onViewClicked.
 */
public class HealthH18Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind, so a null here marks a
   * binding that was already released.
   */
  private HealthH18Activity target;

  /**
   * The calendar icon is held only here because the activity has no field for it; unbind needs
   * this reference to remove the listener.
   */
  private View calendarImageView;
  /**
   * The toolbar's right-hand view, held for the same reason as calendarImageView.
   */
  private View toolbarRightView;
  /**
   * The date row is also stored on the activity as timeLinear, but this copy is what unbind uses
   * to detach the listener after the activity field has been nulled.
   */
  private View timeLinearView;

  /**
   * target is final because the anonymous listeners below capture it; they call this activity
   * instance directly, not through the field that unbind clears.
   */
  public HealthH18Activity_ViewBinding(final HealthH18Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // under source or the view has another type. A layout change that drops or retypes any of
    // these ids therefore fails here, at bind time, rather than later with a null.
    target.timeValueText = Utils.findRequiredViewAsType(source, R.id.timeValueText, "field 'timeValueText'", TextView.class);
    // The description names both the field and the method, so a failure message points at both
    // uses of timeLinear.
    view = Utils.findRequiredView(source, R.id.timeLinear, "field 'timeLinear' and method 'onViewClicked'");
    // castView checks the type separately because the same View object is also needed untyped, to
    // attach the listener and to keep the reference for unbind.
    target.timeLinear = Utils.castView(view, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    timeLinearView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a fast double tap calls onViewClicked once. The guard
    // is shared by all debounced views, not only this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through; it is how the one shared handler can tell the three
        // click sources apart.
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only store fields. If any id is missing, the constructor stops at that
    // lookup, and the fields assigned before it stay set.
    target.newsTimeText = Utils.findRequiredViewAsType(source, R.id.newsTimeText, "field 'newsTimeText'", TextView.class);
    target.newsValueText = Utils.findRequiredViewAsType(source, R.id.newsValueText, "field 'newsValueText'", TextView.class);
    target.newsRelative = Utils.findRequiredViewAsType(source, R.id.newsRelative, "field 'newsRelative'", RelativeLayout.class);
    // Both dayLineChart and wmLineChart must be LineChart instances in the layout, or the type
    // check fails.
    target.dayLineChart = Utils.findRequiredViewAsType(source, R.id.dayLineChart, "field 'dayLineChart'", LineChart.class);
    target.healthValue1 = Utils.findRequiredViewAsType(source, R.id.healthValue1, "field 'healthValue1'", TextView.class);
    target.healthText1 = Utils.findRequiredViewAsType(source, R.id.healthText1, "field 'healthText1'", TextView.class);
    target.healthText2 = Utils.findRequiredViewAsType(source, R.id.healthText2, "field 'healthText2'", TextView.class);
    target.healthValue2 = Utils.findRequiredViewAsType(source, R.id.healthValue2, "field 'healthValue2'", TextView.class);
    target.healthText3 = Utils.findRequiredViewAsType(source, R.id.healthText3, "field 'healthText3'", TextView.class);
    target.healthValue3 = Utils.findRequiredViewAsType(source, R.id.healthValue3, "field 'healthValue3'", TextView.class);
    // The numbered fields 1 to 3 are bound one by one; adding another number needs a field on the
    // activity, a lookup here and a matching null in unbind.
    target.healthLinear1 = Utils.findRequiredViewAsType(source, R.id.healthLinear1, "field 'healthLinear1'", LinearLayout.class);
    target.healthLinear2 = Utils.findRequiredViewAsType(source, R.id.healthLinear2, "field 'healthLinear2'", LinearLayout.class);
    target.healthLinear3 = Utils.findRequiredViewAsType(source, R.id.healthLinear3, "field 'healthLinear3'", LinearLayout.class);
    target.healthTimeRangText = Utils.findRequiredViewAsType(source, R.id.healthTimeRangText, "field 'healthTimeRangText'", TextView.class);
    target.wmLineChart = Utils.findRequiredViewAsType(source, R.id.wmLineChart, "field 'wmLineChart'", LineChart.class);
    target.yearRadioButton = Utils.findRequiredViewAsType(source, R.id.yearRadioButton, "field 'yearRadioButton'", RadioButton.class);
    target.timeRadioGroup = Utils.findRequiredViewAsType(source, R.id.timeRadioGroup, "field 'timeRadioGroup'", RadioGroup.class);
    target.healthDetailLinear = Utils.findRequiredViewAsType(source, R.id.healthDetailLinear, "field 'healthDetailLinear'", LinearLayout.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
    target.aboutDetailText = Utils.findRequiredViewAsType(source, R.id.aboutDetailText, "field 'aboutDetailText'", TextView.class);
    target.healthLinear = Utils.findRequiredViewAsType(source, R.id.healthLinear, "field 'healthLinear'", LinearLayout.class);
    // The field name differs from the id: mBarChart is looked up by R.id.barChart, so renaming
    // either side must keep this pairing.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mBarChart'", BarChart.class);
    target.aboutLinear = Utils.findRequiredViewAsType(source, R.id.aboutLinear, "field 'aboutLinear'", LinearLayout.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.aboutTitle, "field 'aboutTitle'", TextView.class);
    target.aboutDetail = Utils.findRequiredViewAsType(source, R.id.aboutDetail, "field 'aboutDetail'", TextView.class);
    target.aboutDetail1 = Utils.findRequiredViewAsType(source, R.id.aboutDetail1, "field 'aboutDetail1'", TextView.class);
    target.aboutTitle1 = Utils.findRequiredViewAsType(source, R.id.aboutTitle1, "field 'aboutTitle1'", TextView.class);
    target.aboutLinear2 = Utils.findRequiredViewAsType(source, R.id.aboutLinear2, "field 'aboutLinear2'", LinearLayout.class);
    target.aboutDetail2 = Utils.findRequiredViewAsType(source, R.id.aboutDetail2, "field 'aboutDetail2'", TextView.class);
    target.aboutTitle2 = Utils.findRequiredViewAsType(source, R.id.aboutTitle2, "field 'aboutTitle2'", TextView.class);
    target.aboutLinear3 = Utils.findRequiredViewAsType(source, R.id.aboutLinear3, "field 'aboutLinear3'", LinearLayout.class);
    target.rangeTitle = Utils.findRequiredViewAsType(source, R.id.rangeTitle, "field 'rangeTitle'", TextView.class);
    target.range1 = Utils.findRequiredViewAsType(source, R.id.range1, "field 'range1'", TextView.class);
    target.range2 = Utils.findRequiredViewAsType(source, R.id.range2, "field 'range2'", TextView.class);
    target.range3 = Utils.findRequiredViewAsType(source, R.id.range3, "field 'range3'", TextView.class);
    target.range4 = Utils.findRequiredViewAsType(source, R.id.range4, "field 'range4'", TextView.class);
    target.rangeDetail1 = Utils.findRequiredViewAsType(source, R.id.rangeDetail1, "field 'rangeDetail1'", TextView.class);
    target.rangeDetail2 = Utils.findRequiredViewAsType(source, R.id.rangeDetail2, "field 'rangeDetail2'", TextView.class);
    target.rangeDetail3 = Utils.findRequiredViewAsType(source, R.id.rangeDetail3, "field 'rangeDetail3'", TextView.class);
    target.rangeDetail4 = Utils.findRequiredViewAsType(source, R.id.rangeDetail4, "field 'rangeDetail4'", TextView.class);
    target.emotionDetailLinear = Utils.findRequiredViewAsType(source, R.id.emotionDetailLinear, "field 'emotionDetailLinear'", LinearLayout.class);
    target.circleImage2 = Utils.findRequiredViewAsType(source, R.id.circleImage2, "field 'circleImage2'", ImageView.class);
    target.sleepLinear = Utils.findRequiredViewAsType(source, R.id.sleepLinear, "field 'sleepLinear'", LinearLayout.class);
    target.sleepAboutLinear = Utils.findRequiredViewAsType(source, R.id.sleepAboutLinear, "field 'sleepAboutLinear'", LinearLayout.class);
    target.sleepAboutTitle1 = Utils.findRequiredViewAsType(source, R.id.sleepAboutTitle1, "field 'sleepAboutTitle1'", TextView.class);
    target.sleepAboutDetail1 = Utils.findRequiredViewAsType(source, R.id.sleepAboutDetail1, "field 'sleepAboutDetail1'", TextView.class);
    target.sleepTipsLinear = Utils.findRequiredViewAsType(source, R.id.sleepTipsLinear, "field 'sleepTipsLinear'", LinearLayout.class);
    target.sleepTipsTitle = Utils.findRequiredViewAsType(source, R.id.sleepTipsTitle, "field 'sleepTipsTitle'", TextView.class);
    target.sleepTipsDetail = Utils.findRequiredViewAsType(source, R.id.sleepTipsDetail, "field 'sleepTipsDetail'", TextView.class);
    target.sleepDetailLinear = Utils.findRequiredViewAsType(source, R.id.sleepDetailLinear, "field 'sleepDetailLinear'", LinearLayout.class);
    target.sleepTimeAll = Utils.findRequiredViewAsType(source, R.id.sleepTimeAll, "field 'sleepTimeAll'", TextView.class);
    target.sleepTimeDeep = Utils.findRequiredViewAsType(source, R.id.sleepTimeDeep, "field 'sleepTimeDeep'", TextView.class);
    target.sleepTimeLight = Utils.findRequiredViewAsType(source, R.id.sleepTimeLight, "field 'sleepTimeLight'", TextView.class);
    target.sleepStartText = Utils.findRequiredViewAsType(source, R.id.sleepStartText, "field 'sleepStartText'", TextView.class);
    target.sleepEndText = Utils.findRequiredViewAsType(source, R.id.sleepEndText, "field 'sleepEndText'", TextView.class);
    // calendarImage and toolbar_right are looked up only for their click; no activity field
    // receives them, so their descriptions mention just the method.
    view = Utils.findRequiredView(source, R.id.calendarImage, "method 'onViewClicked'");
    calendarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    HealthH18Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as released from this point on.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops holding the old views
    // and charts; activity code that runs after unbind sees null in these fields.
    target.timeValueText = null;
    target.timeLinear = null;
    target.newsTimeText = null;
    target.newsValueText = null;
    target.newsRelative = null;
    target.dayLineChart = null;
    target.healthValue1 = null;
    target.healthText1 = null;
    target.healthText2 = null;
    target.healthValue2 = null;
    target.healthText3 = null;
    target.healthValue3 = null;
    target.healthLinear1 = null;
    target.healthLinear2 = null;
    target.healthLinear3 = null;
    target.healthTimeRangText = null;
    target.wmLineChart = null;
    target.yearRadioButton = null;
    target.timeRadioGroup = null;
    target.healthDetailLinear = null;
    target.aboutText = null;
    target.aboutDetailText = null;
    target.healthLinear = null;
    target.mBarChart = null;
    target.aboutLinear = null;
    target.aboutTitle = null;
    target.aboutDetail = null;
    target.aboutDetail1 = null;
    target.aboutTitle1 = null;
    target.aboutLinear2 = null;
    target.aboutDetail2 = null;
    target.aboutTitle2 = null;
    target.aboutLinear3 = null;
    target.rangeTitle = null;
    target.range1 = null;
    target.range2 = null;
    target.range3 = null;
    target.range4 = null;
    target.rangeDetail1 = null;
    target.rangeDetail2 = null;
    target.rangeDetail3 = null;
    target.rangeDetail4 = null;
    target.emotionDetailLinear = null;
    target.circleImage2 = null;
    target.sleepLinear = null;
    target.sleepAboutLinear = null;
    target.sleepAboutTitle1 = null;
    target.sleepAboutDetail1 = null;
    target.sleepTipsLinear = null;
    target.sleepTipsTitle = null;
    target.sleepTipsDetail = null;
    target.sleepDetailLinear = null;
    target.sleepTimeAll = null;
    target.sleepTimeDeep = null;
    target.sleepTimeLight = null;
    target.sleepStartText = null;
    target.sleepEndText = null;

    // Listeners are removed last; they capture the activity, so leaving them attached would keep
    // it reachable from its old views.
    calendarImageView.setOnClickListener(null);
    calendarImageView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    // Released here even though the activity's timeLinear was nulled above, because this reference
    // is the one that still carries the listener.
    timeLinearView.setOnClickListener(null);
    timeLinearView = null;
  }
}
