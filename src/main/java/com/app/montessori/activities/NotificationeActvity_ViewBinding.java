/*
 * Connects the annotated view fields of NotificationeActvity to the views of a layout and later
 * releases them. The constructor finds six views by id under the given root and stores each in the
 * target's field of the same name. unbind sets those fields back to null and forgets the target,
 * so a second unbind is an error.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class NotificationeActvity_ViewBinding<T extends NotificationeActvity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationeActvity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewNotifications = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotifications, "field 'recyclerViewNotifications'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.scrollViewMainLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewMainLayout, "field 'scrollViewMainLayout'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException when the bindings were already cleared; otherwise it nulls all
   * six fields and then the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewNotifications = null;
    target.toolbar = null;
    target.headerTitle = null;
    target.progressbarview = null;
    target.swiperefreshlayout = null;
    target.scrollViewMainLayout = null;

    this.target = null;
  }
}
