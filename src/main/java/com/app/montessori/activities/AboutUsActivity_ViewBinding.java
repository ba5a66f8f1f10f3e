/*
 * Binds each @BindView field of AboutUsActivity to its view in the inflated layout and routes
 * imgUp clicks to collpasView. The constructor fills the fields on the target. unbind clears every
 * field and the click listener, and may run only once per binding.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

/**
 * Generic over T so it can bind AboutUsActivity or any subclass of it.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgUpView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, so a layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgProgram = Utils.findRequiredViewAsType(source, R.id.imgProgram, "field 'imgProgram'", ImageView.class);
    target.activity_program = Utils.findRequiredViewAsType(source, R.id.activity_program, "field 'activity_program'", RelativeLayout.class);
    target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
    target.txtOverview = Utils.findRequiredViewAsType(source, R.id.txtOverview, "field 'txtOverview'", TextView.class);
    target.txt_noDataAvialable = Utils.findRequiredViewAsType(source, R.id.txt_noDataAvialable, "field 'txt_noDataAvialable'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.bgTextView = Utils.findRequiredView(source, R.id.bgTextView, "field 'bgTextView'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    // imgUp is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.imgUp, "field 'imgUp' and method 'collpasView'");
    target.imgUp = Utils.castView(view, R.id.imgUp, "field 'imgUp'", ImageView.class);
    imgUpView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap toggles the text only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collpasView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.headerTitle = null;
    target.recyclerView = null;
    target.imgProgram = null;
    target.activity_program = null;
    target.progressbarview = null;
    target.txtOverview = null;
    target.txt_noDataAvialable = null;
    target.swiperefreshlayout = null;
    target.bgTextView = null;
    target.mainLayout = null;
    target.imgUp = null;

    // Removing the listener drops the view's reference back to the activity.
    imgUpView.setOnClickListener(null);
    imgUpView = null;

    this.target = null;
  }
}
