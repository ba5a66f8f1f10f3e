package com.app.montessori.models.teacherlist;

import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds one page of a child's teachers.
 */
public class TeacherListData implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<Teacher> data = new ArrayList<>();

    public ArrayList<Teacher> getData() {
        return data;
    }
}
