/*
 * Connects a FeesViewFragment's layout to that fragment's view fields and click handlers. The
 * constructor looks up every required view by id in the source view and stores it on the target.
 * It wires both pay buttons to callPaynow and the bottom layout to CallContactActivity. unbind
 * must come once, after construction: it clears the fields and detaches the three listeners, and a
 * second call throws.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class FeesViewFragment_ViewBinding<T extends FeesViewFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where null marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View payNowView;

  private View afterDuePayNowView;

  private View bottomLayoutView;

  @UiThread
  public FeesViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception quoting the description string if the id is not
    // in the layout or the view has a different type.
    target.rl_payment_sccessfull_mainlayout = Utils.findRequiredViewAsType(source, R.id.rl_payment_sccessfull_mainlayout, "field 'rl_payment_sccessfull_mainlayout'", RelativeLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", ScrollView.class);
    target.imgSuccessful = Utils.findRequiredViewAsType(source, R.id.imgSuccessful, "field 'imgSuccessful'", ImageView.class);
    target.txt_payment_msg = Utils.findRequiredViewAsType(source, R.id.txt_payment_msg, "field 'txt_payment_msg'", TextView.class);
    target.txt_payment_status = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'txt_payment_status'", TextView.class);
    target.txtUpdateDate = Utils.findRequiredViewAsType(source, R.id.txtUpdateDate, "field 'txtUpdateDate'", TextView.class);
    target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'txtDueDate'", TextView.class);
    target.txtAmountToBePaid = Utils.findRequiredViewAsType(source, R.id.txtAmountToBePaid, "field 'txtAmountToBePaid'", TextView.class);
    target.txtAmountAfterDueDate = Utils.findRequiredViewAsType(source, R.id.txtAmountAfterDueDate, "field 'txtAmountAfterDueDate'", TextView.class);
    // The view is looked up once and used for both the Button field and the click handler, which
    // is why the description names both.
    View view = Utils.findRequiredView(source, R.id.btn_amt_pay_now, "field 'btn_amt_pay_now' and method 'callPaynow'");
    target.btn_amt_pay_now = Utils.castView(view, R.id.btn_amt_pay_now, "field 'btn_amt_pay_now'", Button.class);
    payNowView = view;
    // The debouncing listener ignores extra clicks that arrive before it resets, so a quick double
    // tap calls callPaynow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.callPaynow();
      }
    });
    // The second pay button runs the same callPaynow as the first, so both payment paths end in
    // one method.
    view = Utils.findRequiredView(source, R.id.btn_amtafterdue_pay_now, "field 'btn_amtafterdue_pay_now' and method 'callPaynow'");
    target.btn_amtafterdue_pay_now = Utils.castView(view, R.id.btn_amtafterdue_pay_now, "field 'btn_amtafterdue_pay_now'", Button.class);
    afterDuePayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.callPaynow();
      }
    });
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    // The bottom layout gets no field on the fragment, only its click handler.
    view = Utils.findRequiredView(source, R.id.bottomlayout, "method 'CallContactActivity'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.CallContactActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_payment_sccessfull_mainlayout = null;
    target.mainlayout = null;
    target.imgSuccessful = null;
    target.txt_payment_msg = null;
    target.txt_payment_status = null;
    target.txtUpdateDate = null;
    target.txtDueDate = null;
    target.txtAmountToBePaid = null;
    target.txtAmountAfterDueDate = null;
    target.btn_amt_pay_now = null;
    target.btn_amtafterdue_pay_now = null;
    target.progressbarview = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable after unbinding.
    payNowView.setOnClickListener(null);
    payNowView = null;
    afterDuePayNowView.setOnClickListener(null);
    afterDuePayNowView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;

    this.target = null;
  }
}
