package com.app.montessori.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wrapper for the "children" array of a login response.
 */
public class ChildDetailsData implements Serializable {

    /**
     * The JSON key "children" maps to a field named about, and the getter and setter keep that
     * name.
     */
    @SerializedName("children")
    @Expose
    private ArrayList<ChildrenData> about = new ArrayList<>();

    public ArrayList<ChildrenData> getAbout() {
        return about;
    }

    public void setAbout(ArrayList<ChildrenData> about) {
        this.about = about;
    }

}
