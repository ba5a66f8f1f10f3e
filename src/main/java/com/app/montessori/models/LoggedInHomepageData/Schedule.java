package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One activity of a child's class schedule.
 */
public class Schedule implements Serializable {

    @SerializedName("activity_name")
    @Expose
    private String activityName;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Times are kept as the server's text and formatted with Util.getTime.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    public String getActivityName() {
        return activityName;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
