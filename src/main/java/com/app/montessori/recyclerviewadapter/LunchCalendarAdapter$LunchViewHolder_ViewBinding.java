/*
 * Binds the nine views of a lunch calendar row into the holder's fields and clears them on unbind.
 * A missing id throws while the holder is being constructed. unbind nulls the same fields and the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class LunchCalendarAdapter$LunchViewHolder_ViewBinding<T extends LunchCalendarAdapter.LunchViewHolder> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  @UiThread
  public LunchCalendarAdapter$LunchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Uses findRequiredView without a class check because the field is a plain View; the others
    // also verify the view's class.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.linearCurrentDayLunch = Utils.findRequiredViewAsType(source, R.id.linearCurrentDayLunch, "field 'linearCurrentDayLunch'", LinearLayout.class);
    target.txtDish1 = Utils.findRequiredViewAsType(source, R.id.txtDish1, "field 'txtDish1'", TextView.class);
    target.txtDish2 = Utils.findRequiredViewAsType(source, R.id.txtDish2, "field 'txtDish2'", TextView.class);
    target.txtDish3 = Utils.findRequiredViewAsType(source, R.id.txtDish3, "field 'txtDish3'", TextView.class);
    target.foodType = Utils.findRequiredViewAsType(source, R.id.foodType, "field 'foodType'", TextView.class);
    target.txtAllergy = Utils.findRequiredViewAsType(source, R.id.txtAllergy, "field 'txtAllergy'", TextView.class);
    target.textLunchPrice = Utils.findRequiredViewAsType(source, R.id.textLunchPrice, "field 'textLunchPrice'", TextView.class);
    target.txtMonthDay = Utils.findRequiredViewAsType(source, R.id.txtMonthDay, "field 'txtMonthDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same nine fields that the constructor assigned.
    target.viewBottom = null;
    target.linearCurrentDayLunch = null;
    target.txtDish1 = null;
    target.txtDish2 = null;
    target.txtDish3 = null;
    target.foodType = null;
    target.txtAllergy = null;
    target.textLunchPrice = null;
    target.txtMonthDay = null;

    this.target = null;
  }
}
