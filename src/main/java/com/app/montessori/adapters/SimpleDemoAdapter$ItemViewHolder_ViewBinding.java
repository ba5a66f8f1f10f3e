/*
 * Binds an item holder's three fields to views found by id in the row view and clears them again
 * on unbind; a missing or wrongly typed view makes construction fail with the field name in the
 * message.
 */
package com.app.montessori.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class SimpleDemoAdapter$ItemViewHolder_ViewBinding<T extends SimpleDemoAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleDemoAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtDayType = Utils.findRequiredViewAsType(source, R.id.txtDayType, "field 'txtDayType'", TextView.class);
    target.txtDayTime = Utils.findRequiredViewAsType(source, R.id.txtDayTime, "field 'txtDayTime'", TextView.class);
    target.childtemLayout = Utils.findRequiredViewAsType(source, R.id.childtemLayout, "field 'childtemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDayType = null;
    target.txtDayTime = null;
    target.childtemLayout = null;

    this.target = null;
  }
}
