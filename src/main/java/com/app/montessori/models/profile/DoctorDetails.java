package com.app.montessori.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The doctor of a child, shown on the child's profile.
 */
public class DoctorDetails implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    /**
     * Kept as text, so a leading zero or "+" stays as sent.
     */
    @SerializedName("primary_number")
    @Expose
    private String primary_number;

    @SerializedName("primary_email")
    @Expose
    private String primary_email;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPrimary_number() {
        return primary_number;
    }

    public String getPrimary_email() {
        return primary_email;
    }
}
