/*
 * Gson-mapped school contact: contact id, description, an Address and separate lists of phone,
 * email and fax contacts. Unlike the other models, the three lists start as null, so callers must
 * null-check each one before iterating.
 */
package com.app.montessori.models.NonLoggedInHomePage;

import com.app.montessori.models.locations.Address;
import com.app.montessori.models.locations.EmailContact;
import com.app.montessori.models.locations.FaxContact;
import com.app.montessori.models.locations.PhoneContact;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Contactbject implements Serializable
{

    /**
     * Primitive int, so a missing id reads as 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("school_contact_id")
    @Expose
    private int schoolContactId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * No default instance, so a response without an address leaves null.
     */
    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * Explicitly null by default: when the key is absent the getter returns null, not an empty
     * list.
     */
    @SerializedName("phone_contact")
    @Expose
    private ArrayList<PhoneContact> phoneContact = null;
    @SerializedName("email_contact")
    @Expose
    private ArrayList<EmailContact> emailContact = null;
    @SerializedName("fax_contact")
    @Expose
    private ArrayList<FaxContact> faxContact = null;

    public int getSchoolContactId() {
        return schoolContactId;
    }

    public void setSchoolContactId(int schoolContactId) {
        this.schoolContactId = schoolContactId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Returns null when the response had no phone_contact key.
     */
    public ArrayList<PhoneContact> getPhoneContact() {
        return phoneContact;
    }

    public void setPhoneContact(ArrayList<PhoneContact> phoneContact) {
        this.phoneContact = phoneContact;
    }

    public ArrayList<EmailContact> getEmailContact() {
        return emailContact;
    }

    public void setEmailContact(ArrayList<EmailContact> emailContact) {
        this.emailContact = emailContact;
    }

    public ArrayList<FaxContact> getFaxContact() {
        return faxContact;
    }

    public void setFaxContact(ArrayList<FaxContact> faxContact) {
        this.faxContact = faxContact;
    }

}
