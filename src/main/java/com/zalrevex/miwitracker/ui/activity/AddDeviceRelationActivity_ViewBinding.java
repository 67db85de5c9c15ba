/*
 * Connects AddDeviceRelationActivity to its layout by filling the sixteen icon and label fields
 * and routing clicks on nine views to onViewClicked. Each clickable view is kept in its own field
 * so unbind can remove its listener. unbind also nulls the activity's fields and this object's
 * reference to the activity. The one-argument constructor searches the activity window's decor
 * view, and unbind may run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AddDeviceRelationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private AddDeviceRelationActivity target;

  /**
   * Held only so unbind can detach the listener. Each of these nine fields pairs with one id
   * passed to findRequiredView below.
   */
  private View relationDadView;
  private View relationMomView;
  private View relationSisterView;
  private View relationGrandpaView;
  private View relationGrandmaView;
  private View relationBrotherView;
  private View relationGrandfatherView;
  private View relationGrandmotherView;
  private View relationDefaultView;

  public AddDeviceRelationActivity_ViewBinding(AddDeviceRelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceRelationActivity_ViewBinding(AddDeviceRelationActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn; its value is copied into the matching field before
    // the next lookup replaces it.
    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or has the wrong view type, so the layout must contain all sixteen ids.
    target.relationiv1 = Utils.findRequiredViewAsType(source, R.id.relationiv1, "field 'relationiv1'", ImageView.class);
    target.relationtv1 = Utils.findRequiredViewAsType(source, R.id.relationtv1, "field 'relationtv1'", TextView.class);
    target.relationiv2 = Utils.findRequiredViewAsType(source, R.id.relationiv2, "field 'relationiv2'", ImageView.class);
    target.relationtv2 = Utils.findRequiredViewAsType(source, R.id.relationtv2, "field 'relationtv2'", TextView.class);
    target.relationiv3 = Utils.findRequiredViewAsType(source, R.id.relationiv3, "field 'relationiv3'", ImageView.class);
    target.relationtv3 = Utils.findRequiredViewAsType(source, R.id.relationtv3, "field 'relationtv3'", TextView.class);
    target.relationiv4 = Utils.findRequiredViewAsType(source, R.id.relationiv4, "field 'relationiv4'", ImageView.class);
    target.relationtv4 = Utils.findRequiredViewAsType(source, R.id.relationtv4, "field 'relationtv4'", TextView.class);
    target.relationiv5 = Utils.findRequiredViewAsType(source, R.id.relationiv5, "field 'relationiv5'", ImageView.class);
    target.relationtv5 = Utils.findRequiredViewAsType(source, R.id.relationtv5, "field 'relationtv5'", TextView.class);
    target.relationiv6 = Utils.findRequiredViewAsType(source, R.id.relationiv6, "field 'relationiv6'", ImageView.class);
    target.relationtv6 = Utils.findRequiredViewAsType(source, R.id.relationtv6, "field 'relationtv6'", TextView.class);
    target.relationiv7 = Utils.findRequiredViewAsType(source, R.id.relationiv7, "field 'relationiv7'", ImageView.class);
    target.relationtv7 = Utils.findRequiredViewAsType(source, R.id.relationtv7, "field 'relationtv7'", TextView.class);
    target.relationiv8 = Utils.findRequiredViewAsType(source, R.id.relationiv8, "field 'relationiv8'", ImageView.class);
    target.relationtv8 = Utils.findRequiredViewAsType(source, R.id.relationtv8, "field 'relationtv8'", TextView.class);
    // All nine listeners forward to the same onViewClicked, which tells taps apart by view id.
    // Adding a choice therefore means adding an id both here and in that method's switch.
    view = Utils.findRequiredView(source, R.id.relation_dad_tv, "method 'onViewClicked'");
    relationDadView = view;
    // DebouncingOnClickListener debounces rapid repeated taps, so a fast double tap normally
    // reaches onViewClicked only once rather than returning a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_mom_tv, "method 'onViewClicked'");
    relationMomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_sister_tv, "method 'onViewClicked'");
    relationSisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandpa_tv, "method 'onViewClicked'");
    relationGrandpaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandma_tv, "method 'onViewClicked'");
    relationGrandmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_brother_tv, "method 'onViewClicked'");
    relationBrotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandfather_tv, "method 'onViewClicked'");
    relationGrandfatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandmother_tv, "method 'onViewClicked'");
    relationGrandmotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The custom-relation view uses the same handler; onViewClicked opens its dialog for this id
    // instead of returning at once.
    view = Utils.findRequiredView(source, R.id.relation_default_tv, "method 'onViewClicked'");
    relationDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceRelationActivity target = this.target;
    // A second call throws here before anything is cleared, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relationiv1 = null;
    target.relationtv1 = null;
    target.relationiv2 = null;
    target.relationtv2 = null;
    target.relationiv3 = null;
    target.relationtv3 = null;
    target.relationiv4 = null;
    target.relationtv4 = null;
    target.relationiv5 = null;
    target.relationtv5 = null;
    target.relationiv6 = null;
    target.relationtv6 = null;
    target.relationiv7 = null;
    target.relationtv7 = null;
    target.relationiv8 = null;
    target.relationtv8 = null;

    // Removing each listener drops the anonymous listener's hold on target, so these views no
    // longer call into the activity after unbinding.
    relationDadView.setOnClickListener(null);
    relationDadView = null;
    relationMomView.setOnClickListener(null);
    relationMomView = null;
    relationSisterView.setOnClickListener(null);
    relationSisterView = null;
    relationGrandpaView.setOnClickListener(null);
    relationGrandpaView = null;
    relationGrandmaView.setOnClickListener(null);
    relationGrandmaView = null;
    relationBrotherView.setOnClickListener(null);
    relationBrotherView = null;
    relationGrandfatherView.setOnClickListener(null);
    relationGrandfatherView = null;
    relationGrandmotherView.setOnClickListener(null);
    relationGrandmotherView = null;
    relationDefaultView.setOnClickListener(null);
    relationDefaultView = null;
  }
}
