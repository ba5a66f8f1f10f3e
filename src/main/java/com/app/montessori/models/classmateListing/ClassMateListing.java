/*
 * Wraps a list of classmates that Gson reads from the key "data"; the list starts empty, so
 * getClassmate() does not return null unless the list is replaced.
 */
package com.app.montessori.models.classmateListing;

import com.app.montessori.models.LoggedInHomepageData.Classmate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassMateListing implements Serializable{

    public ArrayList<Classmate> getClassmate() {
        return classmate;
    }

    public void setClassmate(ArrayList<Classmate> classmate) {
        this.classmate = classmate;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<Classmate> classmate = new ArrayList<>();
}
