package com.app.montessori.models.calendarData;

/**
 * One cell of a month grid: the date it stands for, its day number and its position in the grid.
 */
public class CalendarDecoratorDao {

    /**
     * In CalendarUtils.getCalendarDBFormat().
     */
    private String date;

    /**
     * The day of the month as text, for example "7".
     */
    private String day;

    /**
     * Set by the grid adapter before the cell is styled; cells before the first weekday or after
     * position 28 may belong to the next or previous month.
     */
    private int position;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
