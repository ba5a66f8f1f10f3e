/*
 * Connects each view field of a UserProfileActivity to the view with the matching id in a source
 * view, and clears those fields again on unbind. The constructor runs when ButterKnife.bind is
 * called on the activity, so all fields are set before onCreate uses them.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
 * must contain every one of these ids. unbind sets every field and the target reference to null.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public UserProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    target.txtUserFirstName = Utils.findRequiredViewAsType(source, R.id.txtUserFirstName, "field 'txtUserFirstName'", TextView.class);
    target.txtUserLastName = Utils.findRequiredViewAsType(source, R.id.txtUserLastName, "field 'txtUserLastName'", TextView.class);
    target.txtPrimaryEmail = Utils.findRequiredViewAsType(source, R.id.txtPrimaryEmail, "field 'txtPrimaryEmail'", TextView.class);
    target.txtSecondaryMail = Utils.findRequiredViewAsType(source, R.id.txtSecondaryMail, "field 'txtSecondaryMail'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.secondaryEmailLayout = Utils.findRequiredViewAsType(source, R.id.secondaryEmailLayout, "field 'secondaryEmailLayout'", PercentRelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    // This field is declared as a plain View, so the lookup has no type check.
    target.viewSecondaryEmail = Utils.findRequiredView(source, R.id.viewSecondaryEmail, "field 'viewSecondaryEmail'");
    target.pl_address_section = Utils.findRequiredViewAsType(source, R.id.pl_address_section, "field 'pl_address_section'", LinearLayout.class);
    target.ll_main_phn_number = Utils.findRequiredViewAsType(source, R.id.ll_main_phn_number, "field 'll_main_phn_number'", LinearLayout.class);
    target.ll_contact_list = Utils.findRequiredViewAsType(source, R.id.ll_contact_list, "field 'll_contact_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.swiperefreshlayout = null;
    target.progressbarview = null;
    target.imgUser = null;
    target.txtUserFirstName = null;
    target.txtUserLastName = null;
    target.txtPrimaryEmail = null;
    target.txtSecondaryMail = null;
    target.txtAddress = null;
    target.viewPager = null;
    target.secondaryEmailLayout = null;
    target.mainLayout = null;
    target.viewSecondaryEmail = null;
    target.pl_address_section = null;
    target.ll_main_phn_number = null;
    target.ll_contact_list = null;

    // Clearing target last makes any later unbind call fail with the "Bindings already cleared."
    // exception instead of running again.
    this.target = null;
  }
}
