package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A classmate of a child. It travels as the "classmateObj" extra to the detail screen, so Parent
 * must stay Serializable too.
 */
public class Classmate implements Serializable {

    @SerializedName("student_id")
    @Expose
    private int studentId;

    @SerializedName("student_first_name")
    @Expose
    private String studentFirstName;

    @SerializedName("student_last_name")
    @Expose
    private String studentLastName;

    /**
     * Kept as text. The detail screen reads it as a date through Util.getAge, or as whole years
     * when it comes from the student call.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("classroom_name")
    @Expose
    private String classroomName;

    /**
     * Starts empty; the detail screen fetches the classmate again when this list is empty.
     */
    @SerializedName("parent")
    @Expose
    private ArrayList<Parent> parent = new ArrayList<>();

    public int getStudentId() {
        return studentId;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public String getDob() {
        return dob;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public ArrayList<Parent> getParent() {
        return parent;
    }
}
