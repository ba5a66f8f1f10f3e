/*
 * Looks up each annotated view of ProgramDetailActivity in the given root view, assigns it to the
 * matching field with the declared type, and routes clicks on the contact button to
 * showContacClick. unbind reverses all of this: it nulls every bound field, removes the button's
 * listener and clears target. Because target is cleared, unbind can run only once and a second
 * call throws. The constructor needs the layout already inflated, which is why the activity binds
 * after setContentView.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class ProgramDetailActivity_ViewBinding<T extends ProgramDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; becoming null after unbind marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can detach the listener, since the button has no field in the activity.
   */
  private View btnContactView;

  @UiThread
  public ProgramDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", WebView.class);
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txtHistory, "field 'txtHistory'", TextView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.imgMain, "field 'imgMain'", ImageView.class);
    target.scrollViewPrograms = Utils.findRequiredViewAsType(source, R.id.scrollViewPrograms, "field 'scrollViewPrograms'", ScrollView.class);
    target.relativeButtonLayout = Utils.findRequiredViewAsType(source, R.id.relativeButtonLayout, "field 'relativeButtonLayout'", RelativeLayout.class);
    target.recyclerViewlocations = Utils.findRequiredViewAsType(source, R.id.recyclerViewlocations, "field 'recyclerViewlocations'", RecyclerView.class);
    target.ll_multilocation = Utils.findRequiredViewAsType(source, R.id.ll_multilocation, "field 'll_multilocation'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnContact, "method 'showContacClick'");
    btnContactView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps opens the contact
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContacClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the fields and listener are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.txt_description = null;
    target.txtHistory = null;
    target.txtHeading = null;
    target.imgMain = null;
    target.scrollViewPrograms = null;
    target.relativeButtonLayout = null;
    target.recyclerViewlocations = null;
    target.ll_multilocation = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    btnContactView.setOnClickListener(null);
    btnContactView = null;

    this.target = null;
  }
}
