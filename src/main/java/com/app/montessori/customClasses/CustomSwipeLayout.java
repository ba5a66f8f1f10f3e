package com.app.montessori.customClasses;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * SwipeRefreshLayout for screens whose scrolling view sits deeper than its direct child (a
 * CoordinatorLayout with an app bar and a scroll view, for example). The stock check looks at the
 * direct child only, so a pull down would start a refresh while the content is scrolled.
 */
public class CustomSwipeLayout extends SwipeRefreshLayout {

    public CustomSwipeLayout(Context context) {
        super(context);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull down refreshes only when no shown view inside can scroll up and no app bar inside is
     * collapsed, even partly.
     */
    @Override
    public boolean canChildScrollUp() {
        if (super.canChildScrollUp()) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (canScrollUp(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // An app bar moves up (negative top) as it collapses.
        if (view instanceof AppBarLayout && view.getTop() < 0) {
            return true;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
