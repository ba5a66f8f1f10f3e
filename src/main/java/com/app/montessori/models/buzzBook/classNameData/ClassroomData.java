package com.app.montessori.models.buzzBook.classNameData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A classroom of the buzz book. It travels as the "data" extra to the student list.
 */
public class ClassroomData implements Serializable {

    @SerializedName("classroom_id")
    @Expose
    private int classroomId;

    @SerializedName("classroom_name")
    @Expose
    private String classroomName;

    /**
     * The number of students in the classroom; a missing key reads as 0.
     */
    @SerializedName("classroom_count")
    @Expose
    private int classroomCount;

    public int getClassroomId() {
        return classroomId;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public int getClassroomCount() {
        return classroomCount;
    }
}
