/*
 * Binds the main layout, teacher-count text and class text of an AllTeachersAdapter holder in the
 * constructor by looking each id up in source, and clears them in unbind.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class AllTeachersAdapter$MyViewHolder_ViewBinding<T extends AllTeachersAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllTeachersAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.linearMainView = Utils.findRequiredViewAsType(source, R.id.linearMainView, "field 'linearMainView'", LinearLayout.class);
    target.txtNumberOfTeachers = Utils.findRequiredViewAsType(source, R.id.txtNumberOfTeachers, "field 'txtNumberOfTeachers'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'txtClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearMainView = null;
    target.txtNumberOfTeachers = null;
    target.txtClass = null;

    this.target = null;
  }
}
