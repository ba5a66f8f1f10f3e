package com.app.montessori.models.allTeachersModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper whose JSON key "data" holds the classrooms with their teacher counts.
 */
public class TeachersCountModel implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<ClassRoomDetail> data = new ArrayList<>();

    public ArrayList<ClassRoomDetail> getData() {
        return data;
    }
}
