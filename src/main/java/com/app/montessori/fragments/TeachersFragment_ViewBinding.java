/*
 * Wires three views from a TeachersFragment layout into the fragment's fields and later clears
 * them. The constructor must run on the UI thread and looks up each view by id under source,
 * failing if one is absent or of the wrong type. unbind then nulls those fields and drops the
 * target.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class TeachersFragment_ViewBinding<T extends TeachersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeachersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewAllClassmates = Utils.findRequiredViewAsType(source, R.id.recyclerViewAllClassmates, "field 'recyclerViewAllClassmates'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainLayout'", RelativeLayout.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewAllClassmates = null;
    target.mainLayout = null;
    target.progressbarview = null;

    this.target = null;
  }
}
