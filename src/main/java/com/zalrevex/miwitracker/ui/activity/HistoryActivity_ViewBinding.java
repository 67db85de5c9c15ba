/*
 * Connects a HistoryActivity to its layout. The constructor looks up the start-time, end-time and
 * query texts and the map view inside the given root view. It stores three of them in the
 * activity's fields and gives the three clickable views one shared listener. unbind undoes both
 * steps, and each binding may be unbound once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zalrevex.miwitracker.R;

/**
 * Binds the span texts and the map, and routes clicks on the span texts and the query text to
 * onViewClicked.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the activity's own
   * fields are nulled.
   */
  private View viewStart;

  private View viewEnd;

  private View viewQuery;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    // One debouncing listener serves all three views, and onViewClicked tells them apart by view
    // id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView fails with this description in its message when the layout has no view with
    // this id.
    viewStart = Utils.findRequiredView(source, R.id.startTimeText, "field 'startTimeText' and method 'onViewClicked'");
    target.startTimeText = Utils.castView(viewStart, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    viewStart.setOnClickListener(click);
    viewEnd = Utils.findRequiredView(source, R.id.endTimeText, "field 'endTimeText' and method 'onViewClicked'");
    target.endTimeText = Utils.castView(viewEnd, R.id.endTimeText, "field 'endTimeText'", TextView.class);
    viewEnd.setOnClickListener(click);
    viewQuery = Utils.findRequiredView(source, R.id.queryText, "method 'onViewClicked'");
    viewQuery.setOnClickListener(click);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeText = null;
    target.endTimeText = null;
    target.mapView = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
