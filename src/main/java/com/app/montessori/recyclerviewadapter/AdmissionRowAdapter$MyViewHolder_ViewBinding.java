/*
 * Wires the row layout, title and description views of an admission row holder. The constructor
 * finds each id inside source and stores it on the holder, and unbind drops all three references.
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

public class AdmissionRowAdapter$MyViewHolder_ViewBinding<T extends AdmissionRowAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdmissionRowAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or wrong view type fails here, with the quoted field name in the error.
    target.relativeRowLayout = Utils.findRequiredViewAsType(source, R.id.relativeRowLayout, "field 'relativeRowLayout'", RelativeLayout.class);
    target.txtRowTitle = Utils.findRequiredViewAsType(source, R.id.txtRowTitle, "field 'txtRowTitle'", TextView.class);
    target.txtRowDescription = Utils.findRequiredViewAsType(source, R.id.txtRowDescription, "field 'txtRowDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeRowLayout = null;
    target.txtRowTitle = null;
    target.txtRowDescription = null;

    this.target = null;
  }
}
