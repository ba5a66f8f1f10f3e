/*
 * Fills and clears the six view fields of a notice board event row holder: the note and teacher
 * texts, the day number and day name, the new-item marker and the bottom divider. Each lookup
 * requires the id to exist in the row, and all but the divider must be TextViews. unbind nulls
 * every field and drops the holder.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class NoticeBoardAdapter$EventViewHolder_ViewBinding<T extends NoticeBoardAdapter.EventViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeBoardAdapter$EventViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.notice_board_description, "field 'mTitle'", TextView.class);
    target.txtnoticeDate = Utils.findRequiredViewAsType(source, R.id.txtAbsentDate, "field 'txtnoticeDate'", TextView.class);
    target.txtnoticeDay = Utils.findRequiredViewAsType(source, R.id.txtAbsentDay, "field 'txtnoticeDay'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.notice_board_teacher, "field 'mDescription'", TextView.class);
    target.isNews = Utils.findRequiredViewAsType(source, R.id.isNews, "field 'isNews'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, so unbinding twice throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.txtnoticeDate = null;
    target.txtnoticeDay = null;
    target.mDescription = null;
    target.isNews = null;
    target.viewBottom = null;

    this.target = null;
  }
}
