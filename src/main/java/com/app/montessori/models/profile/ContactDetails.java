package com.app.montessori.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The number of one ContactData entry, with its extension.
 */
public class ContactDetails implements Serializable {

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("extn")
    @Expose
    private String extn;

    /**
     * A primitive, so a missing "is_primary" reads as false.
     */
    @SerializedName("is_primary")
    @Expose
    private boolean isPrimary;

    public String getNumber() {
        return number;
    }

    public String getExtn() {
        return extn;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }
}
