/*
 * Binds OurLocationDetailPageActivity's view fields to views inside a source view, and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to the field's
 * type; ButterKnife's Utils fails with the quoted description when a view is absent or of the
 * wrong type. imgMapView and tvGetDirection also get debounced click listeners that call
 * target.openMap. Those two views are kept in private fields so unbind can remove their listeners,
 * and a second unbind throws.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.app.montessori.customClasses.ProgressBarView;

public class OurLocationDetailPageActivity_ViewBinding<T extends OurLocationDetailPageActivity> implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept apart from target.imgMapView, so the listener can still be removed after that field is
   * cleared.
   */
  private View imgMapView;

  private View tvGetDirectionView;

  @UiThread
  public OurLocationDetailPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two lookups that also attach a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.imvPic = Utils.findRequiredViewAsType(source, R.id.imvPic, "field 'imvPic'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtCenterName = Utils.findRequiredViewAsType(source, R.id.txtCenterName, "field 'txtCenterName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // Found first as a plain View so the same object gets the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.imgMapView, "field 'imgMapView' and method 'openMap'");
    target.imgMapView = Utils.castView(view, R.id.imgMapView, "field 'imgMapView'", ImageView.class);
    imgMapView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.ll_multilocation = Utils.findRequiredViewAsType(source, R.id.ll_multilocation, "field 'll_multilocation'", LinearLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", RelativeLayout.class);
    target.ll_phonecontact = Utils.findRequiredViewAsType(source, R.id.ll_phonecontact, "field 'll_phonecontact'", LinearLayout.class);
    target.ll_emailcontact = Utils.findRequiredViewAsType(source, R.id.ll_emailcontact, "field 'll_emailcontact'", LinearLayout.class);
    target.ll_FaxContact = Utils.findRequiredViewAsType(source, R.id.ll_FaxContact, "field 'll_FaxContact'", LinearLayout.class);
    target.ll_faxMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_faxMainLayout, "field 'll_faxMainLayout'", LinearLayout.class);
    // tvGetDirection has no field in the activity; its binding only routes clicks to openMap.
    view = Utils.findRequiredView(source, R.id.tvGetDirection, "method 'openMap'");
    tvGetDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.progressbarview = null;
    target.headerTitle = null;
    target.imvPic = null;
    target.txtDescription = null;
    target.txtCenterName = null;
    target.txtAddress = null;
    target.imgMapView = null;
    target.swiperefreshlayout = null;
    target.ll_multilocation = null;
    target.mainlayout = null;
    target.ll_phonecontact = null;
    target.ll_emailcontact = null;
    target.ll_FaxContact = null;
    target.ll_faxMainLayout = null;

    // Listeners are detached through the private copies, because the target's fields were nulled
    // above.
    imgMapView.setOnClickListener(null);
    imgMapView = null;
    tvGetDirectionView.setOnClickListener(null);
    tvGetDirectionView = null;

    this.target = null;
  }
}
