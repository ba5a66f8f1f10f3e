/*
 * Connects ContactActivity's annotated fields to views found under a given root view and routes
 * clicks on the map image and the directions label to openMap. The constructor has to run before
 * the activity uses those fields, and unbind clears them all and detaches both click listeners. A
 * second call to unbind throws, because the target is cleared at its end.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also set as
   * target.mapView.
   */
  private View imgMapView;

  /**
   * The directions label has no field in the activity; it is held here only for its click
   * listener.
   */
  private View tvGetDirection;

  @UiThread
  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgMapView, "field 'mapView' and method 'openMap'");
    target.mapView = Utils.castView(view, R.id.imgMapView, "field 'mapView'", ImageView.class);
    imgMapView = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap opens the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.scrollViewMainLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewMainLayout, "field 'scrollViewMainLayout'", NestedScrollView.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.ll_phonecontact = Utils.findRequiredViewAsType(source, R.id.ll_phonecontact, "field 'll_phonecontact'", LinearLayout.class);
    target.ll_emailcontact = Utils.findRequiredViewAsType(source, R.id.ll_emailcontact, "field 'll_emailcontact'", LinearLayout.class);
    target.ll_FaxContact = Utils.findRequiredViewAsType(source, R.id.ll_FaxContact, "field 'll_FaxContact'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    // Looked up only to attach the openMap click; no field is assigned.
    view = Utils.findRequiredView(source, R.id.tvGetDirection, "method 'openMap'");
    tvGetDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check makes a second call fail instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.txtAddress = null;
    target.toolbar = null;
    target.headerTitle = null;
    target.scrollViewMainLayout = null;
    target.progressbarview = null;
    target.ll_phonecontact = null;
    target.ll_emailcontact = null;
    target.ll_FaxContact = null;
    target.swiperefreshlayout = null;
    target.txt_description = null;

    // Listeners are removed so that these views no longer reference the activity through the click
    // callbacks.
    imgMapView.setOnClickListener(null);
    imgMapView = null;
    tvGetDirection.setOnClickListener(null);
    tvGetDirection = null;

    this.target = null;
  }
}
