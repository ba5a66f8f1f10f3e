/*
 * Connects a NoticeBoardFragment to its layout. The constructor finds the recycler view and
 * progress bar in source by id and assigns them to the target's fields, throwing if either is
 * missing or of another type. unbind clears both fields and the target, so it may run only once.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class NoticeBoardFragment_ViewBinding<T extends NoticeBoardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.notice_board_recyclerView = Utils.findRequiredViewAsType(source, R.id.notice_board_recyclerView, "field 'notice_board_recyclerView'", RecyclerView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notice_board_recyclerView = null;
    target.progressbarview = null;

    this.target = null;
  }
}
