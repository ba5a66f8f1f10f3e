/*
 * Binds the date and text TextViews of a NoticeBoardAdapter row into its holder by id, and clears
 * them on unbind. Construction throws if either view is missing or has another type. unbind may
 * run only once; after it, target is null and another call throws IllegalStateException.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class NoticeBoardAdapter$MyViewHolder_ViewBinding<T extends NoticeBoardAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeBoardAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.notice_board_date = Utils.findRequiredViewAsType(source, R.id.notice_board_date, "field 'notice_board_date'", TextView.class);
    target.notice_board_text = Utils.findRequiredViewAsType(source, R.id.notice_board_text, "field 'notice_board_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notice_board_date = null;
    target.notice_board_text = null;

    this.target = null;
  }
}
