/*
 * Gson model that wraps the holiday list read from the "data" key. The list starts empty, and the
 * field is package-visible, so code in the same package can replace it without going through the
 * setter.
 */
package com.app.montessori.models.holiodays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HolidaysData implements Serializable {

    @SerializedName("data")
    @Expose
    ArrayList<Holidays> holidays = new ArrayList<>();

    public ArrayList<Holidays> getHolidays() {
        return holidays;
    }

    public void setHolidays(ArrayList<Holidays> holidays) {
        this.holidays = holidays;
    }

}
