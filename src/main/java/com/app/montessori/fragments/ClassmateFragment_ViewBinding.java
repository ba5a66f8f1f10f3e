/*
 * ButterKnife binding for ClassmateFragment: the constructor finds the classmate RecyclerView and
 * the ProgressBarView by id and assigns them to the fragment's fields, failing if either is
 * missing or has another type. unbind sets both fields, and its own target, to null.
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

public class ClassmateFragment_ViewBinding<T extends ClassmateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassmateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewAllClassmates = Utils.findRequiredViewAsType(source, R.id.recyclerViewAllClassmates, "field 'recyclerViewAllClassmates'", RecyclerView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewAllClassmates = null;
    target.progressbarview = null;

    this.target = null;
  }
}
