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

/**
 * Binds ChangePasswordActivity's views and click or text handlers to a root view, and undoes that
 * in unbind(). One instance serves one target and cannot be reused after unbind.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each bound view is kept so unbind() can detach the listener it was given.
   */
  private View view2131297076;

  private View view2131297145;

  private View view2131297156;

  private View view2131296473;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the exact object
   * that was added.
   */
  private TextWatcher view2131296473TextWatcher;

  private View view2131296474;

  private TextWatcher view2131296474TextWatcher;

  private View view2131296475;

  private TextWatcher view2131296475TextWatcher;

  private View view2131296361;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCurrentPwdShow, "field 'txtCurrentPwdShow' and method 'currentPwdClick'");
    target.txtCurrentPwdShow = Utils.castView(view, R.id.txtCurrentPwdShow, "field 'txtCurrentPwdShow'", TextView.class);
    view2131297076 = view;
    // Debouncing drops a second click that arrives before the first is handled, so a double tap
    // runs currentPwdClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_new_pwd, "field 'txt_new_pwd' and method 'newPwdClick'");
    target.txt_new_pwd = Utils.castView(view, R.id.txt_new_pwd, "field 'txt_new_pwd'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_retype_new_pwdshow, "field 'txt_retype_new_pwdshow' and method 'retypePwdClick'");
    target.txt_retype_new_pwdshow = Utils.castView(view, R.id.txt_retype_new_pwdshow, "field 'txt_retype_new_pwdshow'", TextView.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retypePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_current_password, "field 'ed_current_password' and method 'setSelectioncurrentpassword'");
    target.ed_current_password = Utils.castView(view, R.id.ed_current_password, "field 'ed_current_password'", EditText.class);
    view2131296473 = view;
    // Only onTextChanged forwards to the activity. It fires on every change to the field,
    // including text set from code.
    view2131296473TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296473TextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_new_pwd, "field 'ed_new_pwd' and method 'setSelectionnewpassword'");
    target.ed_new_pwd = Utils.castView(view, R.id.ed_new_pwd, "field 'ed_new_pwd'", EditText.class);
    view2131296474 = view;
    view2131296474TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296474TextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_retype_new_pwd, "field 'ed_retype_new_pwd' and method 'setSelectionretypepassword'");
    target.ed_retype_new_pwd = Utils.castView(view, R.id.ed_retype_new_pwd, "field 'ed_retype_new_pwd'", EditText.class);
    view2131296475 = view;
    view2131296475TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296475TextWatcher);
    target.input_layout_curentPwd = Utils.findRequiredViewAsType(source, R.id.input_layout_curentPwd, "field 'input_layout_curentPwd'", TextInputLayout.class);
    target.input_layout_newPwd = Utils.findRequiredViewAsType(source, R.id.input_layout_newPwd, "field 'input_layout_newPwd'", TextInputLayout.class);
    target.input_layout_retypePwd = Utils.findRequiredViewAsType(source, R.id.input_layout_retypePwd, "field 'input_layout_retypePwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view2131296361 = view;
    // The same debouncing stops a double tap from submitting twice.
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
    // A second unbind() throws instead of passing silently, because target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are detached before the references are dropped. Otherwise the anonymous listeners
    // would keep the activity reachable through the views.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    ((TextView) view2131296473).removeTextChangedListener(view2131296473TextWatcher);
    view2131296473TextWatcher = null;
    view2131296473 = null;
    ((TextView) view2131296474).removeTextChangedListener(view2131296474TextWatcher);
    view2131296474TextWatcher = null;
    view2131296474 = null;
    ((TextView) view2131296475).removeTextChangedListener(view2131296475TextWatcher);
    view2131296475TextWatcher = null;
    view2131296475 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
