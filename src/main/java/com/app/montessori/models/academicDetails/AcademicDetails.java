/*
 * Holds a child's classroom name and id and the program category and program names as Gson maps
 * them from JSON, with one getter and setter per field.
 */
package com.app.montessori.models.academicDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AcademicDetails implements Serializable{

    /**
     * Gson fills this from the key "classroom_name" whatever the field is called, so editing the
     * annotation changes which key is read.
     */
    @SerializedName("classroom_name")
    @Expose
    private String classroomName;

    /**
     * Kept as a String; every field here is a reference type, so any key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("classroom_id")
    @Expose
    private String classroom_id;

    @SerializedName("program_category_name")
    @Expose
    private String programCategoryName;

    @SerializedName("program_name")
    @Expose
    private String programName;

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public String getProgramCategoryName() {
        return programCategoryName;
    }

    public void setProgramCategoryName(String programCategoryName) {
        this.programCategoryName = programCategoryName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getClassroom_id() {
        return classroom_id;
    }

    public void setClassroom_id(String classroom_id) {
        this.classroom_id = classroom_id;
    }
}
