/*
 * Connects a BuzzbookStudentListActivity to its views and later releases them. The constructor
 * looks up each required view by id inside the given source view and stores it in the matching
 * field of the target. unbind sets those same fields to null and drops the target, so it can run
 * only once for each binding.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class BuzzbookStudentListActivity_ViewBinding<T extends BuzzbookStudentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuzzbookStudentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewStudentList = Utils.findRequiredViewAsType(source, R.id.recyclerViewAllTeachers, "field 'recyclerViewStudentList'", RecyclerView.class);
    target.directorPositionRecyclerView = Utils.findRequiredViewAsType(source, R.id.directorPositionRecyclerView, "field 'directorPositionRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.percentageLayout = Utils.findRequiredViewAsType(source, R.id.percentageLayout, "field 'percentageLayout'", PercentRelativeLayout.class);
    target.relativeHeaderContainer = Utils.findRequiredViewAsType(source, R.id.relativeHeaderContainer, "field 'relativeHeaderContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call the stored target is null, so a second unbind throws
    // IllegalStateException instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewStudentList = null;
    target.directorPositionRecyclerView = null;
    target.toolbar = null;
    target.headerTitle = null;
    target.progressbarview = null;
    target.percentageLayout = null;
    target.relativeHeaderContainer = null;

    // The activity's view fields have already been set to null above, and clearing the reference
    // here stops this binding from keeping the activity alive.
    this.target = null;
  }
}
