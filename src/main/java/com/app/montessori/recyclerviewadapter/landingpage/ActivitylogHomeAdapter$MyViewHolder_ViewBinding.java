/*
 * Fills the six view fields of an ActivitylogHomeAdapter row holder from the row's layout, and
 * clears them again. The constructor runs once per holder, from ButterKnife.bind in MyViewHolder.
 * The row layout must contain every listed id. unbind reverses the work and may run only once.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ActivitylogHomeAdapter$MyViewHolder_ViewBinding<T extends ActivitylogHomeAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitylogHomeAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. A missing or
    // wrongly typed view makes ButterKnife throw, and the quoted field text names that field in
    // the error.
    target.imgSymbol = Utils.findRequiredViewAsType(source, R.id.imgSymbol, "field 'imgSymbol'", ImageView.class);
    target.imgActivityPic = Utils.findRequiredViewAsType(source, R.id.imgActivityPic, "field 'imgActivityPic'", ImageView.class);
    target.tvTimeActivity = Utils.findRequiredViewAsType(source, R.id.tvTimeActivity, "field 'tvTimeActivity'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSymbol = null;
    target.imgActivityPic = null;
    target.tvTimeActivity = null;
    target.tvActivityTitle = null;
    target.tvTeacherName = null;
    target.tvTime = null;

    this.target = null;
  }
}
