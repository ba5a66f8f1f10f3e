/*
 * ButterKnife binding for ClassScheduleFragment. The constructor finds the RecyclerView, the
 * TabLayout, the main LinearLayout and the ProgressBarView by id in the source view and assigns
 * them to the fragment's fields; findRequiredViewAsType throws if a view is missing or has another
 * type. unbind nulls the four fields and its own target.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class ClassScheduleFragment_ViewBinding<T extends ClassScheduleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassScheduleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.class_schedule_recyclerView = Utils.findRequiredViewAsType(source, R.id.class_schedule_recyclerView, "field 'class_schedule_recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainLayout'", LinearLayout.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.class_schedule_recyclerView = null;
    target.tabLayout = null;
    target.mainLayout = null;
    target.progressbarview = null;

    this.target = null;
  }
}
