/*
 * Gson model for one centre location: its scalar details, an Address, and separate lists of phone,
 * email and fax contacts. The three contact lists start empty, so a response without those keys
 * still yields lists to iterate. The address, the names and the description stay null when absent,
 * and the ints default to 0. Getters return the stored objects themselves, so changing a returned
 * list changes this Location.
 */
package com.app.montessori.models.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Location implements Serializable {

    @SerializedName("location_id")
    @Expose
    private int locationId;

    @SerializedName("location_name")
    @Expose
    private String locationName;

    @SerializedName("centre_name")
    @Expose
    private String centreName;

    @SerializedName("sort_order")
    @Expose
    private int sortOrder;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: null, a String, a
     * Double for a number, or a map or list for nested JSON. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("cover_photo")
    @Expose
    private Object coverPhoto;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Refers to the Address type in this package, since no other Address is imported.
     * GetProfileData uses a different Address, from the events package.
     */
    @SerializedName("address")
    @Expose
    private Address address;

    /**
     * Passing null to one of these list setters means the matching getter returns null afterwards.
     */
    @SerializedName("phone_contact")
    @Expose
    private List<PhoneContact> phoneContact = new ArrayList<>();

    @SerializedName("email_contact")
    @Expose
    private List<EmailContact> emailContact = new ArrayList<>();

    @SerializedName("fax_contact")
    @Expose
    private List<FaxContact> faxContact = new ArrayList<>();

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCentreName() {
        return centreName;
    }

    public void setCentreName(String centreName) {
        this.centreName = centreName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Object getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(Object coverPhoto) {
        this.coverPhoto = coverPhoto;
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

    public List<PhoneContact> getPhoneContact() {
        return phoneContact;
    }

    public void setPhoneContact(List<PhoneContact> phoneContact) {
        this.phoneContact = phoneContact;
    }

    public List<EmailContact> getEmailContact() {
        return emailContact;
    }

    public void setEmailContact(List<EmailContact> emailContact) {
        this.emailContact = emailContact;
    }

    public List<FaxContact> getFaxContact() {
        return faxContact;
    }

    public void setFaxContact(List<FaxContact> faxContact) {
        this.faxContact = faxContact;
    }

}
