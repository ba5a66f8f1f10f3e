package com.app.montessori.models.LoggedInHomepageData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A parent of a classmate, with the primary email and number shown on the classmate's page.
 */
public class Parent implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    /**
     * For example "mother"; the list capitalises its first letter, so it must not be empty.
     */
    @SerializedName("relationship_text")
    @Expose
    private String relationshipText;

    @SerializedName("primary_email")
    @Expose
    private String primaryEmail;

    @SerializedName("primary_number")
    @Expose
    private String primaryNumber;

    /**
     * The type of the primary number, for example "mobile".
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("extn")
    @Expose
    private String extn;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRelationshipText() {
        return relationshipText;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public String getType() {
        return type;
    }

    public String getExtn() {
        return extn;
    }
}
