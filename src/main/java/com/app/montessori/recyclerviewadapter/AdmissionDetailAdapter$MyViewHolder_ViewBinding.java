/*
 * Connects the card's nested list and header views to an AdmissionDetailAdapter.MyViewHolder in
 * the constructor and clears both in unbind.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class AdmissionDetailAdapter$MyViewHolder_ViewBinding<T extends AdmissionDetailAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdmissionDetailAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The nested list is looked up as the support RecyclerView class, and a missing id or other
    // type fails here.
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'cardRecyclerView'", RecyclerView.class);
    target.cardHeader = Utils.findRequiredViewAsType(source, R.id.cardHeader, "field 'cardHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardRecyclerView = null;
    target.cardHeader = null;

    this.target = null;
  }
}
