/*
 * Connects the six views of an activity-log row to an ActivityLogAdapter.MyViewHolder2. The
 * constructor finds each id inside source and assigns it to the holder's field, and unbind sets
 * every field back to null.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ActivityLogAdapter$MyViewHolder2_ViewBinding<T extends ActivityLogAdapter.MyViewHolder2> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityLogAdapter$MyViewHolder2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not the named class,
    // and the quoted field name goes into that message.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.txtActivityTime = Utils.findRequiredViewAsType(source, R.id.txtActivityTime, "field 'txtActivityTime'", TextView.class);
    target.txtDescripotion = Utils.findRequiredViewAsType(source, R.id.txtDescripotion, "field 'txtDescripotion'", TextView.class);
    target.txtActivityTeacher = Utils.findRequiredViewAsType(source, R.id.txtActivityTeacher, "field 'txtActivityTeacher'", TextView.class);
    target.txtActivityCreatedTime = Utils.findRequiredViewAsType(source, R.id.txtActivityCreatedTime, "field 'txtActivityCreatedTime'", TextView.class);
    target.imgActivityPic = Utils.findRequiredViewAsType(source, R.id.imgActivityPic, "field 'imgActivityPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null; @CallSuper makes
    // overrides call this body.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgStatus = null;
    target.txtActivityTime = null;
    target.txtDescripotion = null;
    target.txtActivityTeacher = null;
    target.txtActivityCreatedTime = null;
    target.imgActivityPic = null;

    this.target = null;
  }
}
