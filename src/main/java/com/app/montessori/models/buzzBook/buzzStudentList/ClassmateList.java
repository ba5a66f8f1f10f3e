/*
 * Holds the teachers and students of a class as two lists that Gson fills from the keys "teacher"
 * and "student"; both start empty, so the getters return lists unless a setter or the parsed data
 * replaces them.
 */
package com.app.montessori.models.buzzBook.buzzStudentList;

import com.app.montessori.models.LoggedInHomepageData.Classmate;
import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassmateList implements Serializable {

    @SerializedName("teacher")
    @Expose
    private ArrayList<Teacher> teacher = new ArrayList<>();
    /**
     * The key "student" fills this field, which is read through getChildren().
     */
    @SerializedName("student")
    @Expose
    private ArrayList<Classmate> children = new ArrayList<>();

    public ArrayList<Teacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(ArrayList<Teacher> teacher) {
        this.teacher = teacher;
    }

    public ArrayList<Classmate> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Classmate> children) {
        this.children = children;
    }

}
