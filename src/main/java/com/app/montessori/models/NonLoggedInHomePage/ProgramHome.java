/*
 * Gson-mapped programs section: basic details (overview and cover photo), the list of ProgramsData
 * entries and a Contact block. Each field starts with a default instance, so absent keys yield
 * empty objects or lists rather than null.
 */
package com.app.montessori.models.NonLoggedInHomePage;

import android.support.annotation.Nullable;

import com.app.montessori.models.BasicDetails.BasicDetailsData;
import com.app.montessori.models.contactus.Contact;
import com.app.montessori.models.programs.ProgramsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProgramHome implements Serializable {

    @SerializedName("basic_details")
    @Expose
    @Nullable
    BasicDetailsData basicDetailsData = new BasicDetailsData();

    /**
     * Starts empty, so a missing list gives zero programs rather than null.
     */
    @SerializedName("list")
    @Expose
    ArrayList<ProgramsData> programsDataList = new ArrayList<>();

    /**
     * Pre-created with Contact's no-argument constructor so getContactData() is non-null when the
     * key is absent.
     */
    @SerializedName("contact")
    @Expose
    Contact contactData = new Contact();


    public ArrayList<ProgramsData> getProgramsDataList() {
        return programsDataList;
    }

    public void setProgramsDataList(ArrayList<ProgramsData> programsDataList) {
        this.programsDataList = programsDataList;
    }

    public BasicDetailsData getBasicDetailsData() {
        return basicDetailsData;
    }

    public void setBasicDetailsData(BasicDetailsData basicDetailsData) {
        this.basicDetailsData = basicDetailsData;
    }

    /**
     * Returns the stored Contact as is; an explicit JSON null in the response makes this null.
     */
    public Contact getContactData() {
        return contactData;
    }

    public void setContactData(Contact contactData) {
        this.contactData = contactData;
    }
}
