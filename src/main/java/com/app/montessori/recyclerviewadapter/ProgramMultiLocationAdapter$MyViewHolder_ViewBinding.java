/*
 * Connects a ProgramMultiLocationAdapter.MyViewHolder to its row. The constructor finds
 * programTitle and relProgramCards in the source view by id and casts them. unbind clears both
 * fields and the stored holder, so a second unbind throws because the holder reference is already
 * null.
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

public class ProgramMultiLocationAdapter$MyViewHolder_ViewBinding<T extends ProgramMultiLocationAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProgramMultiLocationAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.programTitle = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitle'", TextView.class);
    target.relProgramCards = Utils.findRequiredViewAsType(source, R.id.relProgramCards, "field 'relProgramCards'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.programTitle = null;
    target.relProgramCards = null;

    this.target = null;
  }
}
