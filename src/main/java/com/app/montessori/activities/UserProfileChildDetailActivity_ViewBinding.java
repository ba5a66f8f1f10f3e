/*
 * Connects UserProfileChildDetailActivity to its layout. The constructor finds each annotated view
 * in the source view, casts it to the field's type and stores it on the target. It also gives four
 * views click listeners that call the matching activity methods, and keeps references to those
 * four views so unbind can remove their listeners. unbind then sets every bound field on the
 * target, and this object's own target, to null. The constructor must run once on the UI thread
 * before any bound field is used, and unbind may run only once.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class UserProfileChildDetailActivity_ViewBinding<T extends UserProfileChildDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity field holds the same view cast to
   * RelativeLayout.
   */
  private View rl_multilocationView;

  private View imgCall_doctorView;

  /**
   * imgMessageDoc and imgMailDoc have no field on the activity, so these references are the only
   * ones held to those views.
   */
  private View imgMessageDocView;

  private View imgMailDocView;

  @UiThread
  public UserProfileChildDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails at bind time and not on first
    // use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgChild = Utils.findRequiredViewAsType(source, R.id.imgChild, "field 'imgChild'", ImageView.class);
    target.txtChildFirstName = Utils.findRequiredViewAsType(source, R.id.txtChildFirstName, "field 'txtChildFirstName'", TextView.class);
    target.txtChildLastName = Utils.findRequiredViewAsType(source, R.id.txtChildLastName, "field 'txtChildLastName'", TextView.class);
    target.txtClassName = Utils.findRequiredViewAsType(source, R.id.txtClassName, "field 'txtClassName'", TextView.class);
    target.txtAllergies = Utils.findRequiredViewAsType(source, R.id.txtAllergies, "field 'txtAllergies'", TextView.class);
    target.txtHeathIssues = Utils.findRequiredViewAsType(source, R.id.txtHeathIssues, "field 'txtHeathIssues'", TextView.class);
    target.txt_program_name = Utils.findRequiredViewAsType(source, R.id.txt_program_name, "field 'txt_program_name'", TextView.class);
    target.txt_program_category = Utils.findRequiredViewAsType(source, R.id.txt_program_category, "field 'txt_program_category'", TextView.class);
    target.txt_classroom_name = Utils.findRequiredViewAsType(source, R.id.txt_classroom_name, "field 'txt_classroom_name'", TextView.class);
    // A view that has a click handler is found untyped first, so the same object can be cast into
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_multilocation, "field 'rl_multilocation' and method 'OnMultiLocationClick'");
    target.rl_multilocation = Utils.castView(view, R.id.rl_multilocation, "field 'rl_multilocation'", RelativeLayout.class);
    rl_multilocationView = view;
    // The listener drops repeat clicks that arrive before the previous click has been handled,
    // then calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMultiLocationClick();
      }
    });
    target.txtDocName = Utils.findRequiredViewAsType(source, R.id.txtDocName, "field 'txtDocName'", TextView.class);
    target.txt_locationName = Utils.findRequiredViewAsType(source, R.id.txt_locationName, "field 'txt_locationName'", TextView.class);
    target.docnumber = Utils.findRequiredViewAsType(source, R.id.docnumber, "field 'docnumber'", TextView.class);
    target.docemail = Utils.findRequiredViewAsType(source, R.id.docemail, "field 'docemail'", TextView.class);
    target.ll_emergencycontact = Utils.findRequiredViewAsType(source, R.id.ll_emergencycontact, "field 'll_emergencycontact'", LinearLayout.class);
    target.ll_doctor_info = Utils.findRequiredViewAsType(source, R.id.ll_doctor_info, "field 'll_doctor_info'", LinearLayout.class);
    target.rl_emergencycontact_header = Utils.findRequiredViewAsType(source, R.id.rl_emergencycontact_header, "field 'rl_emergencycontact_header'", RelativeLayout.class);
    target.rlDoctorName = Utils.findRequiredViewAsType(source, R.id.rlDoctorName, "field 'rlDoctorName'", RelativeLayout.class);
    target.rlDoctorNumber = Utils.findRequiredViewAsType(source, R.id.rlDoctorNumber, "field 'rlDoctorNumber'", RelativeLayout.class);
    target.rlDoctorEmailAddress = Utils.findRequiredViewAsType(source, R.id.rlDoctorEmailAddress, "field 'rlDoctorEmailAddress'", RelativeLayout.class);
    target.recycler_emergencycontacts = Utils.findRequiredViewAsType(source, R.id.recycler_emergencycontacts, "field 'recycler_emergencycontacts'", RecyclerView.class);
    target.recycler_parents = Utils.findRequiredViewAsType(source, R.id.recycler_parents, "field 'recycler_parents'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgCall_doctor, "field 'imgCall_doctor' and method 'onDocCallClick'");
    target.imgCall_doctor = Utils.castView(view, R.id.imgCall_doctor, "field 'imgCall_doctor'", ImageView.class);
    imgCall_doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocCallClick();
      }
    });
    // These two views have handlers but no fields, so their description names only the method.
    view = Utils.findRequiredView(source, R.id.imgMessageDoc, "method 'onDocMsgClick'");
    imgMessageDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocMsgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMailDoc, "method 'onDocMAilClick'");
    imgMailDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDocMAilClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity fields drops its references to the view tree.
    target.toolbar = null;
    target.imgChild = null;
    target.txtChildFirstName = null;
    target.txtChildLastName = null;
    target.txtClassName = null;
    target.txtAllergies = null;
    target.txtHeathIssues = null;
    target.txt_program_name = null;
    target.txt_program_category = null;
    target.txt_classroom_name = null;
    target.rl_multilocation = null;
    target.txtDocName = null;
    target.txt_locationName = null;
    target.docnumber = null;
    target.docemail = null;
    target.ll_emergencycontact = null;
    target.ll_doctor_info = null;
    target.rl_emergencycontact_header = null;
    target.rlDoctorName = null;
    target.rlDoctorNumber = null;
    target.rlDoctorEmailAddress = null;
    target.recycler_emergencycontacts = null;
    target.recycler_parents = null;
    target.imgCall_doctor = null;

    // Listeners are removed before the references are dropped, so a later click on a retained view
    // no longer reaches the activity.
    rl_multilocationView.setOnClickListener(null);
    rl_multilocationView = null;
    imgCall_doctorView.setOnClickListener(null);
    imgCall_doctorView = null;
    imgMessageDocView.setOnClickListener(null);
    imgMessageDocView = null;
    imgMailDocView.setOnClickListener(null);
    imgMailDocView = null;

    this.target = null;
  }
}
