/*
 * Binds the four text views of an emergency contact row holder by looking each one up by id in the
 * row view: name, relationship, primary number and secondary number. unbind nulls all four fields
 * and then the stored target. Because the target is nulled, a second unbind call throws instead of
 * clearing anything again.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class EmergencyContactListAdapter$MyViewHolder_ViewBinding<T extends EmergencyContactListAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmergencyContactListAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txt_contact_name = Utils.findRequiredViewAsType(source, R.id.txt_contact_name, "field 'txt_contact_name'", TextView.class);
    target.txt_relationship = Utils.findRequiredViewAsType(source, R.id.txt_relationship, "field 'txt_relationship'", TextView.class);
    target.txt_primary_number = Utils.findRequiredViewAsType(source, R.id.txt_primary_number, "field 'txt_primary_number'", TextView.class);
    target.txt_secondary_number = Utils.findRequiredViewAsType(source, R.id.txt_secondary_number, "field 'txt_secondary_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_contact_name = null;
    target.txt_relationship = null;
    target.txt_primary_number = null;
    target.txt_secondary_number = null;

    this.target = null;
  }
}
