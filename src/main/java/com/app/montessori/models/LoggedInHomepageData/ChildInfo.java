package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The basic details of a child on the parent's profile.
 */
public class ChildInfo implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    /**
     * File name of the photo, appended to the upload folder URL.
     */
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;

    @SerializedName("allergies")
    @Expose
    private String allergies;

    @SerializedName("health_issues")
    @Expose
    private String healthIssues;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getHealthIssues() {
        return healthIssues;
    }
}
