/*
 * Groups an admission response: a contact, the basic details and a list of admission entries, all
 * filled by Gson, plus an id field that carries no JSON annotation.
 */
package com.app.montessori.models.admissionModule;

import com.app.montessori.models.BasicDetails.BasicDetailsData;
import com.app.montessori.models.contactus.Contact;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdmissionList implements Serializable {

    /**
     * With no annotations, Gson matches this by its field name "id".
     */
    private int id;

    /**
     * Starts as an empty Contact, so getContact() returns an object rather than null until a
     * setter or the parsed data replaces it.
     */
    @SerializedName("contact")
    @Expose
    Contact contact = new Contact();


    @SerializedName("basic_details")
    @Expose
    BasicDetailsData basicDetailsData = new BasicDetailsData();

    public BasicDetailsData getBasicDetailsData() {
        return basicDetailsData;
    }

    public void setBasicDetailsData(BasicDetailsData basicDetailsData) {
        this.basicDetailsData = basicDetailsData;
    }

    @SerializedName("list")
    @Expose
    ArrayList<AdmissionData> admissionDataList = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<AdmissionData> getAdmissionDataList() {
        return admissionDataList;
    }

    public void setAdmissionDataList(ArrayList<AdmissionData> admissionDataList) {
        this.admissionDataList = admissionDataList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
