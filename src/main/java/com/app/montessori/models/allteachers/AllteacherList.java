package com.app.montessori.models.allteachers;

import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds the teachers of one classroom.
 */
public class AllteacherList implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<Teacher> data = new ArrayList<>();

    public ArrayList<Teacher> getData() {
        return data;
    }
}
