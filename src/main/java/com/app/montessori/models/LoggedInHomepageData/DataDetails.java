package com.app.montessori.models.LoggedInHomepageData;

import com.app.montessori.models.activityLog.ActivityLog;
import com.app.montessori.models.locations.Location;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One child on the logged-in home page, with the lists shown in its cards. The whole list of
 * children travels in Bundles and Intents as "childData", so every nested type must be
 * Serializable too.
 */
public class DataDetails implements Serializable {

    /**
     * A primitive int, so a missing key reads as 0; notifications find the child by this id.
     */
    @SerializedName("student_id")
    @Expose
    private int studentId;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * File name of the child's photo, appended to the upload folder URL.
     */
    @SerializedName("image_id")
    @Expose
    private String imageId;

    @SerializedName("program_name")
    @Expose
    private String programName;

    @SerializedName("classroom_name")
    @Expose
    private String classroomName;

    /**
     * Null when the key is missing; the sidebar skips children without a location.
     */
    @SerializedName("location")
    @Expose
    private Location location;

    /**
     * The lists start empty, so a missing key gives an empty list; an explicit JSON null still
     * leaves null, which the callers check for.
     */
    @SerializedName("classmate")
    @Expose
    private ArrayList<Classmate> classmate = new ArrayList<>();

    @SerializedName("teacher")
    @Expose
    private ArrayList<Teacher> teacher = new ArrayList<>();

    @SerializedName("notice_boards")
    @Expose
    private ArrayList<NoticeBoard> noticeBoards = new ArrayList<>();

    @SerializedName("activity_logs")
    @Expose
    private ArrayList<ActivityLog> activityLogs = new ArrayList<>();

    @SerializedName("schedule")
    @Expose
    private ArrayList<Schedule> schedule = new ArrayList<>();

    /**
     * Null when the key is missing; the fees card then keeps what it showed before.
     */
    @SerializedName("tution_fees_data")
    @Expose
    private TutionFeesData tutionFeesData;

    public int getStudentId() {
        return studentId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImageId() {
        return imageId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public Location getLocation() {
        return location;
    }

    public ArrayList<Classmate> getClassmate() {
        return classmate;
    }

    public ArrayList<Teacher> getTeacher() {
        return teacher;
    }

    public ArrayList<NoticeBoard> getNoticeBoards() {
        return noticeBoards;
    }

    public ArrayList<ActivityLog> getActivityLogs() {
        return activityLogs;
    }

    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    public TutionFeesData getTutionFeesData() {
        return tutionFeesData;
    }
}
