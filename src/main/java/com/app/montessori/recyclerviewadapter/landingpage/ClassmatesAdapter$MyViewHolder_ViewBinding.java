/*
 * Looks up the first-name and last-name TextViews of a ClassmatesAdapter row and stores them in
 * its holder; unbind clears them. The constructor throws if either id is missing from the layout.
 * A second unbind throws because target is already null.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ClassmatesAdapter$MyViewHolder_ViewBinding<T extends ClassmatesAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassmatesAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstName = null;
    target.lastName = null;

    this.target = null;
  }
}
