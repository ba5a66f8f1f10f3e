package com.app.montessori.models.NonLoggedInHomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One banner of the public home page. "Read more" turns it into a ProgramsData, an AdmissionData
 * or an AboutData by writing it to JSON and reading it back, so only keys those models share carry
 * over.
 */
public class Banners implements Serializable {

    @SerializedName("headline")
    @Expose
    private String headline;

    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;

    /**
     * "program", "admission" or "aboutSchool" (any case) picks the detail screen; any other value
     * opens nothing.
     */
    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Not read here: they are the title and description the detail screen shows after the JSON
     * round trip.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public String getHeadline() {
        return headline;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getCategory() {
        return category;
    }
}
