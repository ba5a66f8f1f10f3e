/*
 * ButterKnife binding for CalendarFragment: the constructor finds the day-list LinearLayout and
 * the month GridView in the given view and stores them in the fragment's fields, and unbind clears
 * those fields again.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class CalendarFragment_ViewBinding<T extends CalendarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlDayList = Utils.findRequiredViewAsType(source, R.id.llDayList, "field 'mLlDayList'", LinearLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gvCurrentMonthDayList, "field 'mGridview'", GridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Bindings can be cleared once only; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlDayList = null;
    target.mGridview = null;

    this.target = null;
  }
}
