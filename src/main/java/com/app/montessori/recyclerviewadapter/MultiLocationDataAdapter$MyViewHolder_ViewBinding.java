/*
 * Fills and clears the two view fields of a MultiLocationDataAdapter row holder. The constructor
 * finds each view by id inside the given row, and the view must exist and have the stated type.
 * unbind reverses this.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class MultiLocationDataAdapter$MyViewHolder_ViewBinding<T extends MultiLocationDataAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MultiLocationDataAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.programTitle = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
    target.relProgramCards = Utils.findRequiredViewAsType(source, R.id.relProgramCards, "field 'relProgramCards'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.programTitle = null;
    target.relProgramCards = null;

    this.target = null;
  }
}
