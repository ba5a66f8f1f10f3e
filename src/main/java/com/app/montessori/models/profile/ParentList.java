/*
 * Gson model for one parent attached to a child profile. It holds the relationship, a free-text
 * relationship description, a primary flag, contact entries and basic user details. The contact
 * list starts empty, while the other fields stay null when their keys are absent.
 */
package com.app.montessori.models.profile;

import com.app.montessori.models.login.UserData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentList implements Serializable {

    @SerializedName("relationship")
    @Expose
    private String relationship;

    @SerializedName("relationship_other_text")
    @Expose
    private String relationshipOtherText;

    /**
     * Boxed Boolean, so it is null when "is_primary" is missing. Unboxing getPrimary() into a
     * boolean then throws NullPointerException, unlike FaxContact's primitive flag.
     */
    @SerializedName("is_primary")
    @Expose
    private Boolean isPrimary;

    @SerializedName("contact")
    @Expose
    private ArrayList<ContactData> contact = new ArrayList<>();

    @SerializedName("basic_details")
    @Expose
    private UserData basicDetails;

    public UserData getBasicDetails() {
        return basicDetails;
    }

    public void setBasicDetails(UserData basicDetails) {
        this.basicDetails = basicDetails;
    }

    public ArrayList<ContactData> getContact() {
        return contact;
    }

    public void setContact(ArrayList<ContactData> contact) {
        this.contact = contact;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getRelationshipOtherText() {
        return relationshipOtherText;
    }

    public void setRelationshipOtherText(String relationshipOtherText) {
        this.relationshipOtherText = relationshipOtherText;
    }

    /**
     * Gson maps by field, so renaming these accessors does not change which JSON key fills
     * isPrimary.
     */
    public Boolean getPrimary() {
        return isPrimary;
    }

    public void setPrimary(Boolean primary) {
        isPrimary = primary;
    }
}
