package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in home response: one DataDetails entry per child of the parent. It is also stored as
 * JSON under SIDEBARHASHMAP, where the sidebar reads the children's locations back.
 */
public class HomePage implements Serializable {

    /**
     * Starts empty, so a response without "data" gives an empty list; an explicit JSON null still
     * leaves null.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<DataDetails> data = new ArrayList<>();

    public ArrayList<DataDetails> getData() {
        return data;
    }
}
