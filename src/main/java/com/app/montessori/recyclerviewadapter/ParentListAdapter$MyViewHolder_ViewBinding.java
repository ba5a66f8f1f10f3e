/*
 * Connects a ParentListAdapter.MyViewHolder to its row layout. The constructor looks up five views
 * in the source view by id, casts each to its declared widget type and stores it in the matching
 * holder field. unbind later sets those same fields to null, then clears target, so a second
 * unbind call finds it null and throws.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ParentListAdapter$MyViewHolder_ViewBinding<T extends ParentListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type, so each id here must exist in row_parent_detail.
    target.txtChildName = Utils.findRequiredViewAsType(source, R.id.txtChildName, "field 'txtChildName'", TextView.class);
    target.txt_relationship = Utils.findRequiredViewAsType(source, R.id.txt_relationship, "field 'txt_relationship'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.ll_contact_list = Utils.findRequiredViewAsType(source, R.id.ll_contact_list, "field 'll_contact_list'", LinearLayout.class);
    target.img_parent_pic = Utils.findRequiredViewAsType(source, R.id.img_parent_pic, "field 'img_parent_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtChildName = null;
    target.txt_relationship = null;
    target.txt_email = null;
    target.ll_contact_list = null;
    target.img_parent_pic = null;

    this.target = null;
  }
}
