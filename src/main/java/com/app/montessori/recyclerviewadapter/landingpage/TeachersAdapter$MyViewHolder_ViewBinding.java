/*
 * Fills a TeachersAdapter row holder with its two name TextViews, its picture ImageView and the
 * LinearLayout with id teacher_row, and clears them on unbind. Each lookup throws if its id is
 * missing from the row layout or has another type, so the layout must hold all four ids. Calling
 * unbind twice throws, because the first call sets target to null.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class TeachersAdapter$MyViewHolder_ViewBinding<T extends TeachersAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachersAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstName'", TextView.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastName'", TextView.class);
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacherImg, "field 'teacherImg'", ImageView.class);
    target.linearRowLayout = Utils.findRequiredViewAsType(source, R.id.teacher_row, "field 'linearRowLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstName = null;
    target.lastName = null;
    target.teacherImg = null;
    target.linearRowLayout = null;

    this.target = null;
  }
}
