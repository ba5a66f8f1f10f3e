/*
 * Connects AttendanceFragment to its layout. The constructor assigns the title text and the
 * ViewPager to the fragment's fields. It attaches debouncing click listeners to the next, previous
 * and absent-days views, which call nextMonthClick, previousMonthClick and viewAbsentDays. The
 * fragment's ButterKnife.bind call in onCreateView creates it. unbind clears those fields and
 * listeners, and calling it twice throws.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;

public class AttendanceFragment_ViewBinding<T extends AttendanceFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind, and null marks the bindings as cleared.
     */
    protected T target;

    /**
     * This view and the next two are kept only so unbind can remove their click listeners.
     */
    private View nextView;

    private View previousView;

    private View btnViewAbsentDaysView;

    @UiThread
    public AttendanceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type, and names the
        // field in its message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'nextMonthClick'");
        nextView = view;
        // Debouncing drops rapid repeat taps, so one quick double tap moves the pager only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextMonthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.previous, "method 'previousMonthClick'");
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previousMonthClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnViewAbsentDays, "method 'viewAbsentDays'");
        btnViewAbsentDaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAbsentDays();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.mViewPager = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        btnViewAbsentDaysView.setOnClickListener(null);
        btnViewAbsentDaysView = null;

        this.target = null;
    }
}
