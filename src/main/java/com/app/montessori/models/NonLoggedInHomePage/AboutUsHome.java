/*
 * Gson-mapped about-us section: one BasicDetailsData with the overview text and cover photo, plus
 * the list of AboutData entries shown below it.
 */
package com.app.montessori.models.NonLoggedInHomePage;

import com.app.montessori.models.BasicDetails.BasicDetailsData;
import com.app.montessori.models.about.AboutData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AboutUsHome implements Serializable {

    /**
     * Pre-created so getBasicDetailsData() is non-null when the key is absent; an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("basic_details")
    @Expose
    BasicDetailsData basicDetailsData = new BasicDetailsData();

    /**
     * Starts empty, so a response without a list yields zero entries instead of null.
     */
    @SerializedName("list")
    @Expose
    ArrayList<AboutData> aboutDataList = new ArrayList<>();

    public BasicDetailsData getBasicDetailsData() {
        return basicDetailsData;
    }

    public void setBasicDetailsData(BasicDetailsData basicDetailsData) {
        this.basicDetailsData = basicDetailsData;
    }

    public ArrayList<AboutData> getAboutDataList() {
        return aboutDataList;
    }

    public void setAboutDataList(ArrayList<AboutData> aboutDataList) {
        this.aboutDataList = aboutDataList;
    }
}
