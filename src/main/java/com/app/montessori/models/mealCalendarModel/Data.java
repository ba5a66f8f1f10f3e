/*
 * Gson model for one meal calendar entry, giving its id, name and file size.
 */
package com.app.montessori.models.mealCalendarModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable{


    @SerializedName("meal_calendar_id")
    @Expose
    private int mealCalendarId;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts at 10, and Gson keeps that value when "file_size" is absent because it builds the
     * object through the implicit no-argument constructor. A response with "file_size": 0
     * overwrites it with 0.
     */
    @SerializedName("file_size")
    @Expose
    private long file_size = 10;

    public int getMealCalendarId() {
        return mealCalendarId;
    }

    public void setMealCalendarId(int mealCalendarId) {
        this.mealCalendarId = mealCalendarId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }
}
