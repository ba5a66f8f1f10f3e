/*
 * Binds SettingActivity's six view fields from the root view and sends clicks on the share row to
 * onClickLinearLayout, passing the clicked view so its id can be switched on. unbind clears those
 * fields, detaches the share listener and clears target. Calling unbind twice throws
 * IllegalStateException.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, since the share row has no field in the activity.
   */
  private View linearShareView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    // The typed lookup throws if mainLayout is not a ScrollView in the layout.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ScrollView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.linearList = Utils.findRequiredViewAsType(source, R.id.linearList, "field 'linearList'", LinearLayout.class);
    target.tvAppSetting = Utils.findRequiredViewAsType(source, R.id.tvAppSetting, "field 'tvAppSetting'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearShare, "method 'onClickLinearLayout'");
    linearShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, and onClickLinearLayout dispatches on its id.
        target.onClickLinearLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after everything has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.mainLayout = null;
    target.progressbarview = null;
    target.linearList = null;
    target.tvAppSetting = null;

    linearShareView.setOnClickListener(null);
    linearShareView = null;

    this.target = null;
  }
}
