/*
 * Describes one contact person, with phone numbers, emails, an extension, a person name and a
 * deleted flag, each mapped by Gson from its JSON key. AdmissionList and ConatctDetailsData embed
 * it as their "contact" value.
 */
package com.app.montessori.models.contactus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contact implements Serializable {

    /**
     * A boxed Integer, so a missing key leaves null rather than 0, and unboxing the result of
     * getContactId() into an int then throws NullPointerException.
     */
    @SerializedName("contact_id")
    @Expose
    private Integer contactId;

    /**
     * Numbers and the extension are kept as text, so leading zeros or a plus sign in the JSON
     * string stay as given.
     */
    @SerializedName("primary_number")
    @Expose
    private String primaryNumber;
    @SerializedName("secondary_number")
    @Expose
    private String secondaryNumber;
    @SerializedName("primary_email")
    @Expose
    private String primaryEmail;
    @SerializedName("secondary_email")
    @Expose
    private String secondaryEmail;
    @SerializedName("work_number")
    @Expose
    private String workNumber;
    @SerializedName("extn")
    @Expose
    private String extn;
    /**
     * A boxed Boolean with no default, so getIsDeleted() can return null; check it before using it
     * in a condition, since unboxing null throws.
     */
    @SerializedName("is_deleted")
    @Expose
    private Boolean isDeleted;

    /**
     * Unlike the camel-case fields above, this field keeps the JSON key as its name, though the
     * annotation still decides which key is read.
     */
    @SerializedName("person_name")
    @Expose
    private String person_name;

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public String getSecondaryNumber() {
        return secondaryNumber;
    }

    public void setSecondaryNumber(String secondaryNumber) {
        this.secondaryNumber = secondaryNumber;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getExtn() {
        return extn;
    }

    public void setExtn(String extn) {
        this.extn = extn;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }
}
