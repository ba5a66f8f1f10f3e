/*
 * Gson fills the address text and its primary flag from one email object of a location's JSON.
 */
package com.app.montessori.models.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One email entry of a location.
 */
public class EmailContact implements Serializable {

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * A primitive, so a missing "is_primary" reads as false.
     */
    @SerializedName("is_primary")
    @Expose
    private boolean isPrimary;

    public String getEmail() {
        return email;
    }

    public boolean isIsPrimary() {
        return isPrimary;
    }
}
