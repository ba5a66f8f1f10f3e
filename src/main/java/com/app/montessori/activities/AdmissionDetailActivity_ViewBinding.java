/*
 * Binds each view field of AdmissionDetailActivity from the given root view. Every id is looked up
 * as required and cast to the field's type, so a missing or mismatched view fails at bind time.
 * The contact button gets a debouncing click listener that forwards to showContacClick. unbind
 * reverses this by nulling every bound field, removing the button listener and dropping the
 * target; calling it a second time throws IllegalStateException.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.CustomSwipeLayout;
import com.app.montessori.customClasses.ProgressBarView;

public class AdmissionDetailActivity_ViewBinding<T extends AdmissionDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a repeat unbind
     * is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View btnContactView;

    @UiThread
    public AdmissionDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerAdmissionDetailActivity = Utils.findRequiredViewAsType(source, R.id.recyclerAdmissionDetailActivity, "field 'recyclerAdmissionDetailActivity'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
        // The imgHeader2 field is bound to the imgHeader3 view id.
        target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.imgHeader3, "field 'imgHeader2'", ImageView.class);
        target.nestedScrollviewLayout = Utils.findRequiredViewAsType(source, R.id.nestedScrollviewLayout, "field 'nestedScrollviewLayout'", NestedScrollView.class);
        target.coordinateRecycler = Utils.findRequiredViewAsType(source, R.id.coordinateRecycler, "field 'coordinateRecycler'", CoordinatorLayout.class);
        target.textDetailDescription = Utils.findRequiredViewAsType(source, R.id.textDetailDescription, "field 'textDetailDescription'", WebView.class);
        target.relativeButtonLayout = Utils.findRequiredViewAsType(source, R.id.relativeButtonLayout, "field 'relativeButtonLayout'", RelativeLayout.class);
        target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
        target.relativeMainLayout = Utils.findRequiredViewAsType(source, R.id.relativeMainLayout, "field 'relativeMainLayout'", RelativeLayout.class);
        target.tab_appbar = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'tab_appbar'", AppBarLayout.class);
        target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", CustomSwipeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnContact, "method 'showContacClick'");
        btnContactView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap opens the contact screen once.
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
        // A second unbind finds the target already null and throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerAdmissionDetailActivity = null;
        target.toolbar = null;
        target.headerTitle = null;
        target.imgHeader = null;
        target.imgHeader2 = null;
        target.nestedScrollviewLayout = null;
        target.coordinateRecycler = null;
        target.textDetailDescription = null;
        target.relativeButtonLayout = null;
        target.txtHeading = null;
        target.relativeMainLayout = null;
        target.tab_appbar = null;
        target.progressbarview = null;
        target.swiperefreshlayout = null;

        // The listener is removed so the button no longer holds a reference to this binding or the
        // activity.
        btnContactView.setOnClickListener(null);
        btnContactView = null;

        this.target = null;
    }
}
