/*
 * Fills a location row holder's three view fields from the row view when constructed, and nulls
 * them on unbind. A missing id or wrong view class makes findRequiredViewAsType throw during
 * construction. After unbind the target is null, so a second unbind throws IllegalStateException.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class LocationListingAdapter$MyViewHolder_ViewBinding<T extends LocationListingAdapter.MyViewHolder> implements Unbinder {
  /**
   * Holder being bound; null once unbind has run.
   */
  protected T target;

  @UiThread
  public LocationListingAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.relativeRowLayout = Utils.findRequiredViewAsType(source, R.id.relativeRowLayout, "field 'relativeRowLayout'", RelativeLayout.class);
    target.txtRowTitle = Utils.findRequiredViewAsType(source, R.id.txtRowTitle, "field 'txtRowTitle'", TextView.class);
    target.txtRowDescription = Utils.findRequiredViewAsType(source, R.id.txtRowDescription, "field 'txtRowDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the three fields set in the constructor.
    target.relativeRowLayout = null;
    target.txtRowTitle = null;
    target.txtRowDescription = null;

    this.target = null;
  }
}
