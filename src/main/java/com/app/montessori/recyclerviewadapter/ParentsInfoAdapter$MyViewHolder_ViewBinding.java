/*
 * Connects a ParentsInfoAdapter.MyViewHolder to its row layout. The constructor finds twelve views
 * in the source view by id, casts each to its declared type and stores it in the holder's fields.
 * unbind sets the same twelve fields back to null and then drops its reference to the holder, so a
 * second unbind call throws. MyViewHolder calls setOnClickListener on imgCall, imgMessage and
 * imgMail right after ButterKnife.bind, so those three fields must already be set by then.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ParentsInfoAdapter$MyViewHolder_ViewBinding<T extends ParentsInfoAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentsInfoAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.parentName = Utils.findRequiredViewAsType(source, R.id.parentName, "field 'parentName'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", TextView.class);
    // The headerTitle field is looked up under the id textView4, not an id matching its own name.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'headerTitle'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
    target.imgMail = Utils.findRequiredViewAsType(source, R.id.imgMail, "field 'imgMail'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    // The divider is held as a plain View, so it is found without a type cast.
    target.view_email_divider = Utils.findRequiredView(source, R.id.view_email_divider, "field 'view_email_divider'");
    target.percentMainLayout1 = Utils.findRequiredViewAsType(source, R.id.percentMainLayout1, "field 'percentMainLayout1'", PercentRelativeLayout.class);
    target.percentMainLayout2 = Utils.findRequiredViewAsType(source, R.id.percentMainLayout2, "field 'percentMainLayout2'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentName = null;
    target.relation = null;
    target.headerTitle = null;
    target.email = null;
    target.imgCall = null;
    target.imgMessage = null;
    target.imgMail = null;
    target.number = null;
    target.txt_type = null;
    target.view_email_divider = null;
    target.percentMainLayout1 = null;
    target.percentMainLayout2 = null;

    this.target = null;
  }
}
