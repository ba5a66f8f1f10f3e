/*
 * Copies views from a landing page fragment's layout into that fragment's fields, and routes
 * clicks on seven cards to its OnTapCLick method. The constructor looks up each view by id in the
 * given root. It keeps its own references to the clickable cards, so unbind can later detach their
 * listeners. unbind clears every field it set, drops the cards' listeners, and then forgets the
 * fragment. A second call to unbind fails instead of running again.
 */
package com.app.montessori.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.montessori.R;
import com.app.montessori.customClasses.LinePageIndicator;

/**
 * The type parameter lets one binder fill LandingPageFragment or any subclass of it. target stays
 * non-null from construction until unbind, and unbind relies on that to detect a repeated call.
 */
public class LandingPageFragment_ViewBinding<T extends LandingPageFragment> implements Unbinder {
    protected T target;

    /**
     * The card views are held only here, not on the fragment, so unbind can reach them to remove
     * their click listeners.
     */
    private View cardViewAttendance;

    private View cardViewNoticeBoard;

    private View cardViewClassSchedule;

    private View cardViewTeachers;

    private View cardViewFees;

    private View cardViewClassmates;

    private View cardViewActivitylog;

    /**
     * Must run on the main thread, because it reads the view tree and sets listeners on views.
     */
    @UiThread
    public LandingPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error, so a layout without
        // R.id.viewpager fails here with a message about 'vpPager'.
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpPager'", ViewPager.class);
        target.attendanceProgress = Utils.findRequiredViewAsType(source, R.id.attendanceProgress, "field 'attendanceProgress'", ProgressBar.class);
        target.percentProgress = Utils.findRequiredViewAsType(source, R.id.percentProgress, "field 'percentProgress'", TextView.class);
        target.tvClassmateCount = Utils.findRequiredViewAsType(source, R.id.txvClassmateCount, "field 'tvClassmateCount'", TextView.class);
        target.activitylogRecyclerView = Utils.findRequiredViewAsType(source, R.id.activitylog, "field 'activitylogRecyclerView'", RecyclerView.class);
        target.weeklylogRecyclerView = Utils.findRequiredViewAsType(source, R.id.weeklylog, "field 'weeklylogRecyclerView'", RecyclerView.class);
        target.noticeBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_board, "field 'noticeBoardRecyclerView'", RecyclerView.class);
        target.classScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_schedule, "field 'classScheduleRecyclerView'", RecyclerView.class);
        target.teachersRecyclerView = Utils.findRequiredViewAsType(source, R.id.teachers, "field 'teachersRecyclerView'", RecyclerView.class);
        target.classmatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.classmates, "field 'classmatesRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
        target.tab_appbar = Utils.findRequiredViewAsType(source, R.id.tab_appbar, "field 'tab_appbar'", AppBarLayout.class);
        // The plain findRequiredView does no cast, so these fields receive the found View as it
        // is.
        target.viewLayout = Utils.findRequiredView(source, R.id.view, "field 'viewLayout'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", LinePageIndicator.class);
        target.progressbarview = Utils.findRequiredViewAsType(source, R.id.progreslayout, "field 'progressbarview'", RelativeLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.mainTeacherView = Utils.findRequiredView(source, R.id.mainTeacherView, "field 'mainTeacherView'");
        target.mainClassmateView = Utils.findRequiredView(source, R.id.mainClassmateView, "field 'mainClassmateView'");
        target.mainClassScheduleView = Utils.findRequiredView(source, R.id.mainClassScheduleView, "field 'mainClassScheduleView'");
        target.mainNoticeBoardView = Utils.findRequiredView(source, R.id.mainNoticeBoardView, "field 'mainNoticeBoardView'");
        target.mainActivityView = Utils.findRequiredView(source, R.id.mainActivityView, "field 'mainActivityView'");
        target.mainFeesView = Utils.findRequiredView(source, R.id.mainFeesView, "field 'mainFeesView'");
        target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
        target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
        target.mainLayoutView = Utils.findRequiredViewAsType(source, R.id.mainLayoutView, "field 'mainLayoutView'", LinearLayout.class);
        // The quoted text names the handler method, not a field, because the card is looked up
        // only to receive clicks.
        View view = Utils.findRequiredView(source, R.id.cardViewAttendance, "method 'OnTapCLick'");
        cardViewAttendance = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap calls OnTapCLick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so one handler serves all seven cards and
                // must tell them apart by the view's id.
                target.OnTapCLick(p0);
            }
        });
        // The local view is reused for each card; the field assignment just after it is what keeps
        // each card reachable for unbind.
        view = Utils.findRequiredView(source, R.id.cardViewNoticeBoard, "method 'OnTapCLick'");
        cardViewNoticeBoard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewClassSchedule, "method 'OnTapCLick'");
        cardViewClassSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewTeachers, "method 'OnTapCLick'");
        cardViewTeachers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewFees, "method 'OnTapCLick'");
        cardViewFees = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewClassmates, "method 'OnTapCLick'");
        cardViewClassmates = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardViewActivitylog, "method 'OnTapCLick'");
        cardViewActivitylog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTapCLick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, or the fields set in the constructor
     * stay filled.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the fragment's view fields to null lets the views be collected once the
        // fragment's view is gone, even while the fragment itself lives on.
        target.vpPager = null;
        target.attendanceProgress = null;
        target.percentProgress = null;
        target.tvClassmateCount = null;
        target.activitylogRecyclerView = null;
        target.weeklylogRecyclerView = null;
        target.noticeBoardRecyclerView = null;
        target.classScheduleRecyclerView = null;
        target.teachersRecyclerView = null;
        target.classmatesRecyclerView = null;
        target.toolbar = null;
        target.headerTitle = null;
        target.tab_appbar = null;
        target.viewLayout = null;
        target.tabLayout = null;
        target.circlePageIndicator = null;
        target.progressbarview = null;
        target.mainLayout = null;
        target.mainTeacherView = null;
        target.mainClassmateView = null;
        target.mainClassScheduleView = null;
        target.mainNoticeBoardView = null;
        target.mainActivityView = null;
        target.mainFeesView = null;
        target.notificationBadge = null;
        target.swipe_container = null;
        target.mainLayoutView = null;

        // Each anonymous listener refers to target, so removing it keeps the card views from
        // holding the fragment after unbind.
        cardViewAttendance.setOnClickListener(null);
        cardViewAttendance = null;
        cardViewNoticeBoard.setOnClickListener(null);
        cardViewNoticeBoard = null;
        cardViewClassSchedule.setOnClickListener(null);
        cardViewClassSchedule = null;
        cardViewTeachers.setOnClickListener(null);
        cardViewTeachers = null;
        cardViewFees.setOnClickListener(null);
        cardViewFees = null;
        cardViewClassmates.setOnClickListener(null);
        cardViewClassmates = null;
        cardViewActivitylog.setOnClickListener(null);
        cardViewActivitylog = null;

        // Done last, after all clearing succeeds, so the guard above only trips once the bindings
        // really are cleared.
        this.target = null;
    }
}
