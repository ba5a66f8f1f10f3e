package com.app.montessori.models.holiodays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One school holiday, on one day or over a range of days.
 */
public class Holidays implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Dates are kept as the server's text. end_date is null for a one-day holiday.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
