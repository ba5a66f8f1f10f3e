/*
 * Butter Knife binding for AlbumActivity. The constructor finds each bound id in the source view,
 * casts it to the field's type and assigns it to the activity, then routes btnCollapse taps to
 * opebSlidingDrawer. unbind nulls the same fields and removes that listener; it can succeed only
 * once.
 */
package com.app.montessori.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.CustomSwipeLayout;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the field itself is cleared.
     */
    private View btnCollapseView;

    @UiThread
    public AlbumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, so a
        // layout change surfaces at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
        target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
        target.headerTitle2 = Utils.findRequiredViewAsType(source, R.id.headerTitle2, "field 'headerTitle2'", TextView.class);
        target.txtPhotoCount = Utils.findRequiredViewAsType(source, R.id.txtPhotoCount, "field 'txtPhotoCount'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // Plain findRequiredView is enough here because the field is typed as View.
        target.viewHorizontal = Utils.findRequiredView(source, R.id.viewHorizontal, "field 'viewHorizontal'");
        target.imgLandScape = Utils.findRequiredViewAsType(source, R.id.imgLandScape, "field 'imgLandScape'", ImageView.class);
        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", CustomSwipeLayout.class);
        // The field name and the id differ; the id R.id.progressbaRlrview is the one the layout
        // must contain.
        target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbaRlrview, "field 'progressbarview'", RelativeLayout.class);
        target.tab_appbar = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'tab_appbar'", AppBarLayout.class);
        target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageButton.class);
        View view;
        // One lookup serves both the field and the click handler, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.btnCollapse, "field 'btnCollapse' and method 'opebSlidingDrawer'");
        target.btnCollapse = Utils.castView(view, R.id.btnCollapse, "field 'btnCollapse'", ImageButton.class);
        btnCollapseView = view;
        // Butter Knife's debouncing listener ignores a repeat tap that arrives before the first
        // has been handled, so quick double taps don't toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.opebSlidingDrawer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.headerTitle = null;
        target.toolbar2 = null;
        target.headerTitle2 = null;
        target.txtPhotoCount = null;
        target.txtTitle = null;
        target.tvDate = null;
        target.recyclerView = null;
        target.nestedScrollView = null;
        target.viewHorizontal = null;
        target.imgLandScape = null;
        target.swiperefreshlayout = null;
        target.progressbarview = null;
        target.tab_appbar = null;
        target.expand_collapse = null;
        target.btnCollapse = null;

        // Detaching the listener stops the view from calling into the activity after unbinding.
        btnCollapseView.setOnClickListener(null);
        btnCollapseView = null;
    }
}
