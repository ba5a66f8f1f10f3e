/*
 * Connects FeedbackActivity's annotated fields and handlers to its layout, and ButterKnife.bind
 * uses it for that activity. The constructor looks up each required view and stores it in the
 * activity. It also wires the feedback field's text watcher and the submit button's click listener
 * to the activity's methods. unbind reverses this by clearing the activity's fields and removing
 * both listeners, and it may run only once per instance.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept with the watcher so unbind can detach the same watcher from the same view.
   */
  private View edtFeedbackView;

  private TextWatcher edtFeedbackTextWatcher;

  private View btnSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    // The description string goes into the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.edtFeedback, "field 'edtFeedback' and method 'onFeedbackTextChange'");
    target.edtFeedback = Utils.castView(view, R.id.edtFeedback, "field 'edtFeedback'", EditText.class);
    edtFeedbackView = view;
    edtFeedbackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFeedbackTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtFeedbackTextWatcher);
    target.txtMsgCount = Utils.findRequiredViewAsType(source, R.id.txtMsgCount, "field 'txtMsgCount'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'getViewClick'");
    btnSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, so a
    // quick double tap reaches getViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.edtFeedback = null;
    target.txtMsgCount = null;
    target.inputLayout = null;

    ((TextView) edtFeedbackView).removeTextChangedListener(edtFeedbackTextWatcher);
    edtFeedbackTextWatcher = null;
    edtFeedbackView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
