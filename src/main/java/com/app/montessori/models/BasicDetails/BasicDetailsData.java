/*
 * Gson-mapped pair of strings for a section's overview text and cover photo; it implements
 * Serializable so it can be written out with Java serialization.
 */
package com.app.montessori.models.BasicDetails;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicDetailsData implements Serializable {

    @SerializedName("overview")
    @Expose
    @Nullable
    private String overview = "";


    @SerializedName("cover_photo")
    @Expose
    @Nullable
    private String coverPhoto = "";


    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
