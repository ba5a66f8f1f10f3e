/*
 * Turns month strings in the form "MM, yyyy" into a month count and a start offset, and finds the
 * weekday of a "yyyy-MM-dd" date. getMonthCount and getCurrentMonthPosition parse their start and
 * end months with the same pattern. Before parsing, each passes the end month through
 * getEndMonthCount, which moves it one month later. A parse failure is logged and otherwise
 * ignored, so any Calendar that was not set keeps the current date.
 */
package com.app.montessori.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    /**
     * Tag passed to Loggers when parsing fails.
     */
    private static final String TAG = CalendarUtils.class.getSimpleName();
    private static final String CALENDAR_MONTH_TITLE_FORMAT = "MMMM yyyy";
    private static final String CALENDAR_DB_FORMAT = "yyyy-MM-dd";

    /**************************************************************************************************
     *
     * This method will return the Relevent Calendar DB format to be used for Calendar
     *
     *************************************************************************************************/
    public static SimpleDateFormat getCalendarDBFormat() {
        // A new formatter is built on each call because SimpleDateFormat holds mutable parsing
        // state and cannot be shared between threads.
        return new SimpleDateFormat(CALENDAR_DB_FORMAT);
    }

    /**************************************************************************************************
     *
     * This method will return the Relevent Calendar Month Title format to be used for Calendar
     *
     *************************************************************************************************/
    public static String getCalendarMonthTitleFormat() {
        return CALENDAR_MONTH_TITLE_FORMAT;
    }

    /**************************************************************************************************
     *
     * This method will return the Total no of the months to be showed in Calendar
     *
     *************************************************************************************************/
    public static int getMonthCount(String startCalendarMonth, String endMonthCalendarMonth) {
        Calendar mStartCalendar = Calendar.getInstance();
        Calendar mEndCalendar = Calendar.getInstance();
        int mTotalMonthCount = 0;
        // SimpleDateFormat is lenient by default, so a month of 13 from getEndMonthCount rolls
        // over to January of the next year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM, yyyy");
        try {
            Date startDate = sdf.parse(startCalendarMonth);
            Date endDate = sdf.parse(CalendarUtils.getEndMonthCount(endMonthCalendarMonth));
            mStartCalendar.setTime(startDate);
            mEndCalendar.setTime(endDate);
        } catch (ParseException e) {
            // Calendars not yet set keep today's date, so when the start fails to parse both stay
            // at now and the count comes out as 0.
            Loggers.D(TAG, e.getMessage());
        }
        int diffYear = mEndCalendar.get(Calendar.YEAR) - mStartCalendar.get(Calendar.YEAR);
        // The end was moved one month ahead, so both ends are counted. For example, "01, 2020" to
        // "12, 2020" parses the end as "13, 2020", which is January 2021, giving 1*12 + 0 - 0 =
        // 12.
        mTotalMonthCount = diffYear * 12 + mEndCalendar.get(Calendar.MONTH) - mStartCalendar.get(Calendar.MONTH);
        return mTotalMonthCount;
    }

    /**************************************************************************************************
     *
     * This method will return the position on which the Calendar needs to be open by Default
     *
     *************************************************************************************************/
    public static int getCurrentMonthPosition(String startCalendarMonth, String endMonthCalendarMonth) {
        Calendar mCurrentCalendar = Calendar.getInstance();
        Calendar mStartCalendar = Calendar.getInstance();
        Calendar mEndCalendar = Calendar.getInstance();
        int diffCurrentYear = 0;
        int diffCurrentMonth = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("MM, yyyy");
        try {
            Date startDate = sdf.parse(startCalendarMonth);
            Date endDate = sdf.parse(CalendarUtils.getEndMonthCount(endMonthCalendarMonth));
            mStartCalendar.setTime(startDate);
            mEndCalendar.setTime(endDate);
        } catch (ParseException e) {
            Loggers.D(TAG, e.getMessage());
        }
        diffCurrentYear = mCurrentCalendar.get(Calendar.YEAR) - mStartCalendar.get(Calendar.YEAR);
        // Gives the zero-based offset of today's month from the start month. For example, a start
        // of "01, 2020" with today in March 2021 gives 1*12 + 2 - 0 = 14, and a start in the
        // future gives a negative value.
        diffCurrentMonth = diffCurrentYear * 12 + mCurrentCalendar.get(Calendar.MONTH) - mStartCalendar.get(Calendar.MONTH);
        return diffCurrentMonth;
    }

    /**************************************************************************************************
     *
     * This method will return the End Month Date incremented by 1
     *
     *************************************************************************************************/
    public static String getEndMonthCount(String endMonth) {
        // Input without a comma throws ArrayIndexOutOfBoundsException, and a non-numeric month
        // throws NumberFormatException. The year text after the comma is passed on unchanged.
        String temp[] = endMonth.split(",");
        int month = Integer.parseInt(temp[0]);
        String year = temp[1];
        // December becomes 13, which the lenient parser in the callers rolls into the next year.
        month++;
        return month + ", " + year;
    }

    /**************************************************************************************************
     *
     * This method will return the Week Off Date
     *
     *************************************************************************************************/
    public static int weekOffDay(String date) {
        String[] temp = date.split("-");
        int year = Integer.parseInt(temp[0]);
        int month = Integer.parseInt(temp[1]);
        int day = Integer.parseInt(temp[2]);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. Only the date is set, so the time of
        // day stays at the current time.
        startDate.set(year, month - 1, day);
        // Returns 1 for Sunday up to 7 for Saturday; for example, "2020-01-01" gives 4, a
        // Wednesday.
        return startDate.get(Calendar.DAY_OF_WEEK);
    }
}
