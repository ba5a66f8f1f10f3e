/*
 * Binds the four views of a class schedule row holder by looking each one up by id in the row
 * view. Two field names differ from their ids: moreDetail comes from moreDetailBtn and dottedLine
 * from view3. unbind nulls all four fields and the target, and a second call throws. The holder's
 * constructor attaches its click listener to moreDetail, so binding must finish first.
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
import com.app.montessori.utils.DottedLine;

public class ClassScheduleAdapter$ProgramHolder_ViewBinding<T extends ClassScheduleAdapter.ProgramHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassScheduleAdapter$ProgramHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moreDetail = Utils.findRequiredViewAsType(source, R.id.moreDetailBtn, "field 'moreDetail'", ImageView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", TextView.class);
    target.txtDayTime = Utils.findRequiredViewAsType(source, R.id.txtDayTime, "field 'txtDayTime'", TextView.class);
    target.dottedLine = Utils.findRequiredViewAsType(source, R.id.view3, "field 'dottedLine'", DottedLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreDetail = null;
    target.activityName = null;
    target.txtDayTime = null;
    target.dottedLine = null;

    this.target = null;
  }
}
