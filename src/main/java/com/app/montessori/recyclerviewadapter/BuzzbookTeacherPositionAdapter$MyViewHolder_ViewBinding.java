/*
 * Binds the photo, first name, last name and position views of a teacher row holder by looking
 * each one up by id in the row view. The photo is looked up as a CircleImageView and the other
 * three as TextViews. unbind nulls all four fields and the stored target. A second unbind throws
 * because the target is already cleared.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuzzbookTeacherPositionAdapter$MyViewHolder_ViewBinding<T extends BuzzbookTeacherPositionAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuzzbookTeacherPositionAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgDirectress = Utils.findRequiredViewAsType(source, R.id.imgDirectress, "field 'imgDirectress'", CircleImageView.class);
    target.txtDirectressFirstName = Utils.findRequiredViewAsType(source, R.id.txtDirectressFirstName, "field 'txtDirectressFirstName'", TextView.class);
    target.txtDrictressLastName = Utils.findRequiredViewAsType(source, R.id.txtDrictressLastName, "field 'txtDrictressLastName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes unbind single-use: the target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgDirectress = null;
    target.txtDirectressFirstName = null;
    target.txtDrictressLastName = null;
    target.tvPosition = null;

    this.target = null;
  }
}
