package com.app.montessori.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone contact of a parent: its type ("mobile", "home" or "work") and the number itself.
 */
public class ContactData implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts pre-built, so getDetails() is non-null when the key is missing; an explicit JSON null
     * still replaces it with null.
     */
    @SerializedName("details")
    @Expose
    private ContactDetails details = new ContactDetails();

    public String getType() {
        return type;
    }

    public ContactDetails getDetails() {
        return details;
    }
}
