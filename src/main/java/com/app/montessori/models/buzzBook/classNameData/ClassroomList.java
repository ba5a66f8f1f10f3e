/*
 * Wraps the list of classrooms that Gson reads from the key "data"; the list starts empty, and the
 * getter hands back the stored list itself, not a copy.
 */
package com.app.montessori.models.buzzBook.classNameData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassroomList implements Serializable {


    @SerializedName("data")
    @Expose
    private ArrayList<ClassroomData> classroomList = new ArrayList<>();

    public ArrayList<ClassroomData> getClassroomList() {
        return classroomList;
    }

    public void setClassroomList(ArrayList<ClassroomData> classroomList) {
        this.classroomList = classroomList;
    }
}
