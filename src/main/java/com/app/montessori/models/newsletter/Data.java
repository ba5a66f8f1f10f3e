/*
 * Gson maps each object of the "data" array in NewsLetterData onto these two fields, which only
 * getters expose.
 */
package com.app.montessori.models.newsletter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One newsletter file; its preview is fetched by id.
 */
public class Data implements Serializable {

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("newsletter_id")
    @Expose
    private int newsletterId;

    @SerializedName("name")
    @Expose
    private String name;

    public int getNewsletterId() {
        return newsletterId;
    }

    public String getName() {
        return name;
    }
}
