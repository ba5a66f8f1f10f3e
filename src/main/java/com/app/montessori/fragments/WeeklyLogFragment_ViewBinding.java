/*
 * Connects a WeeklyLogFragment to its layout by filling its list field and routing taps on two
 * views to callInfoDialog and callCommentActivity. The constructor needs the UI thread and fails
 * if a required view is absent. unbind clears the field, both listeners and the target, and throws
 * if called twice.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class WeeklyLogFragment_ViewBinding<T extends WeeklyLogFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners, leaving no view holding
   * a reference to the fragment.
   */
  private View imgInfoView;

  private View relativeMainLayoutView;

  @UiThread
  public WeeklyLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.weekly_log_recyclerView = Utils.findRequiredViewAsType(source, R.id.weekly_log_recyclerView, "field 'weekly_log_recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgInfo, "method 'callInfoDialog'");
    imgInfoView = view;
    // A debouncing listener drops further clicks until it re-enables itself, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeMainLayout, "method 'callCommentActivity'");
    relativeMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCommentActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekly_log_recyclerView = null;

    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    relativeMainLayoutView.setOnClickListener(null);
    relativeMainLayoutView = null;

    this.target = null;
  }
}
