package com.app.montessori.models.activityLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds the activity log entries of one day.
 */
public class ActivityLogsList implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<ActivityLog> data = new ArrayList<>();

    public ArrayList<ActivityLog> getData() {
        return data;
    }
}
