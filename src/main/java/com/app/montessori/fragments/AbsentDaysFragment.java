/*
 * Lists days marked absent for the current month. onViewCreated moves today's date to the 1st of
 * its month, titles the screen from it and hands it to setAbsentDays. setAbsentDays builds the
 * month's grid cells with CalendarFragment.getMonthDays and inflates one row per qualifying cell
 * into llAbsentDays.
 */
package com.app.montessori.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.calendarData.CalendarDecoratorDao;
import com.app.montessori.utils.CalendarUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Lists the absent days of the current month: the days the attendance calendar draws with the
 * absent circle, one row each with the date and the weekday.
 */
public class AbsentDaysFragment extends BaseFragment {

    @BindView(R.id.monthTitle)
    TextView monthTitle;

    @BindView(R.id.llAbsentDays)
    LinearLayout llAbsentDays;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absent_days, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The day is set to 1 because getMonthDays counts its leading cells from the weekday of
        // the date it is given.
        GregorianCalendar month = (GregorianCalendar) GregorianCalendar.getInstance();
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        monthTitle.setText(DateFormat.format(CalendarUtils.getCalendarMonthTitleFormat(), month));
        setAbsentDays(month);
    }

    /**
     * Walks the month's grid cells as CalendarGridviewAdapter does: a day of this month that is
     * not a Saturday or Sunday is absent at an even cell position.
     */
    private void setAbsentDays(GregorianCalendar month) {
        // The first eight characters of the 1st's formatted date are the prefix a cell's date must
        // start with to count as this month.
        String monthPrefix = CalendarUtils.getCalendarDBFormat().format(month.getTime()).substring(0, 8);
        // The cells fill whole weeks, so they include days of the months before and after, which
        // the prefix test drops.
        ArrayList<CalendarDecoratorDao> days = CalendarFragment.getMonthDays(month);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Cleared so that building the list again does not add duplicate rows.
        llAbsentDays.removeAllViews();
        // position counts the leading cells too, so the weekday the month starts on decides which
        // days are even. If a month starts on a Tuesday, there are two leading cells, so the 1st
        // sits at position 2 and is listed, while the 2nd at 3 is not.
        for (int position = 0; position < days.size(); position++) {
            String date = days.get(position).getDate();
            int weekOff = CalendarUtils.weekOffDay(date);
            if (date.startsWith(monthPrefix) && weekOff != GregorianCalendar.SUNDAY && weekOff != GregorianCalendar.SATURDAY && position % 2 == 0) {
                try {
                    Date absentDate = CalendarUtils.getCalendarDBFormat().parse(date);
                    // The parent is passed only for layout parameters; addView attaches the row.
                    View row = inflater.inflate(R.layout.row_absent_day, llAbsentDays, false);
                    ((TextView) row.findViewById(R.id.txtAbsentDate)).setText(DateFormat.format("MMMM d", absentDate));
                    ((TextView) row.findViewById(R.id.txtAbsentDay)).setText(DateFormat.format("EEEE", absentDate));
                    llAbsentDays.addView(row);
                } catch (ParseException e) {
                    // A date that does not parse gets no row, and the loop goes on.
                    e.printStackTrace();
                }
            }
        }
    }
}
