/*
 * Fills and clears the four view fields of a NavigationDrawerAdapter row holder: the title text,
 * the section divider, the blank spacer and the clickable main layout. Each view is found by id in
 * the row and must exist, and the text and layout views must also have the stated types. unbind
 * nulls them all and forgets the holder.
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

public class NavigationDrawerAdapter$MyViewHolder_ViewBinding<T extends NavigationDrawerAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NavigationDrawerAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.viewSection, "field 'view'");
    target.blankview = Utils.findRequiredView(source, R.id.viewBlank, "field 'blankview'");
    target.linearMainLayout = Utils.findRequiredViewAsType(source, R.id.linearMainLayout, "field 'linearMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.view = null;
    target.blankview = null;
    target.linearMainLayout = null;

    this.target = null;
  }
}
