package com.app.montessori.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.adapters.calendarAdapters.CalendarGridviewAdapter;
import com.app.montessori.models.calendarData.CalendarDecoratorDao;
import com.app.montessori.models.calendarData.Singleton;
import com.app.montessori.utils.CalendarUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * One month page of the attendance calendar: a row of weekday names over a seven-column grid of
 * days. The month shown is the current month of the Singleton shared by every page.
 */
public class CalendarFragment extends BaseFragment {

    @BindView(R.id.llDayList)
    LinearLayout mLlDayList;

    @BindView(R.id.gvCurrentMonthDayList)
    GridView mGridview;

    Singleton singleton;

    private CalendarGridviewAdapter mAdapter;

    private ArrayList<CalendarDecoratorDao> mDayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance the attendance screen holds, so a month shift here shows in its title.
        singleton = (Singleton) getArguments().getSerializable("singleton");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDayNames();
        refreshCalendar();
    }

    /**
     * Sunday first, as the grid starts on Sunday.
     */
    private void setDayNames() {
        String[] dayNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = GregorianCalendar.SUNDAY; i <= GregorianCalendar.SATURDAY; i++) {
            TextView dayName = new TextView(getContext());
            dayName.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            dayName.setGravity(Gravity.CENTER);
            dayName.setText(dayNames[i]);
            mLlDayList.addView(dayName);
        }
    }

    public void setNextMonth() {
        singleton.getCurrentMonth().add(GregorianCalendar.MONTH, 1);
    }

    public void setPreviousMonth() {
        singleton.getCurrentMonth().add(GregorianCalendar.MONTH, -1);
    }

    /**
     * Draws the Singleton's current month again.
     */
    public void refreshCalendar() {
        GregorianCalendar month = (GregorianCalendar) singleton.getCurrentMonth().clone();
        // The adapter reads the first day's weekday from the month it is given.
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        mDayList = getMonthDays(month);
        mAdapter = new CalendarGridviewAdapter(getActivity(), mDayList, month);
        mGridview.setAdapter(mAdapter);
    }

    /**
     * The cells of the month that starts on the given first day: the last days of the month before
     * up to the first Sunday, the month's days, then the first days of the next month up to the
     * end of the last week. For example, a 30-day month starting on a Tuesday gives 2 + 30 + 3
     * cells.
     */
    public static ArrayList<CalendarDecoratorDao> getMonthDays(GregorianCalendar month) {
        ArrayList<CalendarDecoratorDao> days = new ArrayList<>();
        int leadingDays = month.get(GregorianCalendar.DAY_OF_WEEK) - GregorianCalendar.SUNDAY;
        int cellCount = leadingDays + month.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        cellCount = (cellCount + 6) / 7 * 7;
        GregorianCalendar day = (GregorianCalendar) month.clone();
        day.add(GregorianCalendar.DAY_OF_MONTH, -leadingDays);
        for (int i = 0; i < cellCount; i++) {
            CalendarDecoratorDao content = new CalendarDecoratorDao();
            content.setDay(String.valueOf(day.get(GregorianCalendar.DAY_OF_MONTH)));
            content.setDate(CalendarUtils.getCalendarDBFormat().format(day.getTime()));
            days.add(content);
            day.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
