/*
 * Looks up each view that a holiday row holder needs from the row's root view, stores it in the
 * holder's fields, and clears those fields again on unbind. The constructor fills all nine fields
 * in one pass. A missing id or a view of another class makes findRequiredViewAsType throw, so the
 * row layout and the holder's fields must stay in step. unbind nulls the same nine fields and then
 * drops the target, so a second call throws IllegalStateException instead of clearing twice.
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

public class HolidaysViewAdapter$ProgramHolder_ViewBinding<T extends HolidaysViewAdapter.ProgramHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public HolidaysViewAdapter$ProgramHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument only names the field in the exception raised when the id is absent or
    // the view has the wrong class.
    target.lySecondDayView = Utils.findRequiredViewAsType(source, R.id.lySecondDayView, "field 'lySecondDayView'", LinearLayout.class);
    target.tvStartMonth = Utils.findRequiredViewAsType(source, R.id.tvStartMonth, "field 'tvStartMonth'", TextView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tvStartDay, "field 'tvStartDay'", TextView.class);
    target.tvStartDayName = Utils.findRequiredViewAsType(source, R.id.tvStartDayName, "field 'tvStartDayName'", TextView.class);
    target.tvEndMonth = Utils.findRequiredViewAsType(source, R.id.tvEndMonth, "field 'tvEndMonth'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tvEndDay, "field 'tvEndDay'", TextView.class);
    target.tvEndDayName = Utils.findRequiredViewAsType(source, R.id.tvEndDayName, "field 'tvEndDayName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.imgAddToCalendar = Utils.findRequiredViewAsType(source, R.id.imgAddToCalendar, "field 'imgAddToCalendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are released in the same set that the constructor filled, so every field assigned
    // above must also be cleared here.
    target.lySecondDayView = null;
    target.tvStartMonth = null;
    target.tvStartDay = null;
    target.tvStartDayName = null;
    target.tvEndMonth = null;
    target.tvEndDay = null;
    target.tvEndDayName = null;
    target.tvDetails = null;
    target.imgAddToCalendar = null;

    this.target = null;
  }
}
