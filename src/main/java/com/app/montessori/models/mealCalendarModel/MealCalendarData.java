package com.app.montessori.models.mealCalendarModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds the meal calendars.
 */
public class MealCalendarData implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<Data> data = new ArrayList<>();

    public ArrayList<Data> getData() {
        return data;
    }
}
