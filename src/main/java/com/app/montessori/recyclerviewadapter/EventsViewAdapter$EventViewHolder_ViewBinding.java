/*
 * Fills the annotated view fields of an event row holder by looking up each id in the row view,
 * and clears them again. The constructor does all lookups at once, and unbind may run only once
 * per binding, because it nulls the target and a second call throws IllegalStateException.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class EventsViewAdapter$EventViewHolder_ViewBinding<T extends EventsViewAdapter.EventViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventsViewAdapter$EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts to the given class; the quoted name is used
    // in the error that ButterKnife raises when the id is absent, so a layout missing any of these
    // ids fails when the holder is built.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.tvIsrecurringEvent = Utils.findRequiredViewAsType(source, R.id.tvIsrecurringEvent, "field 'tvIsrecurringEvent'", TextView.class);
    target.txtDayName = Utils.findRequiredViewAsType(source, R.id.txtDayName, "field 'txtDayName'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.viewBottom2 = Utils.findRequiredView(source, R.id.viewBottom2, "field 'viewBottom2'");
    target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing below work on one reference before the
    // field itself is set to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDate = null;
    target.tvIsrecurringEvent = null;
    target.txtDayName = null;
    target.viewBottom = null;
    target.viewBottom2 = null;
    target.date_layout = null;

    this.target = null;
  }
}
