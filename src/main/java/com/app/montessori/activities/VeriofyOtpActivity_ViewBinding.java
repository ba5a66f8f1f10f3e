/*
 * Wires VeriofyOtpActivity's submit button to btnLogin through a listener that drops rapid repeat
 * clicks. It keeps the button so unbind can remove that listener, and unbind throws if the
 * bindings were already cleared.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class VeriofyOtpActivity_ViewBinding<T extends VeriofyOtpActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public VeriofyOtpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // No activity field is bound here, only the click handler.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnLogin'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
