/*
 * Connects CommonDialog's view fields to views found in a source view and later clears them. The
 * constructor fills each field and wires the close icon's clicks to signOutClose through a
 * debouncing listener. unbind nulls the fields, removes that listener, and may run only once.
 */
package com.app.montessori.dialgs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class CommonDialog_ViewBinding<T extends CommonDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View acc_sign_out_closeView;

  @UiThread
  public CommonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.btn_positive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btn_positive'", TextView.class);
    target.tv_subText = Utils.findRequiredViewAsType(source, R.id.tv_subText, "field 'tv_subText'", TextView.class);
    target.btn_negative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btn_negative'", Button.class);
    view = Utils.findRequiredView(source, R.id.acc_sign_out_close, "field 'acc_sign_out_close' and method 'signOutClose'");
    target.acc_sign_out_close = Utils.castView(view, R.id.acc_sign_out_close, "field 'acc_sign_out_close'", ImageView.class);
    acc_sign_out_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOutClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_message = null;
    target.btn_positive = null;
    target.tv_subText = null;
    target.btn_negative = null;
    target.acc_sign_out_close = null;

    // Clearing the listener drops the anonymous listener's reference to the target.
    acc_sign_out_closeView.setOnClickListener(null);
    acc_sign_out_closeView = null;

    this.target = null;
  }
}
