/*
 * Shows a month-by-month attendance calendar in a ViewPager, over a fixed month range set in
 * initViews. One Singleton holds the current month, current date, range and event list. It is
 * given to CalendarViewPagerAdapter and read back for the title. When a page is selected, the
 * registered CalendarFragment at that position is told to step one month forward or back and to
 * refresh, and then the title is reset from the singleton. The arrow buttons move the pager by one
 * page, and the absent-days button opens AbsentDaysActivity.
 */
package com.app.montessori.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.activities.AbsentDaysActivity;
import com.app.montessori.adapters.calendarAdapters.CalendarViewPagerAdapter;
import com.app.montessori.models.calendarData.Event;
import com.app.montessori.models.calendarData.Singleton;
import com.app.montessori.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AttendanceFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Range bounds in "MM, YYYY" form, built in initViews from separate month and year strings.
     */
    private String StartCalendarMonth;
    private String EndMonthCalendarMonth;
    /**
     * The last selected page; onPageSelected compares the new position with it to choose the
     * stepping direction.
     */
    private int mCurrentPosition;
    private int mTotalMonthCount;

    /**
     * Starts true, and validateAttributes sets it false if either month is outside 1 to 12. When
     * false, initViews sets up no calendar.
     */
    private boolean isValidAttr = true;

    private CalendarViewPagerAdapter mAdapter;

    private ArrayList<Event> mEventList;

    /**
     * A new instance made in onCreate and shared with the adapter, so the pages and this fragment
     * read the same month state.
     */
    Singleton singleton;

    /**
     * Stores its arguments under "childPostion" and "childid" (lowercase i).
     */
    static AttendanceFragment newInstance(int num, int childId) {
        AttendanceFragment f = new AttendanceFragment();
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childid", childId);
        f.setArguments(args);
        return f;
    }

    @OnClick(R.id.next)
    public void nextMonthClick() {
        // Asks for the page after the current one. ViewPager clamps an index past the last page,
        // so at the end nothing moves.
        mViewPager.setCurrentItem(getItem(1), true);
    }

    @OnClick(R.id.previous)
    public void previousMonthClick() {
        mViewPager.setCurrentItem(getItem(-1), true);
    }

    @OnClick(R.id.btnViewAbsentDays)
    public void viewAbsentDays() {
        Intent i = new Intent(getContext(), AbsentDaysActivity.class);
        startActivity(i);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views so that initViews can fill it.
        singleton = new Singleton();
        mEventList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_layout, container, false);
        // Binding here means title and mViewPager are ready before onViewCreated calls initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Months are two-digit strings so validateAttributes can parse them. Joined with ", ",
        // they give the "MM, YYYY" range strings.
        String startMonth = "07";
        String startYear = "2016";
        String endMonth = "06";
        String endYear = "2017";
        validateAttributes(startMonth, endMonth);
        StartCalendarMonth = startMonth + ", " + startYear;
        EndMonthCalendarMonth = endMonth + ", " + endYear;
        if (isValidAttr) {
            // The current month and date start from today, whatever the fixed range.
            singleton.setCurrentMonth((GregorianCalendar) GregorianCalendar.getInstance());
            singleton.setCurrentDate(CalendarUtils.getCalendarDBFormat().format(Calendar.getInstance().getTime()));

            singleton.setStartCalendarMonth(StartCalendarMonth);
            singleton.setEndCalendarMonth(EndMonthCalendarMonth);

            singleton.setEvents(mEventList);

            setupCalendar(singleton.getStartCalendarMonth(), singleton.getEndCalendarMonth());
        }
    }

    private void setupCalendar(String startCalendarMonth, String endMonthCalendarMonth) {
        // Both values come from CalendarUtils for the given range, and they size the adapter and
        // choose the first page.
        mTotalMonthCount = CalendarUtils.getMonthCount(startCalendarMonth, endMonthCalendarMonth);
        mCurrentPosition = CalendarUtils.getCurrentMonthPosition(startCalendarMonth, endMonthCalendarMonth);

        FragmentManager fm = getChildFragmentManager();

        mAdapter = new CalendarViewPagerAdapter(fm, mTotalMonthCount, this, singleton);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to 50 pages on each side of the current page alive, instead of ViewPager's
        // default of one.
        mViewPager.setOffscreenPageLimit(50);
        // The first page is set before the listener is added, so this jump does not run the
        // month-stepping logic below.
        mViewPager.setCurrentItem(mCurrentPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The range check ignores negative positions and any position above
                // mTotalMonthCount.
                if (position <= mTotalMonthCount && position >= 0) {
                    // A move right calls setNextMonth with swipe flag 1. A move left, or the same
                    // position, calls setPreviousMonth with flag 0. Each selection steps only one
                    // month.
                    if (position > mCurrentPosition) {
                        singleton.setIsSwipeViewPager(1);
                        ((CalendarFragment) mAdapter.getRegisteredFragment(position)).setNextMonth();
                        ((CalendarFragment) mAdapter.getRegisteredFragment(position)).refreshCalendar();
                        // The title is read from the singleton after the page has stepped and
                        // refreshed.
                        title.setText(DateFormat.format(CalendarUtils.getCalendarMonthTitleFormat(), singleton.getCurrentMonth()));
                    } else {
                        singleton.setIsSwipeViewPager(0);
                        ((CalendarFragment) mAdapter.getRegisteredFragment(position)).setPreviousMonth();
                        ((CalendarFragment) mAdapter.getRegisteredFragment(position)).refreshCalendar();
                        title.setText(DateFormat.format(CalendarUtils.getCalendarMonthTitleFormat(), singleton.getCurrentMonth()));
                    }
                    // Recorded only after stepping, so the next selection compares against this
                    // page.
                    mCurrentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the first title to the singleton's current month, which is today's month.
        title.setText(DateFormat.format(CalendarUtils.getCalendarMonthTitleFormat(), singleton.getCurrentMonth()));
    }

    //----------------------------------------    Calendar Functions ----------------------------------------

    private void validateAttributes(String startMonth, String endMonth) {
        // parseInt throws NumberFormatException for non-numeric text. A value like "13" only
        // clears isValidAttr.
        if (Integer.parseInt(startMonth) < 1 || Integer.parseInt(startMonth) > 12)
            isValidAttr = false;

        if (Integer.parseInt(endMonth) < 1 || Integer.parseInt(endMonth) > 12)
            isValidAttr = false;
    }

    /**
     * Adds the offset to the current page, for example page 5 with -1 gives 4.
     */
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }
}
