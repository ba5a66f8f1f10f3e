/*
 * Fills the two annotated view fields of a fee row holder from the row view and clears them on
 * unbind, which may run only once before throwing IllegalStateException.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class FeesViewAdapter$EventViewHolder_ViewBinding<T extends FeesViewAdapter.EventViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeesViewAdapter$EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id row is bound to the field linearRowLayout; the quoted name appears in the
    // error if that id is missing.
    target.linearRowLayout = Utils.findRequiredViewAsType(source, R.id.row, "field 'linearRowLayout'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearRowLayout = null;
    target.viewBottom = null;

    this.target = null;
  }
}
