package com.app.montessori.models.allTeachersModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A classroom and how many teachers it has.
 */
public class ClassRoomDetail implements Serializable {

    /**
     * Passed on as the "classroomID" int extra of the teacher list.
     */
    @SerializedName("classroom_id")
    @Expose
    private int classroom_id;

    @SerializedName("classroom_name")
    @Expose
    private String classroom_name;

    @SerializedName("teacher_count")
    @Expose
    private int teacher_count;

    public int getClassroom_id() {
        return classroom_id;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public int getTeacher_count() {
        return teacher_count;
    }
}
