/*
 * Generated ButterKnife binding for ChangePasswordActivity. The constructor looks up each view by
 * id in the given source view, assigns it to the matching field of the activity, and wires
 * debounced click listeners and text watchers that call the activity's handler methods. Views that
 * get a listener, and each watcher, are also kept in private fields so that unbind() can later
 * detach exactly those objects. unbind() then clears the activity's fields and this binding's own
 * references, and it works only once per binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove its click listener; it is the same view object assigned to
   * target.txtCurrentPwdShow.
   */
  private View txtCurrentPwdShowView;

  private View txt_new_pwdView;

  private View txt_retype_new_pwdshowView;

  private View ed_current_passwordView;

  /**
   * The exact watcher instance added to the current-password field, kept because
   * removeTextChangedListener needs the same object to detach it.
   */
  private TextWatcher ed_current_passwordTextWatcher;

  private View ed_new_pwdView;

  private TextWatcher ed_new_pwdTextWatcher;

  private View ed_retype_new_pwdView;

  private TextWatcher ed_retype_new_pwdTextWatcher;

  private View btn_submitView;

  /**
   * Runs the lookups in a fixed order. A missing id or a wrong view type makes a required lookup
   * throw, and the quoted field and method names go into that error message.
   */
  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCurrentPwdShow, "field 'txtCurrentPwdShow' and method 'currentPwdClick'");
    target.txtCurrentPwdShow = Utils.castView(view, R.id.txtCurrentPwdShow, "field 'txtCurrentPwdShow'", TextView.class);
    txtCurrentPwdShowView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls currentPwdClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_new_pwd, "field 'txt_new_pwd' and method 'newPwdClick'");
    target.txt_new_pwd = Utils.castView(view, R.id.txt_new_pwd, "field 'txt_new_pwd'", TextView.class);
    txt_new_pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_retype_new_pwdshow, "field 'txt_retype_new_pwdshow' and method 'retypePwdClick'");
    target.txt_retype_new_pwdshow = Utils.castView(view, R.id.txt_retype_new_pwdshow, "field 'txt_retype_new_pwdshow'", TextView.class);
    txt_retype_new_pwdshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retypePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_current_password, "field 'ed_current_password' and method 'setSelectioncurrentpassword'");
    target.ed_current_password = Utils.castView(view, R.id.ed_current_password, "field 'ed_current_password'", EditText.class);
    ed_current_passwordView = view;
    // Only onTextChanged forwards to the activity, so setSelectioncurrentpassword runs on every
    // edit, including each typed or deleted character. The before and after callbacks are left
    // empty.
    ed_current_passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setSelectioncurrentpassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(ed_current_passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_new_pwd, "field 'ed_new_pwd' and method 'setSelectionnewpassword'");
    target.ed_new_pwd = Utils.castView(view, R.id.ed_new_pwd, "field 'ed_new_pwd'", EditText.class);
    ed_new_pwdView = view;
    // The new-password watcher follows the same pattern and calls setSelectionnewpassword on each
    // text change. The view is cast to TextView when the watcher is added because the stored
    // reference is a plain View.
    ed_new_pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setSelectionnewpassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(ed_new_pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_retype_new_pwd, "field 'ed_retype_new_pwd' and method 'setSelectionretypepassword'");
    target.ed_retype_new_pwd = Utils.castView(view, R.id.ed_retype_new_pwd, "field 'ed_retype_new_pwd'", EditText.class);
    ed_retype_new_pwdView = view;
    ed_retype_new_pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setSelectionretypepassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(ed_retype_new_pwdTextWatcher);
    // These layouts and linearMainView get no listener, so only the activity field is set and no
    // extra reference is kept for unbind().
    target.input_layout_curentPwd = Utils.findRequiredViewAsType(source, R.id.input_layout_curentPwd, "field 'input_layout_curentPwd'", TextInputLayout.class);
    target.input_layout_newPwd = Utils.findRequiredViewAsType(source, R.id.input_layout_newPwd, "field 'input_layout_newPwd'", TextInputLayout.class);
    target.input_layout_retypePwd = Utils.findRequiredViewAsType(source, R.id.input_layout_retypePwd, "field 'input_layout_retypePwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btn_submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmit();
      }
    });
    target.linearMainView = Utils.findRequiredViewAsType(source, R.id.linearMainView, "field 'linearMainView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked first: if target is already null, unbind() has run before, and a
    // second call throws instead of acting on cleared references.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object stays alive.
    target.toolbar = null;
    target.headerTitle = null;
    target.txtCurrentPwdShow = null;
    target.txt_new_pwd = null;
    target.txt_retype_new_pwdshow = null;
    target.ed_current_password = null;
    target.ed_new_pwd = null;
    target.ed_retype_new_pwd = null;
    target.input_layout_curentPwd = null;
    target.input_layout_newPwd = null;
    target.input_layout_retypePwd = null;
    target.btn_submit = null;
    target.linearMainView = null;

    // Each listener is detached before its reference is nulled. The anonymous listeners capture
    // target, so a view that outlived the binding would otherwise still hold the activity.
    txtCurrentPwdShowView.setOnClickListener(null);
    txtCurrentPwdShowView = null;
    txt_new_pwdView.setOnClickListener(null);
    txt_new_pwdView = null;
    txt_retype_new_pwdshowView.setOnClickListener(null);
    txt_retype_new_pwdshowView = null;
    ((TextView) ed_current_passwordView).removeTextChangedListener(ed_current_passwordTextWatcher);
    ed_current_passwordTextWatcher = null;
    ed_current_passwordView = null;
    ((TextView) ed_new_pwdView).removeTextChangedListener(ed_new_pwdTextWatcher);
    ed_new_pwdTextWatcher = null;
    ed_new_pwdView = null;
    ((TextView) ed_retype_new_pwdView).removeTextChangedListener(ed_retype_new_pwdTextWatcher);
    ed_retype_new_pwdTextWatcher = null;
    ed_retype_new_pwdView = null;
    btn_submitView.setOnClickListener(null);
    btn_submitView = null;

    this.target = null;
  }
}
