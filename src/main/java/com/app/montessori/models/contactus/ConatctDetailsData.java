/*
 * Holds a school's contact record: an id, an excerpt, an Address and a Contact, each filled by
 * Gson from its matching JSON key.
 */
package com.app.montessori.models.contactus;

import com.app.montessori.models.events.Address;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConatctDetailsData implements Serializable {

    public int getSchool_contact_id() {
        return school_contact_id;
    }

    public void setSchool_contact_id(int school_contact_id) {
        this.school_contact_id = school_contact_id;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    /**
     * A primitive int, so it is 0 when the key is absent.
     */
    @SerializedName("school_contact_id")
    @Expose
    int school_contact_id;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without the setters.
     */
    @SerializedName("excerpt")
    @Expose
    String excerpt;

    /**
     * Both nested objects start as empty instances, so getAddress() and getContact() return
     * objects even when the JSON omits those keys.
     */
    @SerializedName("address")
    @Expose
    Address address = new Address();

    @SerializedName("contact")
    @Expose
    Contact contact = new Contact();

}
