package com.app.montessori.models.calendarData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Calendar state shared by the attendance screen and every month page: the month on show, the
 * range of months and the events. It is handed to each page as the "singleton" argument, so it
 * must stay Serializable; the pages move its current month when the pager is swiped.
 */
public class Singleton implements Serializable {

    private GregorianCalendar currentMonth;

    /**
     * Today, in CalendarUtils.getCalendarDBFormat().
     */
    private String currentDate;

    /**
     * The first and last months of the pager, written as "MM, yyyy", e.g. "07, 2016".
     */
    private String startCalendarMonth;
    private String endCalendarMonth;

    private ArrayList<Event> events;

    /**
     * 1 after a swipe to the next month, 0 after a swipe to the previous one.
     */
    private int isSwipeViewPager;

    public GregorianCalendar getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(GregorianCalendar currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getStartCalendarMonth() {
        return startCalendarMonth;
    }

    public void setStartCalendarMonth(String startCalendarMonth) {
        this.startCalendarMonth = startCalendarMonth;
    }

    public String getEndCalendarMonth() {
        return endCalendarMonth;
    }

    public void setEndCalendarMonth(String endCalendarMonth) {
        this.endCalendarMonth = endCalendarMonth;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public void setIsSwipeViewPager(int isSwipeViewPager) {
        this.isSwipeViewPager = isSwipeViewPager;
    }
}
