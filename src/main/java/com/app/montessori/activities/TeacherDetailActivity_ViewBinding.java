/*
 * Binds the views of TeacherDetailActivity by id into the activity's fields and clears them again
 * on unbind. The constructor must run on the UI thread before the fields are used, and unbind may
 * be called only once.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class TeacherDetailActivity_ViewBinding<T extends TeacherDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type; a missing view
    // or the wrong type throws, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.imgTeacher, "field 'imgTeacher'", ImageView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.txtUserFirstName = Utils.findRequiredViewAsType(source, R.id.txtUserFirstName, "field 'txtUserFirstName'", TextView.class);
    target.txt_program_classroom_name = Utils.findRequiredViewAsType(source, R.id.txt_program_classroom_name, "field 'txt_program_classroom_name'", TextView.class);
    target.txt_position = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txt_position'", TextView.class);
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.btnEmail, "field 'btnEmail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.imgTeacher = null;
    target.txtDetail = null;
    target.txtUserFirstName = null;
    target.txt_program_classroom_name = null;
    target.txt_position = null;
    target.btnEmail = null;

    // Dropping the target reference releases the activity, and later unbind calls are detected
    // through it.
    this.target = null;
  }
}
