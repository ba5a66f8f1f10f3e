/*
 * Describes how an event repeats, as parsed by Gson from a JSON object: integer type and duration
 * codes, a list of day numbers, an end date string and an info text. It is Serializable so it can
 * travel inside a serialized Event.
 */
package com.app.montessori.models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecurrenceDetails implements Serializable {

    /**
     * Both recurrenceType and recurrenceDuration are raw integers; the class assigns no meaning to
     * the codes and does no range checks, and a missing key leaves 0.
     */
    @SerializedName("recurrence_type")
    @Expose
    private int recurrenceType;
    @SerializedName("recurrence_duration")
    @Expose
    private int recurrenceDuration;
    @SerializedName("recurrence_days")
    @Expose
    private List<Integer> recurrenceDays = new ArrayList<>();
    @SerializedName("recurrence_end_date")
    @Expose
    private String recurrenceEndDate;

    public String getRecurrence_info() {
        return recurrence_info;
    }

    public void setRecurrence_info(String recurrence_info) {
        this.recurrence_info = recurrence_info;
    }

    @SerializedName("recurrence_info")
    @Expose
    private String recurrence_info;

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after the class
     * changes, provided the fields stay compatible; changing this number makes old data fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4490058515017734577L;

    public int getRecurrenceType() {
        return recurrenceType;
    }

    public void setRecurrenceType(int recurrenceType) {
        this.recurrenceType = recurrenceType;
    }

    public int getRecurrenceDuration() {
        return recurrenceDuration;
    }

    public void setRecurrenceDuration(int recurrenceDuration) {
        this.recurrenceDuration = recurrenceDuration;
    }

    public List<Integer> getRecurrenceDays() {
        return recurrenceDays;
    }

    public void setRecurrenceDays(List<Integer> recurrenceDays) {
        this.recurrenceDays = recurrenceDays;
    }

    public String getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    public void setRecurrenceEndDate(String recurrenceEndDate) {
        this.recurrenceEndDate = recurrenceEndDate;
    }
}
