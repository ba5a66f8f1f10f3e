/*
 * Connects ActivityLogFragment to its layout. The constructor finds six views and assigns them to
 * the fragment's fields, then attaches debouncing click listeners that call showCalendarView,
 * imgPreviousClick and imgNextClick. ButterKnife.bind(this, view) in the fragment creates this
 * object. unbind undoes the same steps, and a second unbind throws.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;

public class ActivityLogFragment_ViewBinding<T extends ActivityLogFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind, and null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * This view and the next two are kept only so unbind can remove their click listeners.
     */
    private View imgCalendarView;

    private View imgPreviousClickView;

    private View imgNextClickView;

    @UiThread
    public ActivityLogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type.
        // The quoted text names the field in that error.
        target.activity_log_recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_log_recyclerView, "field 'activity_log_recyclerView'", RecyclerView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.monthTitle = Utils.findRequiredViewAsType(source, R.id.monthTitle, "field 'monthTitle'", TextView.class);
        target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progressbarview, "field 'progressbarview'", ProgressBarView.class);
        target.linearMainView = Utils.findRequiredViewAsType(source, R.id.linearMainView, "field 'linearMainView'", RelativeLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
        // imgMore is only bound here; the fragment attaches its own listener to it in
        // onViewCreated.
        view = Utils.findRequiredView(source, R.id.imgCalendarView, "method 'showCalendarView'");
        imgCalendarView = view;
        // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // two date changes and two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCalendarView();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPreviousClick, "method 'imgPreviousClick'");
        imgPreviousClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNextClick, "method 'imgNextClick'");
        imgNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgNextClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activity_log_recyclerView = null;
        target.imgMore = null;
        target.monthTitle = null;
        target.progressbarview = null;
        target.linearMainView = null;
        target.bottomLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        imgCalendarView.setOnClickListener(null);
        imgCalendarView = null;
        imgPreviousClickView.setOnClickListener(null);
        imgPreviousClickView = null;
        imgNextClickView.setOnClickListener(null);
        imgNextClickView = null;

        this.target = null;
    }
}
