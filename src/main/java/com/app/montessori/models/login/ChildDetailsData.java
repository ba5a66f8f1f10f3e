/*
 * Gson model holding the list of ChildrenData. The list starts empty, so a missing key still gives
 * an iterable list, and the getter returns that same list rather than a copy.
 */
package com.app.montessori.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildDetailsData implements Serializable {

    /**
     * Read from the JSON key "children".
     */
    @SerializedName("children")
    @Expose
    private ArrayList<ChildrenData> children = new ArrayList<>();

    public ArrayList<ChildrenData> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildrenData> children) {
        this.children = children;
    }

}
