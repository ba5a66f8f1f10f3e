/*
 * Binds the two text views of a Buzzbook classroom row holder by looking each one up by id in the
 * row view. unbind clears both fields and the stored target. It may run only once: a second call
 * finds the target already null and throws.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class BuzzbookAdapter$MyViewHolder_ViewBinding<T extends BuzzbookAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuzzbookAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'txtClass'", TextView.class);
    target.txtNumberOfTeachers = Utils.findRequiredViewAsType(source, R.id.txtNumberOfTeachers, "field 'txtNumberOfTeachers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtClass = null;
    target.txtNumberOfTeachers = null;

    this.target = null;
  }
}
