package com.app.montessori.models.activityLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a child's activity log, written by a teacher. It travels as the "data" extra to the
 * image screens.
 */
public class ActivityLog implements Serializable {

    /**
     * For example "meal", "sleep" or "message"; Util.getActivityDrawable picks the icon from it.
     */
    @SerializedName("activity_name")
    @Expose
    private String activityName;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("teacher_first_name")
    @Expose
    private String teacherFirstName;

    @SerializedName("teacher_last_name")
    @Expose
    private String teacherLastName;

    /**
     * Times are kept as the server's text and formatted by Util.
     */
    @SerializedName("activity_start_time")
    @Expose
    private String activityStartTime;

    @SerializedName("activity_created_at")
    @Expose
    private String activityCreatedAt;

    /**
     * File name of the attached photo; null or empty when the entry has none.
     */
    @SerializedName("image_id")
    @Expose
    private String imageId;

    public String getActivityName() {
        return activityName;
    }

    public String getMessage() {
        return message;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityCreatedAt() {
        return activityCreatedAt;
    }

    public String getImageId() {
        return imageId;
    }
}
