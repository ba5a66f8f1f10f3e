/*
 * Binds FeesDetailsActvity's ten view fields to their ids in the given source view and clears them
 * again on unbind. It attaches no listeners, so the constructor only performs lookups.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class FeesDetailsActvity_ViewBinding<T extends FeesDetailsActvity> implements Unbinder {
  protected T target;

  @UiThread
  public FeesDetailsActvity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view is not of
    // the requested type, so the layout must contain all ten views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tvMonthName, "field 'tvMonthName'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.tvPaidDate = Utils.findRequiredViewAsType(source, R.id.tvPaidDate, "field 'tvPaidDate'", TextView.class);
    target.tvTutionFees = Utils.findRequiredViewAsType(source, R.id.tvTutionFees, "field 'tvTutionFees'", TextView.class);
    target.tvFoodFees = Utils.findRequiredViewAsType(source, R.id.tvFoodFees, "field 'tvFoodFees'", TextView.class);
    target.tvOtherCharges = Utils.findRequiredViewAsType(source, R.id.tvOtherCharges, "field 'tvOtherCharges'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; after it clears the fields and the target reference, a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.tvMonthName = null;
    target.tvChildName = null;
    target.tvPaidDate = null;
    target.tvTutionFees = null;
    target.tvFoodFees = null;
    target.tvOtherCharges = null;
    target.tvTax = null;
    target.tvTotal = null;

    // Dropping the target reference stops this binder from keeping the activity reachable.
    this.target = null;
  }
}
